package app.net.call

import http.Headers
import http.client.HttpClient
import http.response.HttpResponseBase
import io.ktor.utils.io.ByteReadChannel

/**
 * A new call based on [originCall], but with response [responseContent].
 *
 * Note that no request processing occurs, no request is executed but all the
 * basic request data is derived from the origin call.
 */
class ResponseCall(
    client: HttpClient,
    originCall: HttpCall,
    responseContent: (HttpResponseBase) -> ByteReadChannel,
    responseHeaders: Headers = originCall.response.headers
) : HttpCall(client) {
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
