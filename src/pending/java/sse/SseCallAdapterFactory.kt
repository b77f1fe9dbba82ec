package sse

import Uw.A_2
import Uw.c_2
import java.lang.reflect.Type
import okhttp3.OkHttpClient

/**
 * Declines other return types by returning null, letting other factories handle them.
 */
class SseCallAdapterFactory(private val okHttpClient: OkHttpClient) : c_2.a_2() {
    override fun a(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: A_2
    ): c_2<*, *>? {
        // Only handles service methods that return an SseCall
        if (c_2.a_2.c(returnType) != SseCall::class.java) return null

        return SseCallAdapter(okHttpClient)
    }
}
