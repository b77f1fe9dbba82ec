/*
 * Sends one tracking event per web page listener callback through the event sender. Each callback
 * copies the base params and the caller's data with buildParams, adds its own keys and sends the
 * map. pageStart stores a monotonic start time, which later callbacks use to report a duration.
 */
package app.webview

import android.os.SystemClock
import androidx.fragment.app.Fragment
import app.base.getEventSender

/**
 * WebView 页面打点监听器
 * 负责收集页面生命周期打点事件
 */
open class WebPageTracker(
    override var fragment: Fragment? = null
) : WebViewListener {
    /**
     * Zero means no page has started, and getElapsedTime then reports 0 rather than a time since
     * boot.
     */
    private var pageStartTime = 0L
    override var timestamp: Long
        get() = pageStartTime
        set(value) {
            pageStartTime = value
        }
    private val defaultParams = mutableMapOf<String, Any>()
    override val params: Map<String, Any>
        get() = defaultParams

    /**
     * Later puts win: a key in data replaces the same base key, and each callback then overwrites
     * both with its own keys, so a data entry named url is replaced by the url argument. Each call
     * returns a new map, so callers can add keys without touching params.
     */
    fun buildParams(data: Map<String, Any>? = null): MutableMap<String, Any> {
        val result = mutableMapOf<String, Any>()
        result.putAll(params)
        result.putAll(data ?: emptyMap())
        return result
    }

    /**
     * Uses the same monotonic clock as pageStart: a start at 10000 ms and a call at 12500 ms give
     * 2500.
     */
    fun getElapsedTime(): Long {
        return if (timestamp > 0) {
            SystemClock.elapsedRealtime() - timestamp
        } else {
            0L
        }
    }

    override fun pageReady(data: Map<String, Any>?) {
        val params = this.buildParams(data)
        params["duration"] = getElapsedTime()
        getEventSender().trackEvent("rd_web_page_ready", params, false)
    }

    override fun webViewLoadStart(url: String, data: Map<String, Any>?) {
        val params = this.buildParams(data)
        params["url"] = url
        getEventSender().trackEvent("rd_web_view_load_start", params, false)
    }

    override fun pageStart(url: String, data: Map<String, Any>?) {
        // Set before the event is sent, so every later duration counts from this call; a second
        // pageStart restarts the count.
        timestamp = SystemClock.elapsedRealtime()
        val params = this.buildParams(data)
        params["url"] = url
        getEventSender().trackEvent("rd_web_load_start", params, false)
    }

    override fun pageError(url: String, errorCode: Int, errMsg: String, data: Map<String, Any>?) {
        val params = this.buildParams(data)
        params["error_code"] = errorCode
        params["error_msg"] = errMsg
        params["url"] = url
        getEventSender().trackEvent("rd_web_load_error", params, false)
    }

    override fun webViewLoadFinish(url: String, data: Map<String, Any>?) {
        val params = this.buildParams(data)
        params["duration"] = getElapsedTime()
        params["url"] = url
        getEventSender().trackEvent("rd_web_view_load_finish", params, false)
    }

    override fun consoleError(message: String, data: Map<String, Any>?) {
        val params = this.buildParams(data)
        params["error_msg"] = message
        getEventSender().trackEvent("rd_web_console_error", params, false)
    }

    override fun pageVisibilityChanged(
        visible: Boolean,
        url: String,
        data: Map<String, Any>?
    ) {
        val params = this.buildParams(data)
        params["visible"] = visible
        params["url"] = url
        params["duration"] = getElapsedTime()
        getEventSender().trackEvent("rd_web_content_terminate", params, false)
    }
}
