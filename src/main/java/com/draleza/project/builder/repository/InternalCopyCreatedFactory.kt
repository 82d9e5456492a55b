package com.draleza.project.builder.repository

import androidx.lifecycle.MutableLiveData

/**
 * Each call constructs a new String-typed MutableLiveData, compared against copy roots like "import".
 */
internal val internalCopyCreatedFactory = { MutableLiveData<String>() }
