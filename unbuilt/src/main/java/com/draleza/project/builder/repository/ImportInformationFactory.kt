package com.draleza.project.builder.repository

import androidx.lifecycle.k0_2

/**
 * Each call of this lambda constructs a new String-typed k0_2, never a shared one.
 */
internal val importInformationFactory = { k0_2<String>() }
