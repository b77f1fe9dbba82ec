/*
 * Stages bytes in one heap ByteBuffer of DEFAULT_BUFFER_SIZE bytes, which callers fill after
 * request, then hands them to a ktor ByteWriteChannel.
 */
package channel.io

import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.writeFully
import java.nio.ByteBuffer
import kotlinx.io.write

internal class WriteSuspendSession(val channel: ByteWriteChannel) {
    private val byteBuffer = ByteBuffer.allocate(DEFAULT_BUFFER_SIZE)

    fun request(atLeast: Int): ByteBuffer? {
        return byteBuffer
    }

    suspend fun written(rc: Int) {
        // flip turns the filled buffer into a readable one, and clear afterwards makes the whole
        // capacity free for the next fill.
        byteBuffer.flip()
        channel.writeFully(byteBuffer)
        byteBuffer.clear()
        channel.flush()
    }

    @OptIn(InternalAPI::class)
    fun flush(n: Int) {
        channel.writeBuffer.write(byteBuffer)
    }
}
