/*
 * The defaults mean no override at all: -1 for each timeout and no encryption. The getter
 * functions expose the same values in a Java-style call form.
 */
package network.request

/**
 * Per-request settings that ride along as the request's tag: timeouts in milliseconds (negative
 * keeps the client's default, see TimeoutInterceptor) and whether the API body is encrypted.
 */
data class RequestConfig(
    val connectTimeout: Int = -1,
    val readTimeout: Int = -1,
    val writeTimeout: Int = -1,
    val apiEncryption: Boolean = false
) {
    fun connectTimeout(): Int = connectTimeout
    fun readTimeout(): Int = readTimeout
    fun writeTimeout(): Int = writeTimeout
}
