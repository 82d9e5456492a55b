package com.draleza.project.builder.repository

import androidx.lifecycle.MutableLiveData

/**
 * Each call of this lambda constructs a new String-typed MutableLiveData, never a shared one.
 */
internal val importInformationFactory = { MutableLiveData<String>() }
