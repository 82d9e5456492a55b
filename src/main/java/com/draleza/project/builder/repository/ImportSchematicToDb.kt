/*
 * Resolves worldDir under the internal filesDir, then suspends on repository.importToDB with that
 * path.
 */
package com.draleza.project.builder.repository

internal suspend fun importSchematicToDb(repository: BuilderRepository, worldDir: String) {
    val pathToDB =
        repository.context.filesDir.absolutePath + "/" + worldDir

    repository.importToDB(pathToDB = pathToDB)
}
