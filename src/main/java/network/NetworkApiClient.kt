/*
 * The callback is invoked before request returns, on the caller's thread.
 */
package network

/**
 * The ApiClient the Compose pages get (AppConfigModules): a GET on the app's API server through
 * NetworkManager, answering the body, or null when the request fails.
 */
class NetworkApiClient : ApiClient {
    override fun request(path: String, params: Map<String, Any?>, callback: (String?) -> Unit) {
        // Null values are dropped so that the cast holds. An unsuccessful response answers null,
        // just as a failed one does.
        @Suppress("UNCHECKED_CAST")
        val response = NetworkManager.getRaw(path, params.filterValues { it != null } as Map<String, Any>)
        callback(response?.takeIf { it.isSuccessful }?.body())
    }
}
