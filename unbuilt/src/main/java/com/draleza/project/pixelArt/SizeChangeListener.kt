package com.draleza.project.pixelArt

// Sizes outside the supported bounds are ignored
fun PixelArtActivity.sizeChangeListener() = { height: Int, width: Int ->
    if (width in 10..384) targetWidth = width
    if (height in 10..683) targetHeight = height
}
