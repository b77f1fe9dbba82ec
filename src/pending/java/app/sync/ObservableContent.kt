/*
 * Wraps any outgoing content so the bytes read from it pass through an observer that reports to a
 * timestamp listener. Length, type, headers, status and properties are all forwarded to the
 * wrapped content, so the wrapper changes only how the body is read.
 */
package app.sync

import client.UnsupportedContentException
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.util.AttributeKey
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope
import progress.observe
import kotlin.coroutines.CoroutineContext

/**
 * A [OutgoingContent.ReadChannelContent] wrapper that observes all bytes going through it.
 *
 * This is used for actively observing the data being sent to the wire.
 */
class ObservableContent(
    val delegate: OutgoingContent,
    val callContext: CoroutineContext,
    val listener: RecordTimestampStore
) : OutgoingContent.ReadChannelContent() {
    override val contentLength: Long? get() = delegate.contentLength
    override val contentType: ContentType? get() = delegate.contentType
    override val headers: Headers get() = delegate.headers
    override val status: HttpStatusCode? get() = delegate.status

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getProperty(key: AttributeKey<T>): T? = delegate.getProperty(key)

    override fun <T : Any> setProperty(key: AttributeKey<T>, value: T?) {
        delegate.setProperty(key, value)
    }

    /**
     * Each call builds a new channel from the delegate and wraps it with the call's coroutine
     * context, the delegate's length as the total and the listener.
     */
    override fun readFrom(): ByteReadChannel = delegate.toChannel().observe(
        coroutineContext = callContext,
        totalBytes = contentLength,
        listener = listener
    )

    // turns any kind of outgoing content into a read channel
    fun OutgoingContent.toChannel(): ByteReadChannel {
        // The when is exhaustive over the content kinds, so adding a new kind needs a branch here.
        return when (this) {
            is OutgoingContent.ByteArrayContent -> ByteReadChannel(bytes())
            is OutgoingContent.ReadChannelContent -> readFrom()
            is OutgoingContent.WriteChannelContent -> GlobalScope.writer(
                callContext,
                autoFlush = true,
                block = { writeTo(channel) }).channel
            is OutgoingContent.ContentWrapper -> delegate().toChannel()
            is OutgoingContent.NoContent -> ByteReadChannel.Empty
            is OutgoingContent.ProtocolUpgrade -> throw UnsupportedContentException(this)
        }
    }
}
