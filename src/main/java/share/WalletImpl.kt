/*
 * Models the JSON payload carried in a WeChat message extension. Gson maps it by the serialized
 * names into an action and the item's parameters.
 */
package share

import com.google.gson.annotations.SerializedName

/**
 * The custom data a WeChat message hands back to the app (ShowMessageFromWX's messageExt, as
 * ShareDataParser reads it): the [action] to take, such as "open_video", and the shared item.
 */
data class WalletImpl(
    @SerializedName("action") val action: String,
    @SerializedName("params") val params: Params,
) {
    /**
     * The shared item: its [id] and [type] ("generate" for a created video, "share" for a share
     * id), who shared it, and the share's utm source and medium ("timeline" or "session").
     */
    data class Params(
        @SerializedName("id") val id: String,
        @SerializedName("type") val type: String?,
        @SerializedName("shareUserName") val shareUserName: String?,
        @SerializedName("utmSource") val utmSource: String?,
        @SerializedName("utmMedium") val utmMedium: String?,
    ) {
        /** A created video; a missing type counts as one, as the open_video link's does. */
        val isVideo: Boolean get() = (type ?: TYPE_GENERATE) == TYPE_GENERATE
    }

    companion object {
        /**
         * Used by isVideo as the default type: "share" gives false, while null or "generate" gives
         * true.
         */
        const val TYPE_GENERATE = "generate"
    }
}
