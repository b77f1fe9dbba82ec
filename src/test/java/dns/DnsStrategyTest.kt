/*
 * Checks how three DNS strategies combine a host's configured addresses with what the manager's
 * resolver returns, and how the manager's fallback requests walk those addresses. Each test builds
 * a fresh manager whose config lists two addresses for the host and whose resolver is replaced by
 * a lambda, so no real lookup happens. The strategies read the manager passed to resolve.
 * requestWithFallback records a status for each address in hostIps, and later calls read those
 * statuses to choose the order.
 */
package dns

import app.dns.HttpDnsManager
import app.dns.LoadState
import app.network.IpMode
import app.network.NetworkConfig
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.net.InetAddress
import java.net.UnknownHostException

class DnsStrategyTest {
    private val host = "api.test"

    /**
     * The config key carries the scheme, while the strategies are asked about the bare host, so
     * the tests rely on the manager matching the two. The mode defaults to FALLBACK_IP, and the
     * fallback test passes USE_IP.
     */
    private fun manager(mode: IpMode = IpMode.FALLBACK_IP) = HttpDnsManager.create(object : NetworkConfig {
        override fun headers() = mapOf("https://$host" to listOf("127.0.0.2", "127.0.0.3"))
        override fun mode() = mode
    }).apply {
        resolver = { name -> listOf(InetAddress.getByAddress(name, byteArrayOf(127, 0, 0, 9))) }
    }

    private fun List<InetAddress>.ips() = map { it.hostAddress }

    @Test
    fun eachStrategyOrdersCachedAndResolvedAddresses() {
        val m = manager()
        // The first strategy puts the configured pair before the resolved address, the second puts
        // the resolved address first, and the last returns only the resolved one.
        assertEquals(listOf("127.0.0.2", "127.0.0.3", "127.0.0.9"), SystemDnsFirstDns().resolve(host, m).ips())
        assertEquals(listOf("127.0.0.9", "127.0.0.2", "127.0.0.3"), HttpDnsFallbackDns().resolve(host, m).ips())
        assertEquals(listOf("127.0.0.9"), HttpDnsOnlyDns().resolve(host, m).ips())
    }

    @Test
    fun aFailingResolverLeavesTheCachedAddressesOrTheError() {
        // With a throwing resolver, the fallback strategy still returns the two configured
        // addresses, while the resolver-only strategy lets the UnknownHostException out.
        val m = manager().apply { resolver = { throw UnknownHostException(it) } }
        assertEquals(listOf("127.0.0.2", "127.0.0.3"), HttpDnsFallbackDns().resolve(host, m).ips())
        try {
            HttpDnsOnlyDns().resolve(host, m)
            // This line is reached only if nothing was thrown. The AssertionError is not caught by
            // the UnknownHostException handler, so the test fails.
            throw AssertionError("expected UnknownHostException")
        } catch (expected: UnknownHostException) {
        }
    }

    /**
     * The OkHttp builder needs a request, a protocol, a code and a message. Only the code matters
     * to requestWithFallback here.
     */
    private fun response(code: Int) = Response.Builder()
        .request(Request.Builder().url("http://$host/").build())
        .protocol(Protocol.HTTP_1_1).code(code).message("").build()

    @Test
    fun fallbackRequestsMarkFailedAddressesAndPromoteTheOneThatWorked() {
        val m = manager(IpMode.USE_IP)
        val tried = mutableListOf<String>()
        val ok = m.requestWithFallback(host) { ip -> tried += ip; response(if (ip == "127.0.0.3") 200 else 503) }
        assertEquals(200, ok?.code)
        val states = m.hostIps.getValue(host).associate { it.ip to it.status }
        assertEquals(LoadState.SUCCESS, states["127.0.0.3"])
        // The first address is checked as FAILED only when it was tried before the success, so
        // this check follows the order the manager chose.
        if (tried.first() == "127.0.0.2") assertEquals(LoadState.FAILED, states["127.0.0.2"])

        // The address that worked is tried first next time; once all have failed nothing is tried.
        tried.clear()
        m.requestWithFallback(host) { ip -> tried += ip; response(200) }
        assertEquals("127.0.0.3", tried.first())
        // Setting every entry to FAILED leaves no candidate, so requestWithFallback returns null
        // without a successful call.
        m.hostIps.getValue(host).forEach { it.setStatus(LoadState.FAILED) }
        assertNull(m.requestWithFallback(host) { response(200) })
    }
}
