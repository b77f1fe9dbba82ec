/*
 * Parses Retrofit string responses into a reified type through JsonParser2. Each helper takes the
 * success body, falls back to the error body text, and passes that text with a TypeToken of T to
 * fromJson. The Call variants run execute() first, which blocks the calling thread. The Nullable
 * variants return null without parsing when neither body exists.
 */
package app.network2

import com.google.gson.reflect.TypeToken
import java.io.IOException
import retrofit2.Call
import retrofit2.Response

@Throws(IOException::class)
inline fun <reified T : Any?> Response<String>.parseResponse(transformer: JsonParser2): T {
    // Retrofit leaves body() null for non-2xx responses. string() reads the error body and may
    // throw IOException.
    val resp = body() ?: errorBody()?.string()
    return transformer.fromJson<T>(
        resp,
        object : TypeToken<T>() {}.type
    )
}

@Throws(IOException::class)
inline fun <reified T : Any?> Response<String>.parseResponseNullable(transformer: JsonParser2): T? {
    val resp = body() ?: errorBody()?.string()
    return resp?.let {
        transformer.fromJson<T>(
            it,
            object : TypeToken<T>() {}.type
        )
    }
}

@Throws(IOException::class)
inline fun <reified T : Any?> Call<String>.executeAndParse(transformer: JsonParser2): T {
    val response = execute()
    val resp = response.body() ?: response.errorBody()?.string()
    return transformer.fromJson<T>(
        resp,
        object : TypeToken<T>() {}.type
    )
}

@Throws(IOException::class)
inline fun <reified T : Any?> Call<String>.executeAndParseNullable(transformer: JsonParser2): T? {
    val response = execute()
    val resp = response.body() ?: response.errorBody()?.string()
    return resp?.let { transformer.fromJson<T>(it, object : TypeToken<T>() {}.type) }
}
