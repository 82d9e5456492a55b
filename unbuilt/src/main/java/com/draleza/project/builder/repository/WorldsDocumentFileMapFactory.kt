package com.draleza.project.builder.repository

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.k0_2

/**
 * Each call constructs a new k0_2 typed for a mutable String-keyed DocumentFile map.
 */
internal val worldsDocumentFileMapFactory = { k0_2<MutableMap<String, DocumentFile>>() }
