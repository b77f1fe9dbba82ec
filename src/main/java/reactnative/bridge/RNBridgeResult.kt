/*
 * Wraps a bridge response as a code, optional data and optional message, serialized by Gson under
 * these JSON names. The companion factories build it with code 0 for success, and with code 1 or a
 * caller-chosen code for failures.
 */
package reactnative.bridge

import com.google.gson.annotations.SerializedName

data class RNBridgeResult<T>(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("message")
    val message: String? = null
) {
    companion object {
        /**
         * This is the typed success, carrying optional data with code 0 and no message.
         */
        fun <T> success(data: T? = null): RNBridgeResult<T> {
            return RNBridgeResult(0, data, null)
        }

        /** A success without data. */
        fun success(): RNBridgeResult<Nothing> {
            return RNBridgeResult(0, null, null)
        }

        fun failure(message: String?): RNBridgeResult<Nothing> {
            return RNBridgeResult(1, null, message)
        }

        fun error(message: String?): RNBridgeResult<Nothing> {
            return RNBridgeResult(1, null, message)
        }

        /**
         * Unlike the one-argument variants, this lets the caller pick the failure code.
         */
        fun error(code: Int, message: String?): RNBridgeResult<Nothing> {
            return RNBridgeResult(code, null, message)
        }
    }
}
