/*
 * Envelope exchanged with the page; Gson maps params, callbackId and methodName, and getters
 * expose them read-only.
 */
package app.bridge

import com.google.gson.annotations.SerializedName

data class BridgeParams<T>(
    @SerializedName("params")
    private val params: T? = null,
    @SerializedName("callbackId")
    private val callbackId: String = "",
    @SerializedName("methodName")
    private val methodName: String = ""
) {
    val callbackKey: String
        get() = callbackId

    val methodKey: String
        get() = methodName

    val paramsValue: T?
        get() = params
}
