/*
 * Extension helpers on JsonHttpClient that fetch or post through its raw string methods, then
 * decode the response text with the client's gson into the caller's reified type. The calls keep
 * no state of their own.
 */
package app.account.net

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

// headers 不会转发给 getRaw，请求使用其默认值
inline fun <reified T> JsonHttpClient.getJson(url: String, params: Map<String, Any>? = emptyMap(), headers: Map<String, String>? = emptyMap()): T? {
    val raw = getRaw(url, params, null)
    // The anonymous TypeToken subclass keeps the full generic type, such as List<Item>, so gson
    // can build typed elements instead of erased maps.
    return gson.fromJson<T>(raw, object : TypeToken<T>() {}.type)
}

/**
 * Only decodes text the caller already has, with no request; a null raw string gives null.
 */
inline fun <reified T> JsonHttpClient.parseJson(raw: String?): T? {
    return gson.fromJson<T>(raw, object : TypeToken<T>() {}.type)
}

inline fun <reified T> JsonHttpClient.getJsonWithHeaders(url: String, params: Map<String, Any>? = emptyMap(), headers: Map<String, String>? = emptyMap()): T? {
    val raw = getRaw(url, params, headers)
    return gson.fromJson<T>(raw, object : TypeToken<T>() {}.type)
}

/**
 * The data object is sent as the JSON body; params and headers are passed through unchanged.
 */
inline fun <reified T> JsonHttpClient.postJson(url: String, params: Map<String, Any>? = emptyMap(), data: JsonObject = JsonObject(), headers: Map<String, String>? = emptyMap()): T? {
    val raw = postJsonRaw(url, params, data, headers)
    return gson.fromJson<T>(raw, object : TypeToken<T>() {}.type)
}
