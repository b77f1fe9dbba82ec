/*
 * Adapts a plain (T) -> Unit lambda into a LiveData Observer that passes each value on unchanged;
 * equals and hashCode come from the wrapped function, so two wrappers of one lambda instance
 * compare equal.
 */
package app.lifecycle.ext

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 用于对简单的订阅回调进行包装
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
