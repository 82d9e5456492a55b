package com.draleza.project.viewmodel

internal class ItemDbRemover(
    private val model: ItemViewModel
) {

    /**
     * Calls the same removeFile() as ItemFileRemover, not a separate database step.
     */
    fun run() {
        model.removeFile()
    }
}
