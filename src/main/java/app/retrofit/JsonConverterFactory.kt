/*
 * Offers Retrofit converters only for JSON-shaped types and returns null for everything else, so
 * Retrofit asks the next registered factory.
 */
package app.retrofit

import com.google.gson.JsonElement
import json.gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * JSON request bodies (JSON trees, maps and untyped bodies) and JSON-tree responses, through the app's Gson.
 */
class JsonConverterFactory : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val raw = (type as? ParameterizedType)?.rawType ?: type
        // Accepts exactly Any, any JsonElement or any Map, judged by the raw class, so Map<String,
        // Int> qualifies through its raw Map; a data class, a List or a non-class type such as a
        // wildcard is declined.
        if (raw !is Class<*> || !(raw == Any::class.java || JsonElement::class.java.isAssignableFrom(raw) || Map::class.java.isAssignableFrom(raw))) return null
        return Converter<Any, RequestBody> { gson.toJson(it).toRequestBody(JSON) }
    }

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Only a plain JsonElement class is handled, since a parameterized type is not a Class;
        // use closes the body even when parsing throws.
        if (type !is Class<*> || !JsonElement::class.java.isAssignableFrom(type)) return null
        return Converter<ResponseBody, Any> { body -> body.use { gson.fromJson(it.charStream(), type) } }
    }

    private companion object {
        val JSON = "application/json; charset=UTF-8".toMediaType()
    }
}
