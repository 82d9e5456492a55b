/*
 * Starts the backup of worldDir in the repository scope only when the created copy root equals
 * copyRoot; any other value, including null, is ignored.
 */
package com.draleza.project.builder.repository

import kotlinx.coroutines.launch
import com.draleza.project.builder.core.models.BuildImportRecord

internal fun BuilderRepository.copyRootMatchLambda(
    createdRoot: String?,
    worldDir: String,
    buildImportRecord: BuildImportRecord,
    copyRoot: String,
) {
    if (createdRoot != copyRoot) return

    scope.launch {
        backUpWorldSuspend(
            worldDir,
            buildImportRecord
        )
    }
}
