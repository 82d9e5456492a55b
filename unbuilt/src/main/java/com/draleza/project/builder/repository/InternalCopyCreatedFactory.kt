package com.draleza.project.builder.repository

import androidx.lifecycle.k0_2

/**
 * Each call constructs a new String-typed k0_2, compared against copy roots like "import".
 */
internal val internalCopyCreatedFactory = { k0_2<String>() }
