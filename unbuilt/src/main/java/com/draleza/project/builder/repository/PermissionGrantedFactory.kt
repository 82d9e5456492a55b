package com.draleza.project.builder.repository

import androidx.lifecycle.k0_2

/**
 * Each call constructs a separate Boolean-typed k0_2, so no instance is reused across calls.
 */
internal val permissionGrantedFactory = { k0_2<Boolean>() }
