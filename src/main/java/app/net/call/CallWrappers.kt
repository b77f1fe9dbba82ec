package app.net.call

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.utils.io.ByteReadChannel

/**
 * Creates a new call based on this call, but with response [content].
 */
fun HttpClientCall.wrapCall(
    headers: Headers = response.headers,
    content: (HttpResponse) -> ByteReadChannel
): HttpClientCall {
    // No request is sent; the origin call's request and response data are reused.
    return ResponseCall(client, this, content, headers)
}
