package app.telemetry

import app.log.Logger2
import app.network.IpMode
import metrics.MetricsData
import okhttp3.Request
import okhttp3.Response

/**
 * 网络事件打点。<br></br>
 */
object NetworkEventLogger {
    const val HTTP_START_EVENT = "rd_http_start"

    const val HTTP_RESULT_EVENT = "rd_http_result"

    const val HOST_FALLBACK_EVENT = "rd_host_fallback"

    const val CONNECT_START_EVENT = "rd_connect_start"

    const val CONNECT_END_EVENT = "rd_connect_end"

    /**
     * 打印 Host Fallback 打点。<br></br>
     *
     * @param host host
     */
    fun logHostFallback(host: String) {
        val params =
            mapOf<String, Any?>(
                "reason" to "3",
                "host" to host
            )
        // This goes straight to storage, so every fallback is recorded. The other events here go
        // through SamplingLogger.
        val sender = Logger2.getStorage()
        sender.sendEvent(HOST_FALLBACK_EVENT, params)
    }

    /**
     * 打印 HTTP 请求开始日志。<br></br>
     *
     * @param request Request
     */
    fun logHttpStart(request: Request, usedIpMode: IpMode?) {
        val params =
            mapOf(
                "host" to request.url.host,
                "path" to request.url.encodedPath,
                "use_ip" to if (usedIpMode == IpMode.USE_IP) "1" else "2"
            )
        SamplingLogger.logEvent(HTTP_START_EVENT, params)
    }

    /**
     * 打印 HTTP 结果日志。<br></br>
     *
     * @param request    [Request]
     * @param duration   请求耗时
     * @param usedIpMode 请求使用的 ip
     * @param response   [Response]
     * @param metrics    [MetricsData]
     * @param e          [Exception]
     */
    fun logHttpResult(
        request: Request,
        duration: Long,
        usedIpMode: IpMode?,
        response: Response?,
        metrics: MetricsData?,
        e: Exception?
    ) {
        // An exception's message wins over the response's status message.
        val message = e?.message ?: response?.message
        // The map is mutable so metrics params can be merged in. use_ip is also "1" when metrics
        // show an IP was used. result is success only with no exception and a 2xx response.
        val params = mutableMapOf<String, Any?>(
            "host" to request.url.host,
            "path" to request.url.encodedPath,
            "use_ip" to if (usedIpMode == IpMode.USE_IP || metrics != null && metrics.isIpUsed()) "1" else "2",
            "result" to if (e == null && response != null && response.isSuccessful) "success" else "failure",
            // 没有 response 时 error_code 为 null
            "error_code" to response?.code,
            "error_msg" to message,
            "duration" to duration,
            "trace_id" to response?.header("trace_id"),
            "exception_type" to e?.javaClass?.name
        )
        // Metrics are merged last, so any metrics key matching one above overwrites it.
        metrics?.toParams()?.let {
            params.putAll(it)
        }
        // This is sampled, so with the default rate most results are dropped.
        SamplingLogger.logEvent(HTTP_RESULT_EVENT, params)
    }

    /**
     * 打印 TCP 发起连接日志。<br></br>
     *
     * @param request [Request]
     * @param proxy   proxy
     */
    fun logConnectStart(request: Request, proxy: String? = null) {
        val params =
            mapOf(
                "host" to request.url.host,
                "path" to request.url.encodedPath,
                "proxy" to proxy
            )
        SamplingLogger.logEvent(CONNECT_START_EVENT, params)
    }

    /**
     * 打印 TCP 连接结束日志。<br></br>
     *
     * @param request       [Request]
     * @param proxy         proxy
     * @param remoteAddress 连接的地址
     * @param duration      连接耗时
     */
    fun logConnectEnd(request: Request, proxy: String? = null, remoteAddress: String, duration: Long) {
        val params =
            mapOf(
                "host" to request.url.host,
                "path" to request.url.encodedPath,
                "proxy" to proxy,
                "remote_address" to remoteAddress,
                "duration" to duration
            )
        SamplingLogger.logEvent(CONNECT_END_EVENT, params)
    }
}
