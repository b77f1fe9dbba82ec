/*
 * Collects an optional NetworkConfig provider and an optional resolver that maps a host name to
 * addresses. Each pair of setters writes the same field, later calls overwrite earlier ones, and
 * the nullable variants (updateProvider, setMocker) can also clear it.
 */
package app.network

import java.net.InetAddress

class DnsConfigBuilder {
    private var provider: NetworkConfig? = null
    private var mocker: ((String) -> List<InetAddress>)? = null

    fun setProvider(provider: NetworkConfig) {
        this.provider = provider
    }

    fun updateProvider(provider: NetworkConfig?) {
        this.provider = provider
    }

    fun setMocker(mocker: ((String) -> List<InetAddress>)?) {
        this.mocker = mocker
    }

    fun mock(mocker: (String) -> List<InetAddress>) {
        this.mocker = mocker
    }

    fun getProvider(): NetworkConfig? = provider

    fun getMocker(): ((String) -> List<InetAddress>)? = mocker
}
