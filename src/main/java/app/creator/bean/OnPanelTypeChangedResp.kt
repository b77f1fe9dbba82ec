/*
 * Gson-mapped payload naming the new panel type, read from the type key, with a toString for
 * logging.
 */
package app.creator.bean

import com.google.gson.annotations.SerializedName

data class OnPanelTypeChangedResp(
    @SerializedName("type") val type: String
) {
    override fun toString(): String {
        return "OnPanelTypeChangedResp(type=$type)"
    }
}
