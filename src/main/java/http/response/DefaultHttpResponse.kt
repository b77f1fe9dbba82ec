/*
 * Presents the data of a finished request as an HttpResponse bound to its call. Each property is
 * read once from HttpResponseData when the object is built, and later changes to that data are not
 * consulted.
 */
package http.response

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpResponseData
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import kotlin.coroutines.CoroutineContext

@InternalAPI
internal class DefaultHttpResponse(
    override val call: HttpClientCall,
    responseData: HttpResponseData
) : HttpResponse() {
    /**
     * Work scoped to this response runs under the call's context and so shares its Job.
     */
    override val coroutineContext: CoroutineContext = responseData.callContext
    /**
     * A body that is not a ByteReadChannel is replaced by the empty channel instead of failing the cast.
     */
    override val rawContent: ByteReadChannel = responseData.body as? ByteReadChannel ?: ByteReadChannel.Empty
    override val headers: Headers = responseData.headers
    override val version: HttpProtocolVersion = responseData.version
    override val requestTime: GMTDate = responseData.requestTime
    override val responseTime: GMTDate = responseData.responseTime
    override val status: HttpStatusCode = responseData.statusCode
}
