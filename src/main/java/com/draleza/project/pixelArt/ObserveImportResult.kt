package com.draleza.project.pixelArt

fun PixelArtActivity.observeImportResult(dialog: PixelArtActivity.ActionDialog) = {
    builderRepository.getWorldsFolderData().observe(this) { info: Map<String, String> ->
        if (dialog.isDetached) return@observe
        // An empty result sets canImport and shows the cancel button.
        canImport = info.isEmpty()
        if (canImport) {
            dialog.showCancelButton()
        } else {
            dialog.hideCancelButton()
        }
    }
}
