package app.compose

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A call from a Compose page to the native side, sent as JSON through NativeBridge.callNative:
 * ComposeBridgeManager picks the bridge by [methodName] and hands it the params.
 */
@Serializable
data class NativeCall<T>(
    val methodName: String,
    @SerialName("params")
    val parameters: T,
)
