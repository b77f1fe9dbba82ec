/*
 * Holds one replaceable hook, readable as a field or through getHandler.
 */
package app.common3

/**
 * Optional hook told of every toast text with the stack of its caller, before the toast is shown
 * (ResourceUtils' toasts ask for it). Null when no hook is installed.
 */
object ToastInterceptor {
    /**
     * Volatile, so a hook set on one thread is seen by toasts raised on another.
     */
    @JvmField
    @Volatile
    var handler: ((String, Array<out StackTraceElement>) -> Unit)? = null

    @JvmStatic
    fun getHandler(): ((String, Array<out StackTraceElement>) -> Unit)? = handler
}
