package app.net.call

import http.Headers
import http.HttpProtocolVersion
import http.HttpStatusCode
import http.date.GMTDate
import http.response.HttpResponseBase
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

/**
 * A new response based on [origin], but with content from [contentFactory].
 */
class StreamedResponse(
    override val call: HttpCall,
    val origin: HttpResponseBase,
    private val contentFactory: (HttpResponseBase) -> ByteReadChannel,
    override val headers: Headers = origin.headers
) : HttpResponseBase() {
    /**
     * Timing, protocol version and status are passed through from origin; only content, and
     * optionally headers, are replaced.
     */
    override val requestData: GMTDate
        get() = origin.requestData

    override val responseData: GMTDate
        get() = origin.responseData

    override val version: HttpProtocolVersion
        get() = origin.version

    override val status: HttpStatusCode
        get() = origin.status

    // The content is produced anew on every access
    override val content: ByteReadChannel
        get() = contentFactory(origin)
    /**
     * Unlike the getters above, this is captured once at construction from origin.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext
}
