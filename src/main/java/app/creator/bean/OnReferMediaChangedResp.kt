/*
 * Gson-mapped payload carrying the reference media list after it changes, with a toString that
 * prints the whole list.
 */
package app.creator.bean

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.business.creator.api.bean.NativeMedia

data class OnReferMediaChangedResp(
    @SerializedName("media_list") val mediaList: List<NativeMedia>
) {
    override fun toString(): String {
        return "OnReferMediaChangedResp(mediaList=$mediaList)"
    }
}
