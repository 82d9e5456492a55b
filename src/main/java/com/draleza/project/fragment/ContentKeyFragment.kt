package com.draleza.project.fragment

/**
 * A page that shows the entries of one key (a tag of its category).
 */
interface ContentKeyFragment {
    fun getContentKey(): String
}
