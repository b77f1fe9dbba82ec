/*
 * Adapts a blocking ReadableByteChannel to a kotlinx-io RawSource. Each read fills the free tail
 * of the sink buffer through a ByteBuffer view over that space, and closing the source closes the
 * channel.
 */
package channel.io

import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.math.max
import kotlin.math.min
import kotlinx.io.Buffer
import kotlinx.io.RawSource
import kotlinx.io.unsafe.UnsafeBufferOperations
import kotlinx.io.UnsafeIoApi

internal open class ReadableByteChannelSource(private val channel: ReadableByteChannel) : RawSource {
    override fun close() {
        channel.close()
    }

    @OptIn(UnsafeIoApi::class)
    override fun readAtMostTo(sink: Buffer, byteCount: Long): Long {
        if (byteCount <= 0) return 0
        // The request is capped at Int.MAX_VALUE because ByteBuffer lengths are Int, and the
        // segment's free space limits it further.
        val byteCount = min(byteCount, Int.MAX_VALUE.toLong()).toInt()
        // Raw result of the channel read, -1 on end of stream
        var bytesRead = 0
        UnsafeBufferOperations.writeToTail(sink, 1) { data, startIndex, endIndex ->
            val wrapper = ByteBuffer.wrap(
                data,
                startIndex,
                min(byteCount, endIndex - startIndex)
            )
            bytesRead = channel.read(wrapper)
            // The sink keeps only the bytes this lambda returns, so end of stream (-1) adds
            // nothing, while the -1 still reaches the caller.
            max(bytesRead, 0)
        }
        return bytesRead.toLong()
    }

    override fun toString(): String {
        return "ReadableByteChannelSource($channel)"
    }
}
