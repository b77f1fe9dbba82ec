package network

import com.google.gson.annotations.SerializedName

/**
 * HttpDns配置数据类
 */
data class HttpDnsConfig(
    @SerializedName("function_strategy") val strategy: String = "fallback_ip",
    @SerializedName("dynamic_ips") val hostMap: Map<String, List<String>> = LinkedHashMap()
)
