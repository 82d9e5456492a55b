package com.draleza.project.builder.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same lambda
     * compare equal.
     */
    override fun equals(other: kotlin.Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}

/**
 * Observes [data] with [function] until a delivered value meets [last]: the observer is removed
 * before [function] handles that value, so later values reach it no more.
 */
internal fun observeUntil(data: LiveData<*>, owner: LifecycleOwner, last: (Any?) -> Boolean, function: (Any?) -> Unit) {
    lateinit var observer: FunctionObserver
    observer = FunctionObserver {
        if (last(it)) data.removeObserver(observer)
        function(it)
    }
    data.observe(owner, observer)
}
