package interceptor

import app.common3.formatChineseUnits
import app.list.ListItem
import okhttp3.internal.toLongOrDefault

data class VideoLikeState(
   val videoId: String,
   val isLike: Boolean,
   val likeCount: Long,
   val authorId: String = "",
) : ListItem {

   // Non-numeric video ids map to 0
   override fun getId(): Long {
      // Ids like "123" give 123, while "abc" gives 0, so such items share one id.
      return videoId.toLongOrDefault(0L)
   }

   override fun toKey(): String {
      return videoId.toString()
   }

   /**
    * Formats the count in Chinese units.
    */
   fun formatLikeCount() = likeCount.formatChineseUnits()
}
