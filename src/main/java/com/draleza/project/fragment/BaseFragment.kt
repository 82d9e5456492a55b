package com.draleza.project.fragment

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A fragment whose view is the layout given to it, if any.
 */
open class BaseFragment(@LayoutRes layout: Int = 0) : Fragment(layout)
