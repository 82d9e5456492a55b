/*
 * Passes the removal on to the view model's removeFile() when run() is called.
 */
package com.draleza.project.viewmodel

internal class ItemFileRemover(
    private val model: ItemViewModel
) {

    fun run() {
        model.removeFile()
    }
}
