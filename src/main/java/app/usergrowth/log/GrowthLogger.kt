package app.usergrowth.log

import android.util.Log
import growth.api.GrowthHost
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Main entry point for SDK logging
 * Supports pluggable sink architecture with fallback to Logcat
 *
 * Below INFO, messages are only written while logging is enabled.
 */
object GrowthLogger {

    /**
     * Tag for filtering native Android logs from other logs
     */
    private const val logTag = "UserGrowth"

    /**
     * While this is null, every message goes to Logcat instead. setup() replaces it and nothing
     * here resets it to null.
     */
    private var sink: GrowthHost? = null
    private var enabled = false

    // Formatter for human-readable timestamps: yyyy-MM-dd HH:mm:ss.SSS
    private val timestampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

    /**
     * Setup the logger with a specific sink
     */
    fun setup(host: GrowthHost, logEnabled: Boolean) {
        // Both values are overwritten, so calling setup again replaces the previous sink and flag.
        sink = host
        enabled = logEnabled
    }

    /**
     * Enable or disable logging
     */
    fun setEnabled(logEnabled: Boolean) {
        enabled = logEnabled
    }

    /**
     * Internal method to dispatch log with timestamp
     */
    private fun dispatch(level: Int, tag: String, message: String) {
        // Filter logs by level if disabled
        if (!enabled && level < Log.INFO) return
        // The prefix uses the device's default locale, e.g. "[2024-01-05 13:04:09.120] msg".
        val timestamp = timestampFormat.format(Date())
        val finalMessage = "[$timestamp] $message"
        // A local copy is needed because a mutable property cannot be smart-cast. It also keeps
        // the null check and the call on the same value.
        val currentSink = sink
        if (currentSink != null) {
            // The sink gets the same "UserGrowth:<tag>" form that Logcat would, so tags look the
            // same on both paths.
            currentSink.log(level, "$logTag:$tag", finalMessage)
        } else {
            // Only levels VERBOSE through ERROR map to their own Log call. Any other value is
            // written as debug.
            printToLogcat(level, tag, finalMessage)
        }
    }

    /**
     * Internal method to print to Logcat
     */
    private fun printToLogcat(level: Int, tag: String, message: String) {
        val fullTag = "$logTag:$tag"
        when (level) {
            Log.VERBOSE -> Log.v(fullTag, message)
            Log.DEBUG -> Log.d(fullTag, message)
            Log.INFO -> Log.i(fullTag, message)
            Log.WARN -> Log.w(fullTag, message)
            Log.ERROR -> Log.e(fullTag, message)
            else -> Log.d(fullTag, message)
        }
    }

    fun debug(tag: String, msg: String) {
        dispatch(Log.DEBUG, tag, msg)
    }

    fun verbose(tag: String, msg: String) {
        dispatch(Log.VERBOSE, tag, msg)
    }

    fun info(tag: String, msg: String) {
        dispatch(Log.INFO, tag, msg)
    }

    fun warn(tag: String, msg: String) {
        dispatch(Log.WARN, tag, msg)
    }

    fun error(tag: String, msg: String) {
        dispatch(Log.ERROR, tag, msg)
    }

    fun errorWithCause(tag: String, msg: String, throwable: Throwable?) {
        // With a null throwable the message is passed through unchanged. Otherwise the full stack
        // trace follows on new lines.
        val throwableMessage = if (throwable != null) {
            "$msg\n${throwable.stackTraceToString()}"
        } else {
            msg
        }
        dispatch(Log.ERROR, tag, throwableMessage)
    }

    /**
     * Log method start with optional parameters
     */
    fun logMethodStart(tag: String, methodName: String, parameters: Map<String, Any?>? = null) {
        // This check is needed even though debug() filters below INFO. It skips building the
        // parameter string when the output would be dropped anyway.
        if (!enabled) return
        val paramText = parameters?.entries?.joinToString(", ") { "${it.key}=${it.value}" } ?: ""
        // With null or empty parameters the text ends in a trailing space, e.g. "[load] START ".
        val text = "[$methodName] START ${if (paramText.isNotEmpty()) "params: {$paramText}" else ""}"
        debug(tag, text)
    }

    /**
     * Log method end with optional result
     */
    fun logMethodEnd(tag: String, methodName: String, result: String = "success") {
        if (!enabled) return
        debug(tag, "[$methodName] END result: $result")
    }

    /**
     * Log method error
     */
    fun logMethodError(tag: String, methodName: String, error: Throwable) {
        // When the throwable has no message this reads "ERROR: null". The stack trace is still
        // appended.
        errorWithCause(tag, "[$methodName] ERROR: ${error.message}", error)
    }

    /**
     * Log API request parameters
     *
     * Example: GrowthLogger.logNetworkRequest(TAG, "/init", mapOf("mode" to "prod"))
     */
    fun logNetworkRequest(tag: String, endpoint: String, parameters: Map<String, Any?>?) {
        // Although this logs at INFO, it is suppressed while logging is disabled. This differs
        // from plain info(), which INFO passes.
        if (!enabled) return
        info(tag, "[Network] Request -> $endpoint | params: ${parameters ?: "{}"}")
    }

    /**
     * Log API response
     */
    fun logNetworkResponse(tag: String, endpoint: String, success: Boolean, responseData: String?) {
        if (!enabled) return
        val status = if (success) "SUCCESS" else "FAILED"
        info(tag, "[Network] Response <- $endpoint | status: $status | data: $responseData")
    }

    /**
     * Log event tracking
     *
     * Example: GrowthLogger.logEvent(TAG, "purchase", mapOf("amount" to 99.99))
     */
    fun logEvent(tag: String, eventName: String, parameters: Map<String, Any?>?) {
        if (!enabled) return
        info(tag, "[Event] $eventName | params: ${parameters ?: "{}"}")
    }

    /**
     * Log attribution data, written regardless of the enabled flag
     *
     * Example: GrowthLogger.logAttribution(TAG, "appsflyer", attributionData)
     */
    fun logAttribution(tag: String, platform: String, data: Map<String, Any?>?) {
        // This has no enabled check, so attribution data is always sent at INFO. A null map prints
        // as "{}".
        info(tag, "[Attribution] platform: $platform | data: ${data ?: "{}"}")
    }

    /**
     * Log component lifecycle
     *
     * Example: GrowthLogger.logLifecycle(TAG, "CALLED")
     */
    fun logLifecycle(tag: String, lifecycle: String, detail: String = "") {
        if (!enabled) return
        // An empty detail leaves a trailing space after the lifecycle name.
        val message = if (detail.isNotEmpty()) "| $detail" else ""
        debug(tag, "[Lifecycle] $lifecycle $message")
    }
}
