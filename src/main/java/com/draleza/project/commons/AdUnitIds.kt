package com.draleza.project.commons

/**
 * The ad unit ids that the screens request.
 */
object AdUnitIds {
    fun appOpenUnitId(id: String) = id

    fun bannerUnitId(id: String) = id
}
