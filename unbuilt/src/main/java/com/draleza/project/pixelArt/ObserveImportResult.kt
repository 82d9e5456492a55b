package com.draleza.project.pixelArt

fun PixelArtActivity.observeImportResult(dialog: PixelArtActivity.ActionDialog) = {
    builderRepository.importResults().observe(this) { info: HashMap<String, String> ->
        if (dialog.isDetached) return@observe
        // An empty result sets isCanImport and shows the cancel button.
        isCanImport = info.isEmpty()
        if (isCanImport) {
            dialog.showCancelButton()
        } else {
            dialog.hideCancelButton()
        }
    }
}
