/*
 * Inflates the given data-bound layout in onCreateView and keeps its typed binding for subclasses.
 * binding is set only from that point on, so reading it earlier throws.
 */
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
 * A fragment whose view is the data-bound layout given to it.
 */
abstract class BindingFragment<B : ViewDataBinding>(@LayoutRes private val layout: Int) : Fragment() {
    lateinit var binding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is not attached to container here because the fragment manager adds the
        // returned view itself.
        binding = DataBindingUtil.inflate(inflater, layout, container, false)
        return binding.root
    }
}
