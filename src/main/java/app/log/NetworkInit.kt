/*
 * A process-wide singleton that stores the initialization settings and hands out factories for
 * HTTP clients, WebSocket managers, Retrofit service factories and the response cache. The config
 * stays null until initialize runs, and the create methods do not read it.
 */
package app.log

import android.content.Context
import app.network.HttpClientProvider
import app.network.NetworkClientImpl
import websocket.CallFactory
import websocket.WebSocketManager

object NetworkInit : NetworkInitializer {
    var config: NetworkInitConfig? = null

    /**
     * Synchronized so concurrent initialize calls don't interleave, and a later call replaces the
     * earlier config.
     */
    @Synchronized
    override fun initialize(context: Context, configure: NetworkInitBuilder.() -> Unit) {
        val builder = NetworkInitBuilder()
        builder.configure()
        config = builder.build(context)
    }

    override fun createClientCache(clientProvider: () -> HttpClientProvider): CallFactory {
        return WebSocketManager(clientProvider.invoke())
    }

    override fun createClient(configure: NetworkClientImpl.Builder.() -> Unit): HttpClientProvider {
        val builder = NetworkClientImpl.Builder()
        builder.configure()
        return builder.build()
    }

    override fun createServiceFactory(clientProvider: () -> HttpClientProvider): EventListenerFactory {
        return HttpClientFactoryImpl(clientProvider)
    }

    override fun createCache(): ResponseCache {
        return CacheAdapter()
    }
}
