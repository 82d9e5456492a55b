package com.draleza.project.viewmodel

private suspend fun ItemViewModel.downLoadServerAfter() {
    // Calls fileExistCheck with no argument, unlike the skin pack check.
    fileExistCheck()
}
