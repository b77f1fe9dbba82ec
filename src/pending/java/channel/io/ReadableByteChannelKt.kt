/*
 * Wraps a ReadableByteChannel first as a RawSource, then as a ktor ByteReadChannel built by
 * SourceByteReadChannel on the given coroutine context, Dispatchers.IO by default.
 */
package channel.io

import channel.source.SourceByteReadChannel
import io.ktor.utils.io.ByteReadChannel
import java.nio.channels.ReadableByteChannel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.io.RawSource

fun ReadableByteChannel.asSource(): RawSource {
    return ReadableByteChannelSource(this)
}

fun ReadableByteChannel.asChannel(
    context: CoroutineContext = Dispatchers.IO
): ByteReadChannel {
    return SourceByteReadChannel(this.asSource(), context)
}
