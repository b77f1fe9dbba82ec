/*
 * Shows a guide bubble in a PopupWindow next to an anchor view, styled and placed from
 * GuideParams. showGuide builds and styles the content, measures it unconstrained, and stores the
 * window in popupWindow. It then defers the actual show through ActivityTracker.waitResumed and
 * post, where the placement picks the show call. A pre-draw hook recomputes the arrow margin from
 * on-screen bounds. The popupWindow field is shared by dismiss, showGuide and the dismiss
 * listener, which clears it 300 ms later unless another popup has replaced it.
 */
package app.guide

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.transition.Fade
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.view.doOnPreDraw
import app.common3.ActivityTracker
import app.common3.dpToPxRoundedInt
import app.common3.mainHandler
import app.databinding.CommonGuidePopupBinding
import app.log2.Logger
import com.pelneren.moss.common.util.getScreenWidth
import com.pelneren.moss.common.util.isContextActive
import com.pelneren.moss.common.util.post
import com.pelneren.moss.common.util.setHeight
import com.pelneren.moss.common.util.setWidth
import kotlin.math.abs

class GuidePopupWindow {

    /**
     * Set as soon as showGuide builds a window, before it is shown. Cleared by dismiss(), or 300
     * ms after the window closes itself.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Returns true whenever a window is held, even one that has already closed itself, so
     * showGuide can tell that a guide was just active.
     */
    fun dismiss(): Boolean {
        val popupWindow = popupWindow
        return if (popupWindow != null) {
            popupWindow.dismiss()
            this.popupWindow = null
            true
        } else {
            false
        }
    }

    fun showGuide(anchorView: View?, param: GuideParams) {
        // A popup that is already showing is only dismissed, no new one is shown
        if (dismiss()) {
            return
        }
        anchorView ?: return
        val context = anchorView.context
        val newPopupWindow = PopupWindow(context)
        newPopupWindow.enterTransition = Fade()
        newPopupWindow.exitTransition = Fade()
        newPopupWindow.setBackgroundDrawable(null)
        val popupContent = CommonGuidePopupBinding.inflate(LayoutInflater.from(context))
        newPopupWindow.contentView = popupContent.root
        // The listeners run in the companion with this holder passed in. The close arrow dismisses
        // the window directly, while a content tap goes through dismiss() and so also clears the
        // field at once.
        newPopupWindow.setOnDismissListener { onDismissed(param, this) }
        popupContent.arrowBottom.setOnClickListener { onCloseClick(param, newPopupWindow, it) }
        newPopupWindow.contentView.setOnClickListener { onContentClick(param, this, it) }
        // Runs before each draw of the content, so the arrow margin is recomputed from real screen
        // positions once the popup has been laid out.
        newPopupWindow.contentView.doOnPreDraw {
            alignArrow(this, anchorView, popupContent, param)
        }
        newPopupWindow.isFocusable = false
        newPopupWindow.isOutsideTouchable = true
        param.bubbleConfig?.let { markResource ->
            if (markResource.isPicture) {
                var popupWidth = markResource.getPictureWidthValue().dpToPxRoundedInt()
                var popupHeight = markResource.getPictureHeightValue().dpToPxRoundedInt()
                // Picture bubbles are capped at the screen width minus 8 dp, keeping the aspect
                // ratio: a 1200x600 px picture with a 1072 px cap becomes 1072x536, with the
                // height truncated.
                with(context.getScreenWidth() - 8.dpToPxRoundedInt()) {
                    if (popupWidth > this) {
                        popupHeight = (this.toFloat() / popupWidth * popupHeight).toInt()
                        popupWidth = this
                    }
                }
                popupContent.backgroundIv.setWidth(popupWidth)
                popupContent.backgroundIv.setHeight(popupHeight)
            }
        }
        // executePendingBindings applies the bound values now rather than on the next frame, so
        // the measurement below already sees the bound text and sizes.
        popupContent.param = param
        popupContent.executePendingBindings()
        // The same color tints the container and the arrow images so bubble and arrows match. A
        // container background that isn't a GradientDrawable keeps its own color.
        param.backgroundColor?.let { color ->
            (popupContent.guideContainer.background as? GradientDrawable)?.setColor(color)
            arrayOf(
                popupContent.arrowStart,
                popupContent.arrowEnd,
                popupContent.arrowTop,
                popupContent.contentAlphaView,
            ).forEach {
                it.imageTintList = ColorStateList.valueOf(color)
            }
        }
        param.guideTextColor?.let { textColor ->
            popupContent.messageText.setTextColor(textColor)
        }
        // Measuring with unspecified specs gives the content its wanted size, which postShow reads
        // through measuredWidth and measuredHeight for its offsets.
        newPopupWindow.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        ActivityTracker.waitResumed {
            postShow(
                param, anchorView, popupContent, newPopupWindow, context,
            )
        }
        // Stored before the deferred show runs, so a second showGuide call in between dismisses
        // this window and returns without showing a new one.
        popupWindow = newPopupWindow
    }

    /**
     * Only TOP and BOTTOM use the arrow margin. It is derived from the center of contentAlphaView
     * for TOP, or arrowStart otherwise, together with the anchor's screen bounds, then rebound so
     * the layout moves the arrow before this frame draws.
     */
    private fun positionArrow(anchorView: View, popupContent: CommonGuidePopupBinding, param: GuideParams) {
        if ((param.popupLocation == Placement.TOP || param.popupLocation == Placement.BOTTOM)) {
            val anchorLocation = getBoundsOnScreen(anchorView)
            val arrowRectF = getBoundsOnScreen(
                if (param.popupLocation == Placement.TOP) popupContent.contentAlphaView else popupContent.arrowStart,
            )
            val arrowCenter = (arrowRectF.left + arrowRectF.right) / 2
            param.arrowMarginRight =
                arrowCenter - (anchorLocation.right + anchorLocation.right) / 2 + anchorLocation.width() / 2
            popupContent.param = param
            popupContent.executePendingBindings()
        }
    }

    companion object {

        val TAG = "GuidePopupWindow"

        val MARGIN = 10.dpToPxRoundedInt()

        /**
         * Runs the caller's click action, then dismiss() closes the window and clears the field
         * immediately.
         */
        private fun onContentClick(param: GuideParams, popup: GuidePopupWindow, view: View) {
            param.onClickListener.invoke()
            popup.dismiss()
        }

        /**
         * Closes the window directly, so the field is left for onDismissed's delayed check to
         * clear.
         */
        private fun onCloseClick(param: GuideParams, window: PopupWindow, view: View) {
            param.onCancelListener?.invoke()
            window.dismiss()
        }

        private fun alignArrow(
            popup: GuidePopupWindow, anchorView: View, popupContent: CommonGuidePopupBinding, param: GuideParams,
        ) {
            popup.positionArrow(anchorView, popupContent, param)
        }

        private fun onDismissed(param: GuideParams, popup: GuidePopupWindow) {
            Logger.logDebug(tag = TAG) { "dismiss" }
            param.onDismissListener?.invoke()
            // Captures the held window, which is null if dismiss() already ran. After 300 ms the
            // field is cleared only if it still holds the same object, so a newer popup is kept.
            // Until then showGuide's dismiss() returns true, so a tap on the anchor that closed
            // the popup by touching outside it doesn't reopen it at once.
            val dismissed = popup.popupWindow
            mainHandler.postDelayed({ if (popup.popupWindow === dismissed) clearPopupWindow(popup) }, 300)
        }

        private fun clearPopupWindow(popup: GuidePopupWindow) {
            popup.popupWindow = null
        }

        private fun postShow(
            param: GuideParams,
            anchorView: View,
            popupContent: CommonGuidePopupBinding,
            newPopupWindow: PopupWindow,
            context: Context,
        ) {
            post {
                Logger.logDebug(tag = TAG) { "show" }
                when (param.popupLocation) {
                    Placement.TOP -> {
                        val anchorLocation = getBoundsOnScreen(anchorView)
                        Logger.logInfo(
                            tag = "xx",
                        ) {
                            "anchorLocation: $anchorLocation, popupContentHeight: ${popupContent.root.measuredHeight}"
                        }
                        val popupContentHeight = popupContent.root.measuredHeight
                        val popupContentWidth = popupContent.root.measuredWidth
                        val arrowViewWidth = popupContent.arrowStart.measuredWidth
                        // Centers the popup on the anchor, shifted by half the arrow width. For
                        // example, anchor left 100, anchor width 200, popup 400 and arrow 40 give
                        // 100 + 100 - 200 + 20 = 20.
                        val anchorX =
                            anchorLocation.left + anchorLocation.width() / 2 - popupContentWidth / 2 + arrowViewWidth / 2
                        // The top sits above the anchor by the pre-measured height plus yOffset.
                        newPopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, anchorX,
                            anchorLocation.top - popupContentHeight - param.yOffset)
                        //popup 在 layout 之前 show，实际布局后的内容高度可能与预先测量的不同
                        //故在 show 之后、绘制之前按实际高度 update 一次
                        newPopupWindow.contentView.doOnPreDraw {
                            // Only a height change of more than 20 px moves the window, and the
                            // update recomputes y from the new height.
                            if (abs(newPopupWindow.contentView.measuredHeight - popupContentHeight) > 20) {
                                Logger.logInfo(tag = "xx") { "go here" }
                                newPopupWindow.update(anchorX, anchorLocation.top - newPopupWindow.contentView.measuredHeight,
                                    newPopupWindow.contentView.measuredWidth, newPopupWindow.contentView.measuredHeight)
                            }
                        }
                    }
                    Placement.BOTTOM -> {
                        // Centers the popup horizontally below the anchor: a 400 px popup under a
                        // 200 px anchor shifts left by 100, plus xOffset.
                        val offsetX =
                            param.xOffset - (popupContent.root.measuredWidth - anchorView.measuredWidth) / 2
                        newPopupWindow.showAsDropDown(anchorView, offsetX, param.yOffset)
                    }
                    Placement.RIGHT -> {
                        // Starts at the anchor's right edge. Raising it by half of the content
                        // height plus the anchor height centers it vertically: the drop-down top
                        // anchorTop + aH, minus (cH + aH) / 2, gives anchorTop + aH / 2 - cH / 2.
                        newPopupWindow.showAsDropDown(anchorView, param.xOffset + anchorView.measuredWidth,
                            param.yOffset - (newPopupWindow.contentView.measuredHeight + anchorView.measuredHeight) / 2)
                    }
                    else -> {
                        // Every other placement uses the same centered drop-down as BOTTOM.
                        val offsetX =
                            param.xOffset - (popupContent.root.measuredWidth - anchorView.measuredWidth) / 2
                        newPopupWindow.showAsDropDown(anchorView, offsetX, param.yOffset)
                    }
                }

                // A value of -1 turns auto dismissal off; any other value is the delay in
                // milliseconds.
                if (param.autoDismissDuration != -1L) {
                    mainHandler.postDelayed({ autoDismiss(context, newPopupWindow, param) },
                        param.autoDismissDuration)
                }

                param.onShownListener?.invoke()
            }
        }

        private fun autoDismiss(context: Context, window: PopupWindow, param: GuideParams) {
            // The window is closed only while isContextActive reports the context as active;
            // otherwise nothing happens.
            if (context.isContextActive()) {
                Logger.logDebug(tag = TAG) {
                    "auto dismiss:${param.autoDismissDuration}"
                }
                window.dismiss()
            }
        }
    }
}
