/*
 * Draws a small pill-shaped tag whose look is picked by the integer passed to setTagType. Type 1
 * shows a Hot label followed by an icon, 2 shows a New label, 3 shows a Free label with a leading
 * icon, and any other value hides the view. A single GradientDrawable is built once and set as the
 * label's background, and each style method only recolors it. A layout listener on the label
 * resets that drawable's corner radius to half the label's height. Each style method sets the
 * label's padding, compound drawables, text and color and the icon's visibility, so switching
 * types on the same view replaces what the previous type set.
 */
package com.pelneren.moss.common.uikit.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ui.util.DisplayUtils
import app.ui.util.applyH9LabelM
import app.ui.util.applyH9LabelSeMi
import com.pelneren.moss.common.uikit.R
import kotlin.jvm.JvmOverloads

/**
 * 标签视图
 *
 * 使用统一的 background，通过颜色区分不同状态
 * - Hot（热门）：使用 error_fill 颜色，带 hot 图标
 * - New（最新）：使用 feed_tag_cell_new_bg 颜色
 */
class LabelTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    /**
     * Type codes matched in setTagType. They are private, so callers pass the raw ints 1, 2 or 3.
     */
    companion object {
        private const val TYPE_HOT = 1
        private const val TYPE_NEW = 2
        private const val TYPE_FREE = 3

        private const val ICON_WIDTH_DP = 14

        /**
         * Serves as both the view's minimum height and the hot icon's height. Every dp constant
         * here is converted with DisplayUtils.intDpToPx at the point of use.
         */
        private const val TAG_HEIGHT_DP = 20
        private const val HOT_HORIZONTAL_PADDING_DP = 6
        private const val NEW_HORIZONTAL_PADDING_DP = 6
        private const val TAG_VERTICAL_PADDING_DP = 2

        // Free tag padding
        private const val FREE_HORIZONTAL_PADDING_DP = 4
        /**
         * Free uses 3dp vertical and 4dp horizontal padding, where Hot and New use 2dp and 6dp.
         */
        private const val FREE_VERTICAL_PADDING_DP = 3
        private const val FREE_ICON_SIZE_DP = 10
        private const val FREE_ICON_PADDING_DP = 2

        /**
         * Called from the label's layout listener. Only top and bottom are read: half the laid-out
         * height gives fully round ends, e.g. a label 60px tall gets radius 30f.
         */
        private fun updateCornerRadius(
            tag: LabelTagView,
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            tag.background.cornerRadius = (bottom - top) / 2f
        }
    }
    
    /**
     * Must be declared before label, because createLabelView reads it while label is being
     * initialized; with the order reversed the label would receive a null background.
     */
    private val background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
    }

    /**
     * The label sits first in the horizontal row and carries the shared pill background.
     */
    private val label: TextView = createLabelView()

    /**
     * Added after the label in the row. Only the Hot style makes it visible.
     */
    private val hotIcon = AppCompatImageView(context).apply {
        setImageResource(R.drawable.uikit_label_tag_hot_icon)
        visibility = android.view.View.GONE
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Lets the hot icon, pulled left by a negative margin, draw across the label's edge
        // without being clipped.
        clipChildren = false
        clipToPadding = false
        minimumHeight = DisplayUtils.intDpToPx(TAG_HEIGHT_DP)

        // The label wraps its content, so its text size and padding decide the pill's height and
        // corner radius.
        addView(
            label,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        )

        addView(
            hotIcon,
            LayoutParams(
                DisplayUtils.intDpToPx(ICON_WIDTH_DP),
                DisplayUtils.intDpToPx(TAG_HEIGHT_DP)
            ).also {
                // A negative 6dp start margin overlaps the icon with the last 6dp of the label,
                // the same width as the Hot horizontal padding.
                it.marginStart = -DisplayUtils.intDpToPx(6)
            }
        )
    }

    private fun createLabelView(): TextView {
        // If the AppCompat constructor throws a RuntimeException, a plain TextView is used instead
        // and gets the same setup below.
        val view = try {
            AppCompatTextView(context, null, 0)
        } catch (e: RuntimeException) {
            TextView(context, null, 0)
        }
        return view.apply {
            gravity = Gravity.CENTER
            // Without font padding, the label's height comes from its text style and explicit
            // padding, and that height feeds the corner radius.
            includeFontPadding = false
            background = this@LabelTagView.background
            // Fires on every layout pass, so the radius follows height changes after text, style
            // or padding changes.
            addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                updateCornerRadius(this@LabelTagView, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }
        }
    }

    private fun applyHotStyle() {
        label.apply {
            // Hot 标签：文字不带图标，hot 图标单独显示在右侧
            setCompoundDrawables(null, null, null, null)
            // Padding is set again on every call because the Free style uses different values on
            // the same label.
            setPadding(
                DisplayUtils.intDpToPx(HOT_HORIZONTAL_PADDING_DP),
                DisplayUtils.intDpToPx(TAG_VERTICAL_PADDING_DP),
                DisplayUtils.intDpToPx(HOT_HORIZONTAL_PADDING_DP),
                DisplayUtils.intDpToPx(TAG_VERTICAL_PADDING_DP)
            )
            applyH9LabelSeMi(this, true)
            setText(R.string.tab_tag_hot)
            setTextColor(ContextCompat.getColor(context, R.color.text_08))
        }

        // Recoloring the shared drawable changes only the label's pill. The icon has no background
        // of its own.
        background.setColor(
            ContextCompat.getColor(context, R.color.error_fill)
        )

        // The New and Free styles set this back to GONE, so the icon takes no space for them.
        hotIcon.visibility = View.VISIBLE
    }

    private fun applyNewStyle() {
        label.apply {
            // New 标签：不显示图标，仅显示带颜色的文字
            setCompoundDrawables(null, null, null, null)
            setPadding(
                DisplayUtils.intDpToPx(NEW_HORIZONTAL_PADDING_DP),
                DisplayUtils.intDpToPx(TAG_VERTICAL_PADDING_DP),
                DisplayUtils.intDpToPx(NEW_HORIZONTAL_PADDING_DP),
                DisplayUtils.intDpToPx(TAG_VERTICAL_PADDING_DP)
            )
            applyH9LabelSeMi(this, true)
            setText(R.string.tab_tag_new)
            setTextColor(ContextCompat.getColor(context, R.color.text_07))
        }
        
        background.setColor(
            ContextCompat.getColor(context, R.color.feed_tag_cell_new_bg)
        )
        
        hotIcon.visibility = View.GONE
    }

    private fun applyFreeStyle() {
        // setCompoundDrawables draws with the drawable's own bounds, so a 10dp square is set here.
        // If the resource lookup returns null, the label gets no icon.
        val drawable = ContextCompat.getDrawable(context, R.drawable.uikit_label_tag_free_icon)?.apply {
            setBounds(
                0,
                0,
                DisplayUtils.intDpToPx(FREE_ICON_SIZE_DP),
                DisplayUtils.intDpToPx(FREE_ICON_SIZE_DP)
            )
        }
        label.apply {
            setCompoundDrawables(drawable, null, null, null)
            // Adds a 2dp gap between the free icon and the text.
            compoundDrawablePadding = DisplayUtils.intDpToPx(FREE_ICON_PADDING_DP)
            setPadding(
                DisplayUtils.intDpToPx(FREE_HORIZONTAL_PADDING_DP),
                DisplayUtils.intDpToPx(FREE_VERTICAL_PADDING_DP),
                DisplayUtils.intDpToPx(FREE_HORIZONTAL_PADDING_DP),
                DisplayUtils.intDpToPx(FREE_VERTICAL_PADDING_DP)
            )
            // Free uses applyH9LabelM, while Hot and New use applyH9LabelSeMi.
            applyH9LabelM(this, true)
            setText(R.string.tab_tag_free)
            setTextColor(ContextCompat.getColor(context, R.color.text_08))
        }
        background.setColor(ContextCompat.getColor(context, R.color.mask_01))
        hotIcon.visibility = View.GONE
    }

    /**
     * Null or unknown values hide the view and return before the VISIBLE line below. The style
     * methods never change the view's own visibility, so that line shows the tag again after it
     * was hidden.
     */
    fun setTagType(tagType: Int?) {
        when (tagType) {
            TYPE_HOT -> applyHotStyle()
            TYPE_NEW -> applyNewStyle()
            TYPE_FREE -> applyFreeStyle()
            else -> {
                visibility = View.GONE
                return
            }
        }
        visibility = View.VISIBLE
    }
}
