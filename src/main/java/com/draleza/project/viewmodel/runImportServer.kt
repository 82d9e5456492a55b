package com.draleza.project.viewmodel

// Does no work.
fun runImportServer() {
}
