package dns

import app.dns.HttpDnsManager
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Resolves via the manager's resolver (or system DNS) first, then adds the cached HTTP DNS addresses.
 */
class HttpDnsFallbackDns : DnsStrategy {
    /**
     * The resolver failing is not fatal: cached addresses can still satisfy the lookup.
     */
    override fun resolve(hostname: String, httpDnsManager: HttpDnsManager): List<InetAddress> {
        val results = mutableListOf<InetAddress>()
        var exception: UnknownHostException? = null
        
        try {
            results.addAll(lookup(httpDnsManager, hostname))
        } catch (e: UnknownHostException) {
            exception = e
        }

        // Cached addresses are appended after resolver results, so the resolver's answers come
        // first.
        resolveCached(hostname, httpDnsManager, results)

        if (results.isEmpty()) {
            // Rethrows the resolver's own error when there was one, otherwise reports that nothing
            // was found.
            throw exception ?: UnknownHostException("No IP addresses found for $hostname")
        }
        return results
    }
}
