/*
 * Names the picker's two tabs, which Gson reads and writes as "recents" and "assets".
 */
package app.status

import com.google.gson.annotations.SerializedName

/** Tab the media picker opens on. */
enum class MediaTab {
    @SerializedName("recents")
    RECENTS,

    @SerializedName("assets")
    ASSETS,
}
