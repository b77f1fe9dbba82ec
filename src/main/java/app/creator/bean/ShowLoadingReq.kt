/*
 * Gson-mapped request with one text field that has no default, so callers must pass it, possibly
 * as null.
 */
package app.creator.bean

import com.google.gson.annotations.SerializedName

data class ShowLoadingReq(
    @SerializedName("text") val text: String?
) {
    override fun toString(): String {
        return "ShowLoadingReq(text=$text)"
    }
}
