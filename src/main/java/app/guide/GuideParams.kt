/*
 * Holds the settings for one guide popup: text, size limits, offsets, margins, direction, image,
 * colors, bubble config and the click, show, cancel, dismiss and image-ready callbacks.
 */
package app.guide

import android.graphics.drawable.Drawable
import app.common3.dpToPxRoundedInt
import app.config.model.BubbleConfig

/**
 * Data-class equality and hashCode include the lambda fields, so instances with different listener
 * objects are unequal. The four var fields can change after construction, which also changes the
 * hash. The padding default converts 4 dp on each construction.
 */
data class GuideParams(
    val guideText: String = "",
    val maxWidth: Int = Int.Companion.MAX_VALUE,
    val xOffset: Int = 0,
    val yOffset: Int = 0,
    val textMarginLeft: Int = 0,
    val textMarginRight: Int = 0,
    var arrowMarginLeft: Int = 0,
    var arrowMarginRight: Int = 0,
    val containerHorizontalPadding: Int = dpToPxRoundedInt(4),
    var textIsBold: Boolean = true,
    var showCloseButton: Boolean = true,
    val popupLocation: PopupDirection = PopupDirection.BOTTOM,
    val imageUrl: String = "",
    val onClickListener: () -> Unit = {},
    val onShownListener: (() -> Unit)? = null,
    val onCancelListener: (() -> Unit)? = null,
    val onDismissListener: (() -> Unit)? = null,
    val onImageReadyListener: (Drawable) -> Unit = {},
    val autoDismissDuration: Long = -1L,
    val bubbleConfig: BubbleConfig? = null,
    val backgroundColor: Int? = null,
    val guideTextColor: Int? = null,
)
