/*
 * Builds the network layer: initialize applies a builder block with the context, and the create
 * methods make clients, a call cache, a service factory and a response cache. The call cache and
 * the service factory take the client as a provider function rather than as an instance.
 */
package app.log

import android.content.Context
import app.network.HttpClientProvider
import app.network.NetworkClientImpl
import websocket.CallFactory

/**
 * Builds the network layer's parts: clients, service factories, the socket factory and the cache.
 */
interface NetworkInitializer {
    fun initialize(context: Context, configure: NetworkInitBuilder.() -> Unit)
    fun createClientCache(clientProvider: () -> HttpClientProvider): CallFactory
    fun createClient(configure: NetworkClientImpl.Builder.() -> Unit): HttpClientProvider
    fun createServiceFactory(clientProvider: () -> HttpClientProvider): EventListenerFactory
    fun createCache(): ResponseCache
}
