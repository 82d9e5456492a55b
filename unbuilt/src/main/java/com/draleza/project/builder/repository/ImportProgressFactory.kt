package com.draleza.project.builder.repository

import androidx.lifecycle.k0_2

/**
 * Each call constructs a separate Int-typed k0_2, so instances are never shared.
 */
internal val importProgressFactory = { k0_2<Int>() }
