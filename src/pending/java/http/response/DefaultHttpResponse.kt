package http.response

import app.net.call.HttpClientCall
import date.Timestamp
import http.protocol.Headers
import http.protocol.HttpProtocolVersion
import http.protocol.HttpStatusCode
import http.request.PickMediaResult
import io.ktor.utils.io.S_2
import io.ktor.utils.io.i_2
import kotlin.coroutines.CoroutineContext

@S_2
internal class DefaultHttpResponse(
    override val call: HttpClientCall,
    responseData: PickMediaResult
) : HttpResponseBase() {
    /**
     * The response shares the call's coroutine context, so cancelling the call also reaches this
     * response.
     */
    override val coroutineContext: CoroutineContext = responseData.callContext
    /**
     * A body that is not an i_2 is replaced by i_2.a.a() instead of failing the cast.
     */
    override val content: i_2 = responseData.body as? i_2 ?: i_2.a.a()
    override val headers: Headers = responseData.headers
    override val version: HttpProtocolVersion = responseData.version
    override val requestTime: Timestamp = responseData.requestTime
    override val responseTime: Timestamp = responseData.responseTime
    override val status: HttpStatusCode = responseData.statusCode
}
