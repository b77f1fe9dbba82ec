package reactnative.bridge

import com.google.gson.annotations.SerializedName

/**
 * A code of 0 means success. Callers should treat any other code as failure, with the reason in
 * message.
 */
data class RNBridgeResult<T>(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("message")
    val message: String? = null
) {
    companion object {
        fun <T> success(data: T? = null): RNBridgeResult<T> {
            return RNBridgeResult(0, data, null)
        }

        fun <T> failure(message: String?): RNBridgeResult<T> {
            return RNBridgeResult(1, null, message)
        }

        /**
         * Passing 0 here yields a result that reads as success but carries no data.
         */
        fun <T> error(message: String?): RNBridgeResult<T> {
            return RNBridgeResult(1, null, message)
        }

        fun <T> error(code: Int, message: String?): RNBridgeResult<T> {
            return RNBridgeResult(code, null, message)
        }
    }
}
