/*
 * Lets Kotlin callers pass a plain lambda to callJsWithCallBack; the reified T supplies the result
 * class, and the anonymous callback keeps the last registered cancel runnable and returns it when
 * asked.
 */
package app.bridge

import kotlin.reflect.KClass

inline fun <reified T> BridgeManager2.callJs(
    methodName: String,
    data: Any? = null,
    noinline callback: ((T?) -> Unit) = {},
) {
    callJsWithCallBack(methodName, data, object : ResultCallback<T> {
        private var runnable: Runnable? = null
        override fun onResult(result: T?) {
            callback(result)
        }

        @Suppress("UNCHECKED_CAST")
        override fun getType(): KClass<T & Any> {
            // T may be nullable, so its class is cast to the non-null KClass bound.
            return T::class as KClass<T & Any>
        }

        override fun addCancelListener(runnable: Runnable?) {
            this.runnable = runnable
        }

        override fun getCancelAction(): Runnable? {
            return this.runnable
        }
    })
}
