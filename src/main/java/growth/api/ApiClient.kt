/*
 * Keeps the growth SDK apart from any HTTP library: the host makes each call and hands back the
 * body as text.
 */
package growth.api

import com.google.gson.JsonObject

/**
 * The host's HTTP client for the growth SDK: GET, form POST and JSON POST against a host and path,
 * each answering the response body.
 */
interface ApiClient {
    fun get(host: String, path: String, params: Map<String, Any?>?, heads: Map<String, String>? = null): String

    fun post(host: String, path: String, body: Map<String, Any?>?, heads: Map<String, String>?): String

    /**
     * Only this call may answer null.
     */
    fun postJson(host: String, path: String, params: Map<String, Any>?, data: JsonObject, heads: Map<String, String>?): String?
}
