package com.draleza.project.builder.repository

internal suspend fun BuilderRepository.closeWorldReset() {
    // Passes true, then null; progress gets 0 and information an empty string.
    importedFor().l(true)
    importedFor().l(null)
    importProgressFor().l(0)
    importInformationFor().l("")
}
