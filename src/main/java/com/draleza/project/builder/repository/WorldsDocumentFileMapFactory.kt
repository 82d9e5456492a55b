package com.draleza.project.builder.repository

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.MutableLiveData

/**
 * Each call constructs a new MutableLiveData typed for a mutable String-keyed DocumentFile map.
 */
internal val worldsDocumentFileMapFactory = { MutableLiveData<MutableMap<String, DocumentFile>>() }
