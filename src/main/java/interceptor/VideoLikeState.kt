package interceptor

import app.common3.formatLongWithChineseUnit
import app.list.ListItem
import okhttp3.internal.toLongOrDefault

data class VideoLikeState(
   val videoId: String,
   val isLike: Boolean,
   val likeCount: Long,
   val authorId: String = "",
) : ListItem {

   // Non-numeric video ids map to 0
   // Ids like "123" give 123, while "abc" gives 0, so such items share one id.
   override val id: Long
      get() = videoId.toLongOrDefault(0L)

   override fun itemKey(): String {
      return videoId.toString()
   }

   /**
    * Formats the count in Chinese units.
    */
   fun formatLikeCount() = likeCount.formatLongWithChineseUnit()
}
