package com.draleza.project.util

import androidx.recyclerview.widget.GridLayoutManager
import com.draleza.project.App

/**
 * Makes the layout manager of a grid of spanCount columns.
 */
object GridLayoutFactory {
    fun create(spanCount: Int): GridLayoutManager = GridLayoutManager(App.getContext(), spanCount)
}
