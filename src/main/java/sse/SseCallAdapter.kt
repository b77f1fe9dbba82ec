/*
 * Turns each Retrofit call into an OkHttpSseCall that uses the adapter's client; the response type
 * is reported as Any.
 */
package sse

import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type
import okhttp3.OkHttpClient

class SseCallAdapter(private val okHttpClient: OkHttpClient) : CallAdapter<Any, SseCall> {
    override fun responseType(): Type = Any::class.java

    override fun adapt(call: Call<Any>): SseCall {
        return OkHttpSseCall(okHttpClient, call)
    }
}
