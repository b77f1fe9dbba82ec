package bean.video

import kotlinx.serialization.Serializable

/** A feed item's label (1 hot, 2 new, 3 free; rank labels 1 to 3). */
@Serializable
data class LabelInfo2(val labelType: Int = 0)
