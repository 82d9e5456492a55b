package com.draleza.project.builder.repository

import androidx.lifecycle.MutableLiveData

/**
 * Each call constructs a separate Boolean-typed MutableLiveData, so no instance is reused across calls.
 */
internal val permissionGrantedFactory = { MutableLiveData<Boolean>() }
