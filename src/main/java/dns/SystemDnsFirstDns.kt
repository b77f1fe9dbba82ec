package dns

import app.dns.HttpDnsManager
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Adds the cached HTTP DNS addresses first, then the results of the resolver (or system DNS).
 */
class SystemDnsFirstDns : DnsStrategy {
    override fun resolve(hostname: String, httpDnsManager: HttpDnsManager): List<InetAddress> {
        val results = mutableListOf<InetAddress>()

        // 1. Cached addresses
        resolveCached(hostname, httpDnsManager, results)

        // 2. Resolver, falling back to system DNS
        try {
            // Resolver answers follow cached ones, so cached addresses are tried first.
            results.addAll(lookup(httpDnsManager, hostname))
        } catch (e: UnknownHostException) {
            // A resolver failure only propagates when the cache supplied nothing.
            if (results.isEmpty()) throw e
        }

        return results
    }
}
