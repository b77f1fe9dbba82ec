/*
 * Presents an existing request as belonging to another call: only the call property is new, while
 * every other property is read through from origin on each access.
 */
package app.net.call

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.util.Attributes
import kotlin.coroutines.CoroutineContext

/**
 * A request that delegates everything to [origin] but belongs to [call].
 */
class DelegatingCall(override val call: HttpClientCall, val origin: HttpRequest) : HttpRequest {
    override val headers: Headers
        get() = origin.headers

    override val coroutineContext: CoroutineContext
        get() = origin.coroutineContext

    override val method: HttpMethod
        get() = origin.method

    /**
     * The body is the origin's own, so nothing new is built or sent.
     */
    override val content: OutgoingContent
        get() = origin.content

    override val attributes: Attributes
        get() = origin.attributes

    override val url: Url
        get() = origin.url
}
