package com.draleza.project.commons.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A fragment showing layoutRes; binding is the view binding of type B (its static bind(View)),
 * made when the view is created.
 */
abstract class BaseFragment<B : ViewBinding>(layoutRes: Int) : Fragment(layoutRes) {

    lateinit var binding: B

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<B>
        binding = type.getMethod("bind", View::class.java).invoke(null, view) as B
    }
}
