/*
 * Collects the timings, addresses and outcome of one network call through chained setters, then
 * copies them all into a MetricsData in build(). Each setter returns this same builder through
 * apply, so calls can be chained. Most setters only overwrite a field when its argument is
 * non-null, so partial updates sent at different stages of a call add up instead of erasing each
 * other. Fields that are never set keep 0, an empty string, false or an empty list. build() turns
 * a null proxyInfo or protocol into an empty string.
 */
package metrics

import java.net.InetAddress
import java.net.InetSocketAddress

class NetworkMetricsBuilder {
    private var requestId = ""
    private var url = ""
    private var method = ""

    // 时间指标
    private var startTime: Long = 0
    /**
     * endTime is written only by setRequestTimes.
     */
    private var endTime: Long = 0
    private var dnsStartTime: Long = 0
    private var dnsEndTime: Long = 0
    private var connectStartTime: Long = 0
    private var connectEndTime: Long = 0
    /**
     * sendStartTime has two writers, setTlsTimes (requestHeadersStart) and setRequestTimes, so
     * whichever of them runs last decides its value.
     */
    private var sendStartTime: Long = 0
    private var sendEndTime: Long = 0
    private var requestBodyStart: Long = 0
    private var requestBodyEnd: Long = 0
    private var responseHeaderStart: Long = 0
    private var responseHeaderEnd: Long = 0
    private var responseBodyStart: Long = 0
    private var responseBodyEnd: Long = 0
    /**
     * responseEnd has no setter of its own and always takes the same value as responseBodyEnd.
     */
    private var responseEnd: Long = 0
    private var callEnd: Long = 0

    // 响应指标
    private var responseCode = 0
    /**
     * bytesSent and bytesReceived are stored as given, with no summing across calls.
     */
    private var bytesSent: Long = 0
    private var bytesReceived: Long = 0
    /**
     * errorMessage is shared by setResponseInfo (statusMessage) and setError, and the later of the
     * two calls wins.
     */
    private var errorMessage: String? = null
    /**
     * statusCode is the connection state from setStatusInfo, while responseCode holds the
     * HTTP-style code from setResponseInfo.
     */
    private var statusCode = 0
    private var exception: Exception? = null
    private var enabled = false
    /**
     * addresses starts as an empty list and is replaced as a whole, never merged.
     */
    private var addresses: List<InetAddress> = listOf()
    private var remoteAddress: InetSocketAddress? = null
    private var proxyInfo: String? = null
    private var protocol: String? = null
    private var ipConfigured = false
    private var tlsVersion = ""
    private var netType: String = ""
    private var carrier: String = ""

    fun setRequestInfo(
        requestId: String,
        url: String,
        method: String
    ): NetworkMetricsBuilder = apply {
        this.requestId = requestId
        this.url = url
        this.method = method
    }

    /**
     * DNS times and resolved addresses can arrive in separate calls, for example a start time
     * first and then the end time with the addresses; each null argument leaves the earlier value
     * in place.
     */
    fun setDnsInfo(
        dnsStartTime: Long? = null,
        dnsEndTime: Long? = null,
        addresses: List<InetAddress>? = null
    ): NetworkMetricsBuilder = apply {
        dnsStartTime?.let { this.dnsStartTime = it }
        dnsEndTime?.let { this.dnsEndTime = it }
        addresses?.let { this.addresses = it }
    }

    fun setConnectInfo(
        startTime: Long? = null,
        endTime: Long? = null,
        address: InetSocketAddress? = null
    ): NetworkMetricsBuilder = apply {
        startTime?.let { this.connectStartTime = it }
        endTime?.let { this.connectEndTime = it }
        address?.let { this.remoteAddress = it }
    }

    /** TLS handshake times are kept in the request-body slots. */
    fun setTlsTimes(
        requestBodyStart: Long? = null,
        requestBodyEnd: Long? = null,
        requestHeadersStart: Long? = null,
        requestHeadersEnd: Long? = null
    ): NetworkMetricsBuilder = apply {
        requestBodyStart?.let { this.requestBodyStart = it }
        requestBodyEnd?.let { this.requestBodyEnd = it }
        requestHeadersStart?.let { this.sendStartTime = it }
        requestHeadersEnd?.let { this.sendEndTime = it }
    }

    fun setBodyTimes(
        callStart: Long? = null,
        callEnd: Long? = null
    ): NetworkMetricsBuilder = apply {
        // callStart only fills startTime while it is still 0, so the first non-zero value wins:
        // setBodyTimes(callStart = 100) then setBodyTimes(callStart = 200) keeps 100.
        // setRequestTimes can still overwrite it afterwards.
        callStart?.let { if (this.startTime == 0L) this.startTime = it }
        callEnd?.let { this.callEnd = it }
    }

    fun setResponseTimes(
        responseBodyStart: Long? = null,
        responseBodyEnd: Long? = null,
        responseHeaderStart: Long? = null,
        responseHeaderEnd: Long? = null
    ): NetworkMetricsBuilder = apply {
        responseBodyStart?.let { this.responseBodyStart = it }
        // Setting responseBodyEnd also sets responseEnd, which keeps the two equal.
        responseBodyEnd?.let { this.responseBodyEnd = it; this.responseEnd = it }
        responseHeaderStart?.let { this.responseHeaderStart = it }
        responseHeaderEnd?.let { this.responseHeaderEnd = it }
    }

    fun setResponseInfo(
        bytesSent: Long? = null,
        bytesReceived: Long? = null,
        statusCode: Int? = null,
        statusMessage: String? = null
    ): NetworkMetricsBuilder = apply {
        bytesSent?.let { this.bytesSent = it }
        bytesReceived?.let { this.bytesReceived = it }
        // The statusCode parameter here goes to responseCode, not to the statusCode field.
        statusCode?.let { this.responseCode = it }
        statusMessage?.let { this.errorMessage = it }
    }

    fun setError(
        exception: Exception? = null,
        errorMessage: String? = null
    ): NetworkMetricsBuilder = apply {
        // Unlike the other setters, setError assigns both fields even when they are null, so
        // calling it with no arguments clears any earlier exception and message.
        this.exception = exception
        this.errorMessage = errorMessage
    }

    fun setRequestTimes(
        startTime: Long? = null,
        endTime: Long? = null,
        sendStartTime: Long? = null
    ): NetworkMetricsBuilder = apply {
        // startTime set here overwrites any value that setBodyTimes kept.
        startTime?.let { this.startTime = it }
        endTime?.let { this.endTime = it }
        sendStartTime?.let { this.sendStartTime = it }
    }

    /** statusCode is the connection state (0 connected, 1 acquired), apart from responseCode. */
    fun setStatusInfo(
        statusCode: Int? = null,
        protocol: String? = null,
        ipConfigured: Boolean? = null,
        tlsVersion: String? = null
    ): NetworkMetricsBuilder = apply {
        statusCode?.let { this.statusCode = it }
        protocol?.let { this.protocol = it }
        ipConfigured?.let { this.ipConfigured = it }
        tlsVersion?.let { this.tlsVersion = it }
    }

    /**
     * setProxyInfo only takes a non-null string; a builder on which it is never called yields ""
     * for proxyInfo in build().
     */
    fun setProxyInfo(proxyInfo: String): NetworkMetricsBuilder = apply {
        this.proxyInfo = proxyInfo
    }


    /**
     * Each call creates a new MetricsData from the current field values, so build() can be called
     * again after further setter calls.
     */
    fun build(): MetricsData = MetricsData(
        requestId = requestId,
        url = url,
        method = method,
        startTime = startTime,
        endTime = endTime,
        dnsStartTime = dnsStartTime,
        dnsEndTime = dnsEndTime,
        addresses = addresses,
        connectStartTime = connectStartTime,
        connectEndTime = connectEndTime,
        remoteAddress = remoteAddress,
        sendStartTime = sendStartTime,
        sendEndTime = sendEndTime,
        requestBodyStart = requestBodyStart,
        requestBodyEnd = requestBodyEnd,
        responseHeaderStart = responseHeaderStart,
        responseHeaderEnd = responseHeaderEnd,
        responseBodyStart = responseBodyStart,
        responseBodyEnd = responseBodyEnd,
        responseEnd = responseEnd,
        callEnd = callEnd,
        responseCode = responseCode,
        bytesSent = bytesSent,
        bytesReceived = bytesReceived,
        exception = exception,
        errorMessage = errorMessage,
        statusCode = statusCode,
        netType = netType,
        carrier = carrier,
        proxyInfo = proxyInfo ?: "",
        enabled = enabled,
        protocol = protocol ?: "",
        ipConfigured = ipConfigured,
        tlsVersion = tlsVersion
    )
}
