/*
 * An immutable record of one call's stage times, sizes and network context. The duration methods
 * derive spans from pairs of times and answer 0 when a stage is missing or out of order. toParams
 * flattens a small subset for reporting.
 */
package metrics

import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * One request's timings and outcome, as NetworkMetricsBuilder collected them. Times are epoch
 * milliseconds; 0 means the stage was not reached.
 */
data class MetricsData(
    val requestId: String = "",
    val url: String = "",
    val method: String = "",
    val startTime: Long = 0,
    val endTime: Long = 0,
    val dnsStartTime: Long = 0,
    val dnsEndTime: Long = 0,
    val addresses: List<InetAddress> = emptyList(),
    val connectStartTime: Long = 0,
    val connectEndTime: Long = 0,
    val remoteAddress: InetSocketAddress? = null,
    val sendStartTime: Long = 0,
    val sendEndTime: Long = 0,
    val requestBodyStart: Long = 0,
    val requestBodyEnd: Long = 0,
    val responseHeaderStart: Long = 0,
    val responseHeaderEnd: Long = 0,
    val responseBodyStart: Long = 0,
    val responseBodyEnd: Long = 0,
    val responseEnd: Long = 0,
    val callEnd: Long = 0,
    val responseCode: Int = 0,
    val bytesSent: Long = 0,
    val bytesReceived: Long = 0,
    val exception: Exception? = null,
    val errorMessage: String? = null,
    val statusCode: Int = 0,
    val netType: String = "",
    val carrier: String = "",
    val proxyInfo: String = "",
    val enabled: Boolean = false,
    val protocol: String = "",
    val ipConfigured: Boolean = false,
    val tlsVersion: String = ""
) {
    /**
     * A span counts only when its start was recorded and its end is not earlier. span(1000, 1250)
     * is 250, while span(0, 1250) and span(1000, 900) are both 0.
     */
    private fun span(start: Long, end: Long): Long = if (start > 0 && end >= start) end - start else 0

    // Accessors under the call form the metrics listener uses.
    fun startTime(): Long = startTime
    fun connectStartTime(): Long = connectStartTime
    fun connectEndTime(): Long = connectEndTime
    fun remoteAddress(): InetSocketAddress? = remoteAddress
    fun ipConfigured(): Boolean = ipConfigured
    fun protocol(): String = protocol

    fun dnsDuration(): Long = span(dnsStartTime, dnsEndTime)
    fun connectDuration(): Long = span(connectStartTime, connectEndTime)
    fun secureConnectDuration(): Long = span(requestBodyStart, requestBodyEnd)
    /**
     * callEnd is preferred and endTime is the fallback: startTime 1000, callEnd 0 and endTime 1800
     * give 800.
     */
    fun totalDuration(): Long = span(startTime, if (callEnd > 0) callEnd else endTime)

    /** True when the connection went to an address that HTTP DNS supplied. */
    fun isIpUsed(): Boolean = ipConfigured

    /**
     * Only these six values go into the report; a duration is 0 for a stage that did not complete.
     */
    fun toParams(): Map<String, Any?> = mapOf(
        "dns_duration" to dnsDuration(),
        "connect_duration" to connectDuration(),
        "total_duration" to totalDuration(),
        "bytes_sent" to bytesSent,
        "bytes_received" to bytesReceived,
        "net_type" to netType
    )
}
