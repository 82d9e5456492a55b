package com.draleza.project.adapter

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes a list stop with an item at its centre after a fling.
 */
class RecyclerAttacher : LinearSnapHelper() {
    fun attach(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)
}
