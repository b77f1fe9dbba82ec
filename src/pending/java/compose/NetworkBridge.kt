/*
 * Implements the network port by forwarding GET and JSON POST requests to NetworkManager's async
 * calls, returning only the response body as a string through the callback.
 */
package compose

import app.common3.toJsonObject
import app.tracking3.NetworkPort
import com.google.gson.JsonObject
import network.NetworkManager
import network.response.HttpResponse

/**
 * Bridges the network port to the app's network stack.
 */
object NetworkBridge : NetworkPort {
    override fun get(
        url: String,
        cookies: Map<String, Any>?,
        headers: Map<String, String>?,
        onResult: (String?) -> Unit
    ) {
        // If the response is null, onResult receives null.
        network.NetworkManager.getAsync(url, cookies, headers) { resp: HttpResponse? ->
            onResult(resp?.body())
        }
    }

    override fun post(
        url: String,
        cookies: Map<String, Any>?,
        body: Any?,
        headers: Map<String, String>?,
        onResult: (String?) -> Unit
    ) {
        // A null body, or one that toJsonObject cannot convert, is sent as an empty JSON object.
        val jsonBody: JsonObject = when (body) {
            null -> JsonObject()
            else -> body.toJsonObject() ?: JsonObject()
        }
        network.NetworkManager.postJsonAsync(url, cookies, jsonBody, headers) { resp: HttpResponse? ->
            onResult(resp?.body())
        }
    }
}
