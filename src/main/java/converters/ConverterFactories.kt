/*
 * Provides a Retrofit Converter.Factory that handles only String, reading response bodies whole
 * into a String and sending String request bodies as UTF-8 plain text.
 */
package converters

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * The general converters Retrofit falls back to: String bodies as plain text, both ways.
 */
object ConverterFactories {
    /**
     * Each call builds a new factory; for any type other than exactly String both methods return
     * null, and Retrofit then asks the next registered factory.
     */
    fun create(): Converter.Factory = object : Converter.Factory() {
        // use closes the response body after string() reads it, and also when reading throws.
        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *>? =
            if (type == String::class.java) Converter<ResponseBody, String> { it.use { body -> body.string() } } else null

        override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<*, RequestBody>? =
            if (type == String::class.java) Converter<String, RequestBody> { it.toRequestBody("text/plain; charset=UTF-8".toMediaType()) } else null
    }
}
