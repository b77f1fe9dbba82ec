package sse

import retrofit2.Call as b_2
import retrofit2.CallAdapter as c_2
import java.lang.reflect.Type
import okhttp3.OkHttpClient

class SseCallAdapter(private val okHttpClient: OkHttpClient) : c_2<Any, SseCall> {
    override fun responseType(): Type = Any::class.java

    /**
     * Every call gets a fresh OkHttpSseCall, so no event source is shared between service calls.
     */
    override fun adapt(call: b_2<Any>): SseCall {
        return OkHttpSseCall(okHttpClient, call)
    }
}
