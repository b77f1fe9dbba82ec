/*
 * Places a Compose popup next to its anchor. The horizontal position follows the alignment and the
 * layout direction. The vertical position prefers the aligned side, but falls back to the anchor's
 * bottom edge if the popup would start above the window. The caller's offset is added to both axes
 * last.
 */
package app.ui.popup

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class AlignedPopupPositionProvider(
    val alignment: Alignment,
    val offset: IntOffset = IntOffset.Zero,
    val windowWidth: Int,
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val x: Int = when (alignment) {
            Alignment.Top,
            Alignment.Bottom,
            -> {
                // Top and Bottom share this x, which is the whole free width and does not depend
                // on the anchor: a window 1080 wide with a popup 300 wide gives x 780.
                val centerDiff: Int = windowSize.width - popupContentSize.width
                centerDiff
            }
            Alignment.Start -> {
                // In right-to-left layouts start and end swap sides, so Start puts the popup's
                // right edge at the anchor's left edge only for Ltr.
                if (layoutDirection == LayoutDirection.Ltr) {
                    anchorBounds.left - popupContentSize.width
                } else {
                    anchorBounds.right
                }
            }
            Alignment.End -> {
                if (layoutDirection == LayoutDirection.Ltr) {
                    anchorBounds.right
                } else {
                    anchorBounds.left - popupContentSize.width
                }
            }
        }
        val x2: Int = x + offset.x

        val y: Int = when (alignment) {
            Alignment.Bottom -> {
                // 优先展示在下方
                val needShowTop: Boolean = (windowWidth - anchorBounds.bottom) < (popupContentSize.height + ScreenMargin)
                if (needShowTop) {
                    val topPosition: Int = anchorBounds.top - popupContentSize.height
                    // A negative top would push the popup past the window's top edge, so it falls
                    // back to below the anchor.
                    if (topPosition >= 0) {
                        topPosition
                    } else {
                        val bottomPosition: Int = anchorBounds.bottom
                        bottomPosition
                    }
                } else {
                    anchorBounds.bottom
                }
            }

            Alignment.Top -> {
                val topPosition: Int = anchorBounds.top - popupContentSize.height
                if (topPosition >= 0) {
                    topPosition
                } else {
                    val bottomPosition: Int = anchorBounds.bottom
                    bottomPosition
                }
            }
            Alignment.Start,
            Alignment.End,
            -> {
                anchorBounds.top
            }
        }

        val y2: Int = y + offset.y

        return IntOffset(x2, y2)
    }

	companion object {
		const val ScreenMargin = 48
	}
}
