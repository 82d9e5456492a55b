package com.draleza.project.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * A fragment whose view is the layout given to it, if any; binding is that layout's data binding
 * where the layout is data-bound.
 */
open class BaseFragment(@LayoutRes private val layout: Int = 0) : Fragment(layout) {
    lateinit var binding: ViewDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bound = if (layout == 0) null else DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, container, false)
        if (bound == null) return super.onCreateView(inflater, container, savedInstanceState)
        binding = bound
        return bound.root
    }
}
