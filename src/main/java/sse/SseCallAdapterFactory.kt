/*
 * Supplies SseCallAdapter to Retrofit for service methods whose raw return type is SseCall;
 * returning null for any other type lets Retrofit try its next factory.
 */
package sse

import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type
import okhttp3.OkHttpClient

class SseCallAdapterFactory(private val okHttpClient: OkHttpClient) : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Only handles service methods that return an SseCall
        if (getRawType(returnType) != SseCall::class.java) return null

        // A new adapter is made on each match, each using the factory's client.
        return SseCallAdapter(okHttpClient)
    }
}
