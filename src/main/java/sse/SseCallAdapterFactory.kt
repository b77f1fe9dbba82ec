package sse

import retrofit2.CallAdapter as c_2
import retrofit2.Retrofit as A_2
import java.lang.reflect.Type
import okhttp3.OkHttpClient

/**
 * Declines other return types by returning null, letting other factories handle them.
 */
class SseCallAdapterFactory(private val okHttpClient: OkHttpClient) : c_2.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: A_2
    ): c_2<*, *>? {
        // Only handles service methods that return an SseCall
        if (getRawType(returnType) != SseCall::class.java) return null

        return SseCallAdapter(okHttpClient)
    }
}
