/*
 * Creates WebSocket connections and keeps each one in a thread-safe map under a generated id. Each
 * call to openConnection adds an entry to the map. The map is used to list live connections and to
 * close them all. closeAllConnections starts the closes and empties the map without waiting for
 * them to finish.
 */
package websocket

import app.chat.sync.WebSocketConfig
import app.log.Logger2
import app.network.HttpClientProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * WebSocket manager, the [CallFactory] implementation that keeps track of opened connections.
 */
class WebSocketManager(
    private val networkClient: HttpClientProvider,
) : CallFactory {
    
    private val connections = ConcurrentHashMap<String, WebSocketConnectionApi>()
    private val connectionCounter = AtomicInteger(0)
    
    override fun closeAllConnections() {
        connections.values.forEach {
            // Each connection is closed asynchronously; the map is cleared right away
            CoroutineScope(Logger2.dispatcher()).launch {
                it.close()
            }
        }
        connections.clear()
    }
    
    override fun getConnectedConnections(): List<WebSocketConnectionApi> {
        // Entries stay in the map after they disconnect, so this filter is what leaves them out of
        // the returned list.
        return connections.values.filter { it.isConnected() }
    }
    
    override fun openConnection(config: WebSocketConfig) : WebSocketConnectionApi {
        // The counter gives ids in order and the UUID adds a random part, e.g. the third
        // connection gets "ws_conn_3_" followed by a UUID.
        val connectionId = "ws_conn_${connectionCounter.incrementAndGet()}_${UUID.randomUUID()}"
        val connection = MMWebSocketConnection(
            connectionId = connectionId,
            config = config,
            networkClient = networkClient
        )
        connections[connectionId] = connection
        return connection
    }
}
