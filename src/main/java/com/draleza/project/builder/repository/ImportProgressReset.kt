/*
 * Resets import progress to 1; setValue must run on the main thread.
 */
package com.draleza.project.builder.repository

internal fun resetImportProgress(repository: BuilderRepository) {
    repository.importProgress.setValue(1)
}
