package app.net.call

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.utils.io.ByteReadChannel

/**
 * A new call based on [originCall], but with response [responseContent].
 *
 * Note that no request processing occurs, no request is executed but all the
 * basic request data is derived from the origin call.
 */
class ResponseCall(
    client: HttpClient,
    originCall: HttpClientCall,
    responseContent: (HttpResponse) -> ByteReadChannel,
    responseHeaders: Headers = originCall.response.headers
) : HttpClientCall(client) {
    /**
     * Both parts are built here so that request.call and response.call point to this wrapper, not
     * the origin call.
     */
    init {
        // this escapes before construction ends; the delegates only store it.
        @Suppress("LeakingThis")
        request = DelegatingCall(this, originCall.request)

        @Suppress("LeakingThis")
        response = StreamedResponse(this, originCall.response, responseContent, responseHeaders)
    }
}
