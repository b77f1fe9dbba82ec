/*
 * A text view that the user drags with a finger and that still reports clicks. On down it records
 * the offset between the view's position and the raw touch point. On each move it places the view
 * at the raw point plus that offset, clamped inside the parent when the parent's size is known. On
 * up it calls performClick only for a short press that barely moved. The parent size is refreshed
 * on attach, on layout and on each down, and the saved value is used whenever the parent reports
 * zero.
 */
package com.mm.uniapp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.abs

/**
 * 可拖动的 TextView
 * 支持在父容器范围内自由拖动
 * 支持点击事件
 */
open class DraggableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Holds x minus rawX at down, so rawX plus this offset gives a new x that keeps the grabbed
     * point under the finger.
     */
    private var touchOffsetX: Float = 0f // 触摸点相对于原点的偏移
    private var touchOffsetY: Float = 0f
    private var startX: Float = 0f // 起始位置
    private var startY: Float = 0f
    private var downRawX: Float = 0f // 按下时的绝对坐标
    private var downRawY: Float = 0f
    /**
     * Saved parent size, which can be zero until the parent is laid out.
     */
    private var parentWidth: Int = 0
    private var parentHeight: Int = 0
    private var touchDownTime: Long = 0
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * 获取父容器尺寸（优先使用父容器，如果父容器尺寸无效则使用已保存的尺寸）
     */
    private fun getParentSize(): Pair<Int, Int> {
        val parentView = parent as? View
        return if (parentView != null) {
            // 如果父容器有有效尺寸，使用父容器尺寸
            val width = if (parentView.width > 0) parentView.width else parentWidth
            val height = if (parentView.height > 0) parentView.height else parentHeight
            Pair(width, height)
        } else {
            // 否则使用已保存的尺寸
            Pair(parentWidth, parentHeight)
        }
    }

    /**
     * 更新父容器尺寸
     */
    private fun updateParentSize() {
        val parentView = parent as? View
        if (parentView != null) {
            parentWidth = parentView.width
            parentHeight = parentView.height
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 在视图附加到窗口后更新父容器尺寸
        updateParentSize()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 当布局完成后更新父容器尺寸
        updateParentSize()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 在按下时更新父容器尺寸，确保使用最新值
                updateParentSize()
                // 记录触摸偏移和起始位置
                touchOffsetX = x - event.rawX
                touchOffsetY = y - event.rawY
                downRawX = event.rawX
                downRawY = event.rawY
                touchDownTime = System.currentTimeMillis()
                startX = x
                startY = y
                // 请求父容器不要拦截触摸事件
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // 计算新位置
                val newX = event.rawX + touchOffsetX
                val newY = event.rawY + touchOffsetY

                // 获取父容器尺寸
                val (parentW, parentH) = getParentSize()

                // 限制在父容器范围内（如果父容器尺寸有效）
                val finalX = if (parentW > 0) {
                    // Example: parent 1080 wide, view 200 wide, so x stays within 0..880; a view
                    // wider than its parent gets an upper bound of 0.
                    newX.coerceIn(0f, (parentW - width).coerceAtLeast(0).toFloat())
                } else {
                    // With the parent size unknown, the view moves without bounds.
                    newX
                }

                val finalY = if (parentH > 0) {
                    newY.coerceIn(0f, (parentH - height).coerceAtLeast(0).toFloat())
                } else {
                    newY
                }

                // 更新 View 位置
                x = finalX
                y = finalY
                return true
            }

            MotionEvent.ACTION_UP -> {
                // 判断是否为点击事件（移动距离小于 touchSlop 且时间很短）
                val deltaX = abs(event.rawX - downRawX)
                val deltaY = abs(event.rawY - downRawY)
                // The timing uses wall-clock time from down to up.
                val timeDelta = System.currentTimeMillis() - touchDownTime

                // A click needs release before the long-press timeout and movement under the slop on
                // both axes. A slower press or a short drag gives no click.
                if (timeDelta < ViewConfiguration.getLongPressTimeout() && deltaX < touchSlop && deltaY < touchSlop) { // 移动距离很小且时间很短，视为点击
                    performClick()
                }
                // Up is always consumed, so a drag never turns into a click.
                return true
            }

            else -> return super.onTouchEvent(event)
        }
    }

}
