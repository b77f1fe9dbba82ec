/*
 * Wraps an existing response so that status, version and timing come from origin, while the body
 * comes from a factory that is given that origin. Headers default to origin's but can be replaced.
 */
package app.net.call

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import kotlin.coroutines.CoroutineContext

/**
 * A new response based on [origin], but with content from [contentFactory].
 */
class StreamedResponse(
    override val call: HttpClientCall,
    val origin: HttpResponse,
    private val contentFactory: (HttpResponse) -> ByteReadChannel,
    override val headers: Headers = origin.headers
) : HttpResponse() {
    override val requestTime: GMTDate
        get() = origin.requestTime

    override val responseTime: GMTDate
        get() = origin.responseTime

    override val version: HttpProtocolVersion
        get() = origin.version

    override val status: HttpStatusCode
        get() = origin.status

    // The content is produced anew on every access
    @InternalAPI
    override val rawContent: ByteReadChannel
        get() = contentFactory(origin)
    /**
     * Unlike the other properties, this is captured once at construction rather than read from
     * origin on every access.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext
}
