package post

import com.pelneren.moss.business.action.api.R
import com.pelneren.moss.common.util.ResourceUtils
import okhttp3.internal.toLongOrDefault
import app.list.ListItem

data class VideoPostState(val videoId: String, val isPost: Boolean) : ListItem {

    /**
     * Label follows isPost: the post button text until the video is posted, then the posted text.
     */
    val buttonText: String get() = if (!isPost) ResourceUtils.getString(R.string.post_btn) else ResourceUtils.getString(R.string.posted_btn)

    /**
     * List identity uses the raw video id string, so non-numeric ids stay distinct even though
     * id maps them all to 0.
     */
    override fun itemKey(): String = videoId.toString()

    // Numeric id parsed from the video id, 0 when it is not a number.
    override val id: Long get() = videoId.toLongOrDefault(0L)
}
