package reactnative.bridge

import com.google.gson.annotations.SerializedName

/**
 * 桥调用参数
 */
data class RNBridgeParams<T>(
    @SerializedName("methodName")
    val methodName: String,
    @SerializedName("callbackId")
    val callbackId: Long = 0,
    @SerializedName("data")
    val data: T? = null,
)
