/*
 * Checks whether the file named by skinFileName exists through checkFileExists.
 */
package com.draleza.project.viewmodel

private suspend fun ItemViewModel.createSkinPackCheck() {
    checkFileExists(skinFileName)
}
