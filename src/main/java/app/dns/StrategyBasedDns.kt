/*
 * Resolves hostnames for OkHttp by reading the manager's current mode on each lookup. It then
 * delegates to the strategy mapped to that mode, passing the manager along to it.
 */
package app.dns

import app.log.Logger2
import app.network.IpMode
import dns.DnsStrategy
import dns.HttpDnsFallbackDns
import dns.HttpDnsOnlyDns
import dns.SystemDnsFirstDns
import java.net.InetAddress
import okhttp3.Dns

/**
 * 基于策略的DNS解析器
 * 使用策略模式，将不同的DNS解析逻辑抽象为可替换的策略
 */
class StrategyBasedDns(private val httpDnsManager: HttpDnsManager) : Dns {
    
    private val strategyPolicies: Map<IpMode, DnsStrategy> = mapOf(
        IpMode.CLOSE to HttpDnsOnlyDns(),
        IpMode.USE_IP to SystemDnsFirstDns(),
        IpMode.FALLBACK_IP to HttpDnsFallbackDns()
    )
    
    override fun lookup(hostname: String): List<InetAddress> {
        Logger2.get().d("StrategyBasedMMHttpDns", "lookup called for hostname: $hostname, strategy: ${httpDnsManager.mode}")
        
        // The mode is read on every call, so a change takes effect on the next lookup. A mode
        // missing from the map falls back to the CLOSE strategy.
        return (strategyPolicies[httpDnsManager.mode] ?: strategyPolicies[IpMode.CLOSE]!!)
            .resolve(hostname, httpDnsManager)
    }
}
