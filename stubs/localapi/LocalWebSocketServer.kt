// Stand-in part of the local API server (see LocalApiServer.kt): its WebSocket endpoint, which the
// JDK HTTP server cannot upgrade to. A plain socket server on this machine that does the WebSocket
// handshake (RFC 6455) and answers each text or binary frame with the same frame, keeping every
// message it received (messages); ping gets pong and close ends the connection.
package localapi

import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class LocalWebSocketServer {
    private var server: ServerSocket? = null

    /** What the clients sent, as text, in arrival order. */
    val messages = CopyOnWriteArrayList<String>()

    /** ws:// URL of the echo endpoint. */
    val url: String get() = "ws://localhost:${server!!.localPort}/v1/ws/echo"

    @Synchronized
    fun start() {
        if (server != null) return
        val socket = ServerSocket(0, 16, InetAddress.getLoopbackAddress())
        server = socket
        thread(isDaemon = true, name = "local-ws") {
            while (!socket.isClosed) {
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                thread(isDaemon = true, name = "local-ws-conn") { runCatching { serve(client) }; client.close() }
            }
        }
    }

    private fun serve(client: Socket) {
        val input = DataInputStream(client.getInputStream())
        val out = client.getOutputStream()
        val headers = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.toList()
        val key = headers.firstOrNull { it.startsWith("Sec-WebSocket-Key:", ignoreCase = true) }
            ?.substringAfter(':')?.trim() ?: return
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + GUID).toByteArray())
        )
        out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        out.flush()
        while (true) {
            val b0 = input.read()
            if (b0 < 0) return
            val opcode = b0 and 0x0f
            val b1 = input.readUnsignedByte()
            var length = (b1 and 0x7f).toLong()
            if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
            val mask = if (b1 and 0x80 != 0) ByteArray(4).also { input.readFully(it) } else null
            val payload = ByteArray(length.toInt()).also { input.readFully(it) }
            if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            when (opcode) {
                1, 2 -> {
                    messages += payload.toString(Charsets.UTF_8)
                    frame(out, opcode, payload)
                }
                9 -> frame(out, 10, payload)
                8 -> {
                    frame(out, 8, payload)
                    return
                }
            }
        }
    }

    private fun frame(out: OutputStream, opcode: Int, payload: ByteArray) {
        out.write(0x80 or opcode)
        when {
            payload.size < 126 -> out.write(payload.size)
            payload.size < 65536 -> {
                out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xff)
            }
            else -> {
                out.write(127)
                for (shift in 56 downTo 0 step 8) out.write(((payload.size.toLong() shr shift) and 0xff).toInt())
            }
        }
        out.write(payload)
        out.flush()
    }

    private fun readLine(input: DataInputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    private companion object {
        const val GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
    }
}
