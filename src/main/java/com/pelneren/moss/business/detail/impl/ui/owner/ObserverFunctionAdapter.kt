/*
 * Adapts a Kotlin function to a LiveData Observer whose identity is the wrapped function. Equality
 * and hash both come from the function delegate, so two adapters around the same function compare
 * equal.
 */
package com.pelneren.moss.business.detail.impl.ui.owner

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将 Kotlin 函数包装为 androidx.lifecycle.Observer。
 *
 * 通过底层的函数对象来判断两个 Observer 是否相同。
 */
@Suppress("UNCHECKED_CAST")
internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // An object that is not both an Observer and a FunctionAdapter is unequal, even if it
        // wraps the same function.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
