package com.draleza.project.viewmodel

private suspend fun ItemViewModel.downLoadServerAfter() {
    // Calls checkFileExists with no argument, unlike the skin pack check.
    checkFileExists()
}
