package app.dns

import app.annotations.DslEntry
import app.hosts.HostRegistry
import app.log.Logger2
import app.network.IpMode
import app.network.NetworkConfig
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Response

/**
 * The IP lists are mutable and shared, and each IP's state changes in place as requests succeed or
 * fail.
 */
class HttpDnsManager private constructor(
    val mode: IpMode,
    val hostIps: Map<String, List<IpStatusInfo>> // host -> list of IpStatusInfo
) {
    // 添加线程安全锁Map
    private val locks = ConcurrentHashMap<String, Any>()

    // 可选的 DNS resolver
    var resolver: ((String) -> List<InetAddress>)? = null

    companion object {
        private const val TAG = "HttpDnsManager"

        @DslEntry
        @JvmStatic
        internal fun create(provider: NetworkConfig): HttpDnsManager {
            val mode = provider.mode()
            val mapped = provider.headers().mapKeys { (host, _) ->
                host
                    .removePrefix("https://")
                    .removePrefix("http://")
            }
            // Every IP starts from IpStatusInfo's initial state, and the order of each list is
            // kept.
            val hostIps = mapped.mapValues { (_, ips) ->
                ips.map { IpStatusInfo(it) }
                    .toMutableList()
            }
            return HttpDnsManager(mode, hostIps)
        }
    }

    init {
        // Register all configured hosts in USE_IP mode
        if (mode == IpMode.USE_IP) {
            hostIps.keys.forEach { host ->
                HostRegistry.register(host)
            }
        }
    }

    /**
     * 重置（init）所有之前标记为 FAILED 的 IP，使它们重新变为 UNTRIED，以便能再次尝试。
     */
    fun resetFailedIps() {
        // This runs without the per-host locks, so it can overlap with a fallback request still
        // running on the same host.
        hostIps.values.forEach { ipStatusSet ->
            ipStatusSet.forEach { ip ->
                if (ip.currentStatus() == LoadState.FAILED) {
                    ip.setStatus(LoadState.UNTRIED)
                }
            }
        }
    }

    /**
     * 重置特定 host 的所有 FAILED IP
     * @param host 要重置的 host
     */
    fun resetFailedIpsForHost(host: String) {
        // Uses the same lock as requestWithFallback, so a reset waits until any running fallback
        // on this host has finished.
        val lock = locks.getOrPut(host) { Any() }
        synchronized(lock) {
            hostIps[host]?.forEach { ip ->
                if (ip.currentStatus() == LoadState.FAILED) {
                    ip.setStatus(LoadState.UNTRIED)
                }
            }
        }
    }

    /**
     * 获取指定 host 的所有 IP 地址列表
     * @param host
     * @return IP 地址列表，线程安全
     */
    fun getIpsForHost(host: String): List<String> {
        val lock = locks.getOrPut(host) { Any() }
        return synchronized(lock) {
            hostIps[host]?.map { it.address } ?: emptyList()
        }
    }

    /**
     * 返回指定 host 的所有 IP 信息
     * @param host
     */
    fun describeHost(host: String): String {
        val lock = locks.getOrPut(host) { Any() }
        return synchronized(lock) {
            hostIps[host]?.let { ips ->
                """
                Host: $host
                Success IPs: ${ips.filter { it.currentStatus() == LoadState.SUCCESS }.map { it.address }}
                Failed IPs: ${ips.filter { it.currentStatus() == LoadState.FAILED }.map { it.address }}  
                Untried IPs: ${ips.filter { it.currentStatus() == LoadState.UNTRIED }.map { it.address }}
            """.trimIndent()
            } ?: "Host: $host not found"
        }
    }

    /**
     * 检查是否有可用的 IP（非失败状态）
     * @param host
     * @return boolean
     */
    internal fun hasUsableIps(host: String): Boolean {
        val lock = locks.getOrPut(host) { Any() }
        return synchronized(lock) {
            hostIps[host]?.any {
                it.currentStatus() == LoadState.SUCCESS || it.currentStatus() == LoadState.UNTRIED
            } ?: false
        }
    }

    /**
     * 检查指定 IP 是否存在于管理器中
     * @param host
     * @param ip
     * @return boolean
     */
    fun containsIp(host: String, ip: String): Boolean {
        val lock = locks.getOrPut(host) { Any() }
        return synchronized(lock) {
            hostIps[host]?.any {
                it.address == ip
            } ?: false
        }
    }

    /**
     * 重置所有 IP 到 UNTRIED 状态
     */
    fun resetAllIpsToUntried() {
        // Like resetFailedIps, this takes no lock and also downgrades SUCCESS IPs to UNTRIED.
        hostIps.values.forEach { ipStatusSet ->
            ipStatusSet.forEach { ip ->
                ip.setStatus(LoadState.UNTRIED)
            }
        }
    }

    /**
     * 重置特定 host 的 IP 到 UNTRIED 状态
     * @param host 要重置的 host
     */
    fun resetIpsForHost(host: String) {
        val lock = locks.getOrPut(host) { Any() }
        synchronized(lock) {
            hostIps[host]?.forEach { ip ->
                ip.setStatus(LoadState.UNTRIED)
            }
        }
    }

    /**
     * 尝试使用任意 IP 发起请求。
     *
     * 策略：
     * 先遍历该 host 的 SUCCESS IP，再遍历 UNTRIED IP（均随机打乱），每次调用传入 block 进行请求
     * - 如果请求成功（即 response.isSuccessful），立即返回该 response
     * - 如果请求不成功或抛出异常，则尝试下一个 IP
     * - 如果所有 IP 都失败，返回 null
     *
     * @param host 请求的目标 HOST
     * @param block 请求执行逻辑，传入 IP 字符串，返回 okhttp Response
     * @return 成功的 Response 或 null（如果所有 IP 都失败）
     */
    fun requestWithFallback(host: String, block: (ip: String) -> Response): Response? {
        // An unknown host and an empty list both return null before any lock is created.
        val ipInfos = hostIps[host] ?: return null
        if (ipInfos.isEmpty()) return null

        val lock = locks.getOrPut(host) { Any() }
        // The lock is held across every network call in block, so other calls for this host wait
        // until the whole fallback has finished.
        synchronized(lock) {
            // With every IP FAILED, nothing is tried; some reset has to run before this host can
            // be used again.
            if (ipInfos.all { it.currentStatus() == LoadState.FAILED }) return null
            // 三层价值排序: SUCCESS > UNTRIED > FAILED
            val successIps = ipInfos.filter { it.currentStatus() == LoadState.SUCCESS }.shuffled().toMutableList()
            val untriedIps = ipInfos.filter { it.currentStatus() == LoadState.UNTRIED }.shuffled().toMutableList()
            // 失败的IP直接排除，不再尝试
            for (ipInfo in successIps) {
                try {
                    val response = block(ipInfo.address)
                    if (response.isSuccessful) {
                        return response
                    }
                    // A response that isn't successful is returned to no one, so it is closed
                    // here.
                    response.close()
                    ipInfo.setStatus(LoadState.FAILED)
                } catch (e: Exception) {
                    Logger2.logger().error(TAG, "try SUCCESS IP request failed:${e.message}")
                    ipInfo.setStatus(LoadState.FAILED)
                }
            }

            // 尝试 UNTRIED 状态的 IP：尝试这些新IP，它们可能是可用的
            for (ipInfo in untriedIps) {
                try {
                    val response = block(ipInfo.address)
                    if (response.isSuccessful) {
                        // UNTRIED IP成功了，提升为SUCCESS状态，优先级最高
                        ipInfo.setStatus(LoadState.SUCCESS)
                        return response
                    }
                    response.close()
                    ipInfo.setStatus(LoadState.FAILED)
                } catch (e: Exception) {
                    Logger2.logger().error(TAG, "try UNTRIED IP request failed:${e.message}")
                    ipInfo.setStatus(LoadState.FAILED)
                }
            }
            // Reaching this point means every candidate has been marked FAILED.
            return null
        }
    }
}
