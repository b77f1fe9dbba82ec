/*
 * Builds a fixed pull-to-refresh header for SmartRefreshLayout: a vertical stack of a 16dp icon
 * over a 12sp tip text, with 12dp of padding above and below. The layout drives it through the
 * RefreshHeader callbacks as the user pulls and releases. Those callbacks only log state changes,
 * release, animation start and finish. The icon and text never change across states, and the class
 * keeps no state beyond its two child views.
 */
package com.pelneren.moss.common.ui.list.component

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common3.dpToPxInt
import app.log2.Logger
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ResourceUtils

/**
 * 通用刷新header
 */
class CommonRefreshHeader(context: Context): LinearLayout(context), RefreshHeader {

    companion object {

        private const val TAG = "RefreshHeader"

        /**
         * Each message builder is wrapped in a lambda passed as msg, so Logger decides when the
         * string is built.
         */
        private fun buildStateChangedMessage(oldState: RefreshState, newState: RefreshState) = "onStateChanged oldState: $oldState, newState: $newState"

        private fun buildReleasedMessage(height: Int, maxDragHeight: Int) = "onReleased height: $height, maxDragHeight: $maxDragHeight"

        private fun buildStartAnimatorMessage(height: Int, maxDragHeight: Int) = "onStartAnimator height: $height, maxDragHeight: $maxDragHeight"

        private fun buildFinishMessage(success: Boolean) = "onFinish success: $success"
    }

    init {
        setPadding(0, dpToPxInt(12f), 0, dpToPxInt(12f))
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val icon = ImageView(context).also {
            it.setImageDrawable(ResourceUtils.getDrawable(R.drawable.common_refresh_header_ic))
        }
        // The icon gets a fixed 16×16dp box, and the tip text below it keeps wrap_content with a
        // 4dp top margin.
        addView(icon, ViewGroup.LayoutParams(dpToPxInt(16f), dpToPxInt(16f)))
        val tips = TextView(context).also {
            it.setText(ResourceUtils.getString(R.string.feed_refresh_tips))
            it.textSize = 12f
            it.setTextColor(ResourceUtils.getColor(R.color.text_01))
        }
        addView(tips, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(4f)
        })
    }

    override fun getView(): View {
        // The header is its own view, so the layout places this LinearLayout directly.
        return this@CommonRefreshHeader
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // With Translate, the header moves along with the content as it is pulled, instead of
        // staying fixed behind it.
        return SpinnerStyle.Translate
    }

    /**
     * Theme colors are ignored, so the icon and text keep their resource-defined look.
     */
    override fun setPrimaryColors(vararg colors: Int) {

    }

    /**
     * Each transition is logged, but the Refreshing, RefreshFinish and else branches are all
     * empty, so nothing visible changes with the state.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        Logger.logInfo(tag = TAG, msg = { buildStateChangedMessage(oldState, newState) })
        when(newState) {
            RefreshState.Refreshing -> {
            }
            RefreshState.RefreshFinish -> {
            }

            else -> {

            }
        }
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    /**
     * Pull progress is ignored, so the header looks the same at every drag distance.
     */
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        // Returning false tells the layout that this header does not take horizontal drag.
        return false
    }

    /**
     * The kernel is not kept, so the header cannot drive the layout on its own.
     */
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        Logger.logInfo(tag = TAG, msg = { buildReleasedMessage(height, maxDragHeight) })
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        Logger.logInfo(tag = TAG, msg = { buildStartAnimatorMessage(height, maxDragHeight) })
    }

    /** The header never opens by itself. */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    /**
     * The returned 500 is the delay in milliseconds the layout waits before closing the header,
     * the same for success and failure.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        Logger.logInfo(tag = TAG, msg = { buildFinishMessage(success) })
        return 500
    }
}
