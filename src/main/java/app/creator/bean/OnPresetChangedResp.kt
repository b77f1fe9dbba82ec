/*
 * Gson-mapped payload for a preset change: the prompt text, which defaults to empty, and an
 * optional media list from the image_list key.
 */
package app.creator.bean

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.business.creator.api.bean.NativeMedia

data class OnPresetChangedResp(
    @SerializedName("prompt") val prompt: String = "",
    @SerializedName("image_list") val imageList: List<NativeMedia>? = null
) {
    /**
     * The image list is logged under the label nativeMediaList instead of its field name.
     */
    override fun toString(): String {
        return "OnPresetChangedResp(prompt=$prompt, nativeMediaList=$imageList)"
    }
}
