package com.draleza.project.builder.repository

import kotlinx.coroutines.launch

// Starts the database import once the internal copy for copyRoot has been created.
internal fun createCopyRootListener(
    copyRoot: String,
    repository: BuilderRepository,
    worldDir: String
): (Any?) -> Unit {
    return { result: Any? ->
        if (result == copyRoot) {
            repository.scope.launch {
                importSchematicToDb(repository, worldDir)
            }
        }
    }
}
