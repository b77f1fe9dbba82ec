/*
 * The answer arrives through the callback rather than as a return value; params defaults to none.
 */
package network

/**
 * The Compose pages' client for the app's API server: requests [path] with [params] and answers
 * the response body, or null when the request fails. The Compose host hands it in through Koin.
 */
interface ApiClient {
    fun request(path: String, params: Map<String, Any?> = emptyMap(), callback: (String?) -> Unit)
}
