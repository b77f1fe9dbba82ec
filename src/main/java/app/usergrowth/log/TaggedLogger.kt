package app.usergrowth.log

/**
 * Interface for components to indicate they provide a logging tag.
 * This allows components to log without passing the tag on every call.
 */
interface TaggedLogger {
    /**
     * The tag used for logging
     */
    val tag: String

    /**
     * Convenience method to log debug message
     */
    fun logDebug(msg: String) {
        // Nothing is written here while logging is disabled.
        GrowthLogger.debug(tag, msg)
    }

    /**
     * Convenience method to log verbose message
     */
    fun logVerbose(msg: String) {
        // Nothing is written here while logging is disabled.
        GrowthLogger.verbose(tag, msg)
    }

    /**
     * Convenience method to log info message
     */
    fun logInfo(msg: String) {
        // INFO and above are always written, whatever the enabled flag.
        GrowthLogger.info(tag, msg)
    }


    /**
     * Convenience method to log warning message
     */
    fun logWarning(msg: String) {
        GrowthLogger.warn(tag, msg)
    }

    /**
     * Convenience method to log error message
     *
     * Example:
     * - logError("Failed to process request")
     * - logError("Failed to process request", throwable)
     */
    fun logError(msg: String, throwable: Throwable? = null) {
        // A null throwable logs only the message, with no stack trace.
        GrowthLogger.errorWithCause(tag, msg, throwable)
    }

    /**
     * Convenience method to log method start
     *
     * Example:
     * - logMethodStart("trackEvent")
     * - logMethodStart("performLogin", mapOf("userId" to "123"))
     */
    fun logMethodStart(methodName: String, parameters: Map<String, Any?>? = null) {
        // Nothing is written unless logging is enabled. Entries are rendered as "key=value" joined
        // by ", ".
        GrowthLogger.logMethodStart(tag, methodName, parameters)
    }

    /**
     * Convenience method to log method end
     *
     * Example:
     * - logMethodEnd("trackEvent")
     * - logMethodEnd("performLogin", "success")
     */
    fun logMethodEnd(methodName: String, result: String = "success") {
        // Nothing is written unless logging is enabled. The result defaults to "success".
        GrowthLogger.logMethodEnd(tag, methodName, result)
    }

    /**
     * Convenience method to log method error
     *
     * Example:
     * - try {
     *     performOperation()
     *   } catch (e: Exception) {
     *     logMethodError("performOperation", e)
     *     throw e
     *   }
     */
    fun logMethodError(methodName: String, error: Throwable) {
        // This is written at ERROR level regardless of the enabled flag, and includes the stack
        // trace.
        GrowthLogger.logMethodError(tag, methodName, error)
    }

    /**
     * Convenience method to log attribution data
     */
    fun logAttribution(platform: String, data: Map<String, Any?>?) {
        // This is always written, even while logging is disabled.
        GrowthLogger.logAttribution(tag, platform, data)
    }

    /**
     * Convenience method to log component lifecycle
     */
    fun logLifecycle(lifecycle: String, detail: String = "") {
        // Nothing is written unless logging is enabled.
        GrowthLogger.logLifecycle(tag, lifecycle, detail)
    }
}
