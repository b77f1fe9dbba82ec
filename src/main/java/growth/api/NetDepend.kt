/*
 * Adds generic helpers to ApiClient that run a GET, a POST or a JSON-body POST, or take a ready
 * string, and parse the response text with the shared GSON into the caller's type. Each is inline
 * with a reified T, so the anonymous TypeToken subclass captures the full generic type and a
 * target such as List<Foo> parses into Foo elements rather than raw maps.
 */
package growth.api

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import app.net.json.GSON

inline fun <reified T> ApiClient.deserializeGet(
    host: String,
    path: String,
    params: Map<String, Any>? = emptyMap(),
    headers: Map<String, String>? = emptyMap()
): T {
    // The headers argument is passed on, so GET requests go out with them.
    val resStr = this.get(host, path, params, headers)
    return GSON.fromJson(resStr, object : TypeToken<T>() {}.type)
}

inline fun <reified T> ApiClient.deserializeString(
    string: String?
): T {
    return GSON.fromJson(string, object : TypeToken<T>() {}.type)
}

inline fun <reified T> ApiClient.deserializePost(
    host: String,
    path: String,
    params: Map<String, Any>? = emptyMap(),
    headers: Map<String, String>? = emptyMap()
): T {
    val resStr = this.post(host, path, params, headers)
    return GSON.fromJson(resStr, object : TypeToken<T>() {}.type)
}

/**
 * data defaults to a new empty JsonObject on each call when the caller gives none.
 */
inline fun <reified T> ApiClient.deserializeWithData(
    host: String,
    path: String,
    params: Map<String, Any>? = emptyMap(),
    data: JsonObject = JsonObject(),
    headers: Map<String, String>? = emptyMap()
): T {
    val resStr = this.postJson(host, path, params, data, headers)
    return GSON.fromJson(resStr, object : TypeToken<T>() {}.type)
}
