/*
 * Holds one social media entry read from JSON by Gson, with each private field bound to the key
 * named in its annotation and read back only through the plain getters below.
 */
package app.config3

import android.graphics.drawable.Drawable
import com.google.gson.annotations.SerializedName

/**
 * 社交媒体实体类
 */
data class SocialMediaBean(
    @SerializedName(value = "name")
    private val name: String,
    @SerializedName(value = "desc")
    private val desc: String? = null,
    @SerializedName(value = "iconDrawable")
    private val iconDrawable: Drawable? = null,
    @SerializedName(value = "iconUrl")
    private val iconUrl: String? = null,
    @SerializedName(value = "openUrl")
    private val openUrl: String? = null,
    @SerializedName(value = "isOfficialGroup")
    private val isOfficialGroup: Boolean = false
) {
    fun getDescription() = this.desc
    fun getIcon() = this.iconDrawable
    fun getIconLink() = this.iconUrl
    fun getDisplayName() = this.name
    fun getLink() = this.openUrl
    /**
     * Returns false when the entry was built in Kotlin without this argument.
     */
    fun isOfficial() = this.isOfficialGroup
}
