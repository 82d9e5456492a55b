package com.draleza.project.builder.repository

import androidx.lifecycle.MutableLiveData

/**
 * Each call constructs a separate Int-typed MutableLiveData, so instances are never shared.
 */
internal val importProgressFactory = { MutableLiveData<Int>() }
