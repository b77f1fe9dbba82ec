/*
 * Exercises the realtime transports under Robolectric against the local server: an SSE stream read
 * to its end, a WebSocket message echoed back to a listener, and a connect timeout in the state
 * machine. Results are gathered in a CopyOnWriteArrayList, and each wait is a CountDownLatch
 * bounded at 10 s, so a latch that never opens makes await return false and fails the test.
 */
package websocket

import android.app.Application
import annotations.ClaymoreServiceLoader
import app.chat.sync.MessageStore
import app.chat.sync.WebSocketConfig
import app.log.NetworkInit
import app.message.MessageDirection
import app.message.TransportMessage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import net.elvilio.WebSocketStateMachine
import network.NetworkManager
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import startup.AppInitTask
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The SSE client and the WebSocket connection, each against the local server. */
@RunWith(RobolectricTestRunner::class)
class RealtimeClientsTest {
    @Before
    fun start() {
        LocalApiServer.start()
        val app = RuntimeEnvironment.getApplication() as Application
        // After the server starts, every AppInitTask the service loader finds gets onPreCreate
        // with the application.
        ClaymoreServiceLoader.loadAll(AppInitTask::class.java).forEach { it.onPreCreate(app) }
    }

    @Test
    fun serverSentEventsArriveInOrderUntilTheStreamEnds() {
        val events = CopyOnWriteArrayList<String>()
        val closed = CountDownLatch(1)
        // The request body is {"messages":["first","second"]}. The expected events are each
        // message with type message, then done with the count 2, each recorded as type:data.
        val body = JsonObject().apply { add("messages", JsonArray().apply { add("first"); add("second") }) }
        NetworkManager.sseClient.connectWithJson(
            "/v1/api/sse/echo", data = body,
            eventSourceListener = object : EventSourceListener() {
                override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                    events += "$type:$data"
                }

                // Only onClosed opens the latch, so a failed stream, which this listener ignores,
                // leaves await to time out.
                override fun onClosed(eventSource: EventSource) = closed.countDown()
            }
        )
        assertTrue(closed.await(10, TimeUnit.SECONDS))
        assertEquals(listOf("message:first", "message:second", "done:2"), events)
    }

    @Test
    fun aMessageSentOverTheConnectionComesBackToItsListeners() {
        val received = CopyOnWriteArrayList<String>()
        val got = CountDownLatch(1)
        val connection = NetworkInit.createClientCache { NetworkManager.createDefaultClient() }
            .openConnection(WebSocketConfig(Request.Builder().url(LocalApiServer.webSocket.url).build()))
        // Added before connecting, so the echo has a listener by the time it comes back.
        connection.addMessageListener(object : MessageStore {
            override suspend fun onMessagesReceived(messages: List<TransportMessage>) {
                messages.forEach { received += it.payload.toString(Charsets.UTF_8) }
                // The latch opens on the first batch, and the assertion below then needs exactly
                // one message, hello.
                got.countDown()
            }
        })
        runBlocking {
            connection.connect()
            assertTrue(connection.isConnected())
            assertTrue(connection.sendMessage(TransportMessage(payload = "hello".toByteArray(), messageName = "chat", direction = MessageDirection.OUT)))
        }
        assertTrue(got.await(10, TimeUnit.SECONDS))
        assertEquals(listOf("hello"), received)
        runBlocking { connection.close() }
    }

    @Test
    fun aConnectAttemptThatTimesOutCancelsItsPendingSocket() {
        var cancelled = false
        // Records cancel(); every send and close reports false.
        val pending = object : WebSocket {
            override fun request() = Request.Builder().url(LocalApiServer.webSocket.url).build()
            override fun queueSize() = 0L
            override fun send(text: String) = false
            override fun send(bytes: ByteString) = false
            override fun close(code: Int, reason: String?) = false
            override fun cancel() { cancelled = true }
        }
        val machine = WebSocketStateMachine()
        // The socket is set while connecting, so onTimeout meets a pending socket, which the test
        // expects to be cancelled.
        machine.beginConnecting()
        machine.setSocket(pending)
        machine.onTimeout()
        assertTrue(cancelled)
    }
}
