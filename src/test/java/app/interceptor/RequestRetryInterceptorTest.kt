/*
 * Tests RequestRetryInterceptor through an OkHttp client whose last interceptor answers every
 * request itself. That interceptor records the request, throws the next queued IOException if any
 * remain, and otherwise returns 200 "ok". The checks are three: a socket timeout is retried with
 * an IpRouteInfo tag marked as a retry; retries stop at the Counter's count and other IO errors
 * are not retried; and a signed call that fails is not sent again without its sign header.
 */
package app.interceptor

import app.network.Counter
import app.network2.IpRouteInfo
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.net.SocketTimeoutException

class RequestRetryInterceptorTest {
    /**
     * JUnit builds a new instance for each test, so this list starts empty in every test; the
     * second test also clears it between its two clients.
     */
    private val seen = mutableListOf<Request>()

    /**
     * Example: failures holds one timeout and retries is 1. The first attempt throws, the retry
     * finds pending empty and gets 200, and seen holds 2 requests.
     */
    private fun client(failures: List<IOException>, retries: Int): OkHttpClient {
        val pending = failures.toMutableList()
        val server = Interceptor { chain ->
            seen += chain.request()
            // removeAt(0) throws the failures in the order given, one per attempt.
            if (pending.isNotEmpty()) throw pending.removeAt(0)
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("ok".toResponseBody()).build()
        }
        // The retry interceptor is added first, so its chain.proceed reaches the answering
        // interceptor and can call it a second time.
        return OkHttpClient.Builder()
            .addInterceptor(RequestRetryInterceptor(Counter().apply { count = retries }))
            .addInterceptor(server)
            .build()
    }

    private fun call(client: OkHttpClient) = client.newCall(Request.Builder().url("http://localhost/x").build()).execute()

    @Test
    fun aTimeoutIsRetriedWithTheRouteMarkedForHttpDns() {
        assertEquals(200, call(client(listOf(SocketTimeoutException()), retries = 1)).code)
        assertEquals(2, seen.size)
        assertNull(seen[0].tag(IpRouteInfo::class.java))
        assertTrue(seen[1].tag(IpRouteInfo::class.java)!!.isRetryRequest)
    }

    @Test
    fun retriesStopAtTheCountAndOtherErrorsAreNotRetried() {
        try {
            // Two queued timeouts against one allowed retry: both attempts fail, seen reaches 2,
            // and the exception the caller receives is the first timeout.
            call(client(listOf(SocketTimeoutException("first"), SocketTimeoutException("second")), retries = 1))
            throw AssertionError("expected the first timeout")
        } catch (e: SocketTimeoutException) {
            assertEquals("first", e.message)
        }
        assertEquals(2, seen.size)

        seen.clear()
        try {
            call(client(listOf(IOException("broken")), retries = 3))
        } catch (e: IOException) {
            assertEquals("broken", e.message)
        }
        // A plain IOException reaches the answering interceptor only once, even though three
        // retries are allowed.
        assertEquals(1, seen.size)
    }

    @Test
    fun aSignedCallThatFailsIsNotSentAgainUnsigned() {
        val client = OkHttpClient.Builder()
            .addInterceptor(SignInterceptor { it.newBuilder().header("sign", "1").build() })
            .addInterceptor(Interceptor { chain -> seen += chain.request(); throw IOException("broken") })
            .build()
        try {
            call(client)
        } catch (e: IOException) {
            assertEquals("broken", e.message)
        }
        // Exactly one request reached the failing interceptor, and it carried the sign header set
        // by SignInterceptor.
        assertEquals(listOf("1"), seen.map { it.header("sign") })
    }
}
