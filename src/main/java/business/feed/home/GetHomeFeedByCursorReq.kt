/*
 * Holds the cursor parameters for one home feed page; its defaults of "0" and 20 equal the
 * repository's DEFAULT_CURRENT_ID and DEFAULT_LIMIT.
 */
package business.feed.home

import com.google.gson.annotations.SerializedName

data class GetHomeFeedByCursorReq(
    @SerializedName("currentID")
    val currentID: String = "0",
    @SerializedName("limit")
    val limit: Long = 20L,
    @SerializedName("tabID")
    val tabID: String = "",
    @SerializedName("blockID")
    val blockID: String = "",
    @SerializedName("gender")
    val gender: Int? = null,
    @SerializedName("interests")
    val interests: List<String>? = null
)
