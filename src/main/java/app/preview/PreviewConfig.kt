/*
 * Bundles the visual options and page-change callback for an image preview; every field has a
 * default, so callers set only what differs.
 */
package app.preview

import android.graphics.Rect
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ResourceUtils

data class PreviewConfig(
    val watermarkConfig: WatermarkConfig? = null,
    var imageMargin: Rect = Rect(0, 0, 0, 0),
    val backgroundColor: Int = ResourceUtils.getColor(R.color.bg_02),
    val placeholderResId: Int = 0,
    val useCloseIcon: Boolean = false,
    val useIndexTitleDefault: Boolean = true,
    val onPageChanged: ((position: Int, count: Int) -> Unit)? = null,
)
