/*
 * Turns each OkHttp call's lifecycle callbacks into timestamps and connection details on the
 * NetworkMetricsBuilder that MetricsManager holds for that call. Every callback looks the builder
 * up by call, and when none exists it skips metric recording but still writes its debug log. The
 * call must be registered with MetricsManager.startTracking before it runs for anything to be
 * recorded, and MetricsManager.completeTracking collects the result afterwards. Connect callbacks
 * also check whether the remote IP came from the configured DNS through isConfigured, and they
 * report to ConnectTracker. connectionAcquired fills in connection details when connectStart and
 * connectEnd never fired.
 */
package metrics

import app.dns.HttpDnsManager
import app.dns.InetAddressTracker.isConfigured
import app.log.Logger2
import app.telemetry.NetworkEventLogger as ConnectTracker
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * 网络事件监听器
 */
class MetricsEventListener(private val options: HttpDnsManager? = null) : EventListener() {

    companion object {
        private const val TAG = "MetricsEventListener"
    }

    /**
     * Returns null for a direct connection, so callers store no proxy info; otherwise it builds a
     * string such as "Type:HTTP-address:" followed by the proxy address's toString.
     */
    private fun describeProxy(proxy: Proxy): String? {
        if (proxy.type() == Proxy.Type.DIRECT) {
            return null
        }

        return "Type:${proxy.type().name}-" +
                "address:${proxy.address()?.toString()}"
    }

    private fun formatAddress(address: InetSocketAddress): String {
        return "${address.address.hostAddress}:${address.port}"
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        Logger2.logger().d(TAG, "callEnd")
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        Logger2.logger().d(TAG, "callFailed exception:${ioe.message}")
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        Logger2.logger().d(TAG, "callStart: ${call.request().method} ${call.request().url}")
    }

    /**
     * OkHttp reports the end of the TCP connect, and of any tunnel, on a fresh route; pooled
     * connections never reach here.
     */
    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)

        // A null builder means the call was never registered or has already been completed, so
        // nothing below runs, including the ConnectTracker report.
        val builder = MetricsManager.getTrackingMetricsBuilder(call)
        if (builder != null) {
            builder.setConnectInfo(
                endTime = System.currentTimeMillis(),
                address = inetSocketAddress
            )

            // The proxy is recorded again here because connectStart may have recorded a different
            // route if an earlier attempt failed.
            describeProxy(proxy)?.also {
                builder.setProxyInfo(it)
            }

            // 检查 IP 是否由配置的 DNS 解析，每次都更新
            val ipConfigured = isConfigured(inetSocketAddress.address)

            // 设置状态码、协议信息和 IP 配置信息
            builder.setStatusInfo(0, protocol?.toString() ?: "", ipConfigured = ipConfigured)

            // 使用 Data 获取连接时长
            val metricsData = builder.build()
            // The duration is read from a snapshot built after the end time above, so it depends
            // on connectStart having stamped the start for this call.
            val duration = metricsData.connectDuration()
            Logger2.logger().d(TAG, "connectEnd: $inetSocketAddress, duration: ${duration}ms, protocol: $protocol, proxy: $proxy, ipConfigured: $ipConfigured")

            // 记录连接信息到 ConnectTracker
            ConnectTracker.logConnectEnd(
                request = call.request(),
                proxy = describeProxy(proxy),
                remoteAddress = formatAddress(inetSocketAddress),
                duration = duration
            )
        }
    }

    /**
     * OkHttp may follow this with another connectStart for the next route, which overwrites the
     * start time and address, so the stored error can belong to an earlier attempt.
     */
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException,
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)

        val builder = MetricsManager.getTrackingMetricsBuilder(call)
        if (builder != null) {
            describeProxy(proxy)?.also {
                builder.setProxyInfo(it)
            }
            builder.setError(ioe, ioe.message)
        }

        // Logged at error level even when the call is untracked.
        Logger2.logger().e(
            TAG,
            "connectFailed: $inetSocketAddress, proxy: $proxy, exception: ${ioe.message}"
        )
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)


        // Setting the start time here is what later lets connectionAcquired tell a new connection
        // from a reused one.
        val builder = MetricsManager.getTrackingMetricsBuilder(call)
        if (builder != null) {
            builder.setConnectInfo(
                startTime = System.currentTimeMillis(),
                address = inetSocketAddress
            )

            describeProxy(proxy)?.also {
                builder.setProxyInfo(it)
            }
        }

        // 记录到 ConnectTracker
        ConnectTracker.logConnectStart(
            request = call.request(),
            proxy = describeProxy(proxy)
        )
    }

    /**
     * Runs for both fresh and pooled connections, after connectEnd when a new socket was opened.
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)

        val builder = MetricsManager.getTrackingMetricsBuilder(call)
        if (builder != null) {
            val socket = connection.socket()
            val route = connection.route()
            val protocol = connection.protocol()
            val currentTime = System.currentTimeMillis()

            // 获取当前已收集的数据来检测连接复用
            val currentData = builder.build()
            // 连接复用检测：如果 connectStartTime 和 connectEndTime 都为 0，说明这是连接复用
            val isConnectionReused = (currentData.connectStartTime() == 0L && currentData.connectEndTime() == 0L)

            // 检测现有连接的 IP 是否由配置的 DNS 解析
            val ipConfigured = socket.remoteSocketAddress
                .let { it as? InetSocketAddress }
                ?.address
                ?.let { isConfigured(it) }
                ?: false

            // For a pooled connection, the start and end are both set to the same instant, so a
            // later connectDuration sees 0 ms instead of stale zeros. Status code 1 is passed
            // here, where connectEnd passes 0.
            if (isConnectionReused) {
                // 连接复用：只需要收集连接相关信息
                Logger2.logger().d(TAG, "connectionAcquired: connection reused detected")

                // 设置连接地址
                val remoteAddress = socket.remoteSocketAddress as? InetSocketAddress
                // The address and times are set only when the socket reports an InetSocketAddress,
                // but the status and proxy below are set in either case.
                if (remoteAddress != null) {
                    builder.setConnectInfo(address = remoteAddress)
                    // 连接复用时，将连接时间设置为当前时间，连接时长为 0
                    builder.setConnectInfo(
                        startTime = currentTime,
                        endTime = currentTime
                    )
                }

                // 设置连接信息
                builder.setStatusInfo(1, protocol.toString(), ipConfigured = ipConfigured)
                describeProxy(route.proxy)?.also {
                    builder.setProxyInfo(it)
                }

                Logger2.logger().d(TAG, "connectionAcquired: reused connection - address: ${remoteAddress?.let { formatAddress(it) }}, protocol: $protocol, ipConfigured: $ipConfigured")
            } else {
                // 新连接：需要填充连接相关的重要信息

                // 设置连接地址
                val remoteAddress = socket.remoteSocketAddress as? InetSocketAddress
                // Values that connectEnd already stored take priority; the socket address only
                // fills a gap.
                if (currentData.remoteAddress() == null && remoteAddress != null) {
                    builder.setConnectInfo(address = remoteAddress)
                    Logger2.logger().d(TAG, "connectionAcquired: new connection - set address: ${formatAddress(remoteAddress)}")
                }

                // 设置协议信息
                if (currentData.protocol().isEmpty()) {
                    // The protocol is only written when connectEnd left it empty, so a protocol
                    // already recorded is never replaced here.
                    builder.setStatusInfo(protocol = protocol.toString(), ipConfigured = ipConfigured)
                    Logger2.logger().d(TAG, "connectionAcquired: new connection - set protocol: $protocol, ipConfigured: $ipConfigured")
                } else {
                    // 协议已经设置，只更新 ipConfigured（如果需要）
                    if (ipConfigured != currentData.ipConfigured()) {
                        // The connection IP may differ from what connectEnd saw, so only the DNS
                        // flag is refreshed.
                        builder.setStatusInfo(ipConfigured = ipConfigured)
                    }
                }
            }
        }

        // Logged for every acquisition, tracked or not.
        Logger2.logger().d(TAG, "connectionAcquired: protocol=${connection.protocol()}")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        Logger2.logger().d(TAG, "connectionReleased")
    }

    /**
     * Stores the resolved list together with the end time; an empty list is stored as given.
     */
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)

        val builder = MetricsManager.getTrackingMetricsBuilder(call)
        if (builder != null) {
            builder.setDnsInfo(
                dnsEndTime = System.currentTimeMillis(),
                addresses = inetAddressList
            )
            Logger2.logger().d(TAG, "dnsEnd: $domainName, size: ${inetAddressList.size}")
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)

        val builder = MetricsManager.getTrackingMetricsBuilder(call)
        if (builder != null) {
            // Together with dnsEnd this brackets the lookup; the time is overwritten if OkHttp
            // resolves again for the same call.
            builder.setDnsInfo(dnsStartTime = System.currentTimeMillis())
            Logger2.logger().d(TAG, "dnsStart: $domainName")
        }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)

        val builder = MetricsManager.getTrackingMetricsBuilder(call)
        if (builder != null) {
            // The request-body end stamp goes into the builder through setTlsTimes, as do the
            // other request header and body stamps.
            builder.setTlsTimes(requestBodyEnd = System.currentTimeMillis())
        }

        Logger2.logger().d(TAG, "requestBodyEnd")
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)

        val builder = MetricsManager.getTrackingMetricsBuilder(call)
        if (builder != null) {
            builder.setTlsTimes(requestBodyStart = System.currentTimeMillis())
        }

        Logger2.logger().d(TAG, "requestBodyStart")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)

        val builder = MetricsManager.getTrackingMetricsBuilder(call)
        if (builder != null) {
            // Request header stamps share setTlsTimes with the body stamps, each under its own
            // named argument.
            builder.setTlsTimes(requestHeadersEnd = System.currentTimeMillis())
        }

        Logger2.logger().d(TAG, "requestHeadersEnd")
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)

        val builder = MetricsManager.getTrackingMetricsBuilder(call)
        if (builder != null) {
            builder.setTlsTimes(requestHeadersStart = System.currentTimeMillis())
        }

        Logger2.logger().d(TAG, "requestHeadersStart")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)

        val builder = MetricsManager.getTrackingMetricsBuilder(call)
        if (builder != null) {
            // Records the end time and byteCount, the response body size OkHttp reports, through
            // setResponseInfo's bytesSent argument.
            builder.setResponseTimes(responseBodyEnd = System.currentTimeMillis())
            builder.setResponseInfo(bytesSent = byteCount)
        }

        Logger2.logger().d(TAG, "responseBodyEnd")
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)

        val builder = MetricsManager.getTrackingMetricsBuilder(call)
        if (builder != null) {
            builder.setResponseTimes(responseBodyStart = System.currentTimeMillis())
        }

        Logger2.logger().d(TAG, "responseBodyStart")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)

        val builder = MetricsManager.getTrackingMetricsBuilder(call)
        if (builder != null) {
            builder.setResponseTimes(responseHeaderEnd = System.currentTimeMillis())
            // The HTTP status and reason phrase are taken from the response as soon as its headers
            // arrive, before the body is read.
            builder.setResponseInfo(statusCode = response.code, statusMessage = response.message)
        }

        Logger2.logger().d(TAG, "responseHeadersEnd")
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)

        val builder = MetricsManager.getTrackingMetricsBuilder(call)
        if (builder != null) {
            builder.setResponseTimes(responseHeaderStart = System.currentTimeMillis())
        }

        Logger2.logger().d(TAG, "responseHeadersStart")
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)

        val builder = MetricsManager.getTrackingMetricsBuilder(call)
        if (builder != null) {
            // The handshake end is stored in setBodyTimes' callEnd slot, paired with the callStart
            // slot that secureConnectStart sets.
            builder.setBodyTimes(callEnd = System.currentTimeMillis())

            // 只设置 TLS 版本信息
            builder.setStatusInfo(
                tlsVersion = handshake?.tlsVersion?.javaName ?: ""
            )

            // 使用 Data 获取 TLS 握手时长
            val metricsData = builder.build()
            // Read back from a fresh snapshot, so it reflects the handshake start set in
            // secureConnectStart for this call.
            val duration = metricsData.secureConnectDuration()
            Logger2.logger().d(TAG, "secureConnectEnd, duration: ${duration}ms, tlsVersion: ${handshake?.tlsVersion}")
        }
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)

        val builder = MetricsManager.getTrackingMetricsBuilder(call)
        if (builder != null) {
            // Only fires for TLS connections, so plaintext calls leave this slot unset.
            builder.setBodyTimes(callStart = System.currentTimeMillis())
        }

        Logger2.logger().d(TAG, "secureConnectStart")
    }
}
