package bean.video

import kotlinx.serialization.Serializable

/** A feed item's post ("post" in the JSON): when it was published. */
@Serializable
data class PublishBean(val publishTime: Long = 0)
