package bean.video

import kotlinx.serialization.Serializable

/** Like count and the user's like status of a Compose feed item. */
@Serializable
data class LikeBean(val likes: Long = 0, val likeStatus: Int = 0)
