package com.pelneren.moss.common.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.litao.slider.NiftySlider
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

/**
 * 滑动区域
 *
 * @property slider NiftySlider?
 * @property touchDownX Float
 * @property dragging Boolean
 * @property pendingDownEvent MotionEvent?
 * @property touchSlop Int
 */
class SliderTouchAreaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var slider: NiftySlider? = null // 存储NiftySlider的引用
    private var touchDownX = 0f             // 记录down事件的X坐标
    private var dragging = false            // 标记是否已经开始拖动
    private var pendingDownEvent: MotionEvent? = null // 暂存down事件
    private var touchSlop = 0               // 滑动阈值
    /**
     * Generated id that marks the default touch child added in onFinishInflate.
     */
    private val touchAreaId = View.generateViewId()

    init {
        // 获取系统滑动阈值
        val configuration = ViewConfiguration.get(context)
        // Scaled slop in pixels. Horizontal movement below it is not treated as a drag.
        touchSlop = configuration.scaledTouchSlop
    }

    // 提供方法来设置NiftySlider的引用
    fun setSlider(slider: NiftySlider) {
        this.slider = slider
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false  // 重置拖动状态
                touchDownX = ev.x // 记录down事件的起始位置
                // Copied because the framework reuses ev after dispatch. The copy is replayed to
                // the slider once a drag starts, so the slider sees the gesture from its original
                // down point.
                pendingDownEvent = MotionEvent.obtain(ev) // 深拷贝MotionEvent
            }

            MotionEvent.ACTION_MOVE -> {
                // Only horizontal distance counts. Once dragging starts, every move is forwarded,
                // even if the finger comes back within the slop.
                if (abs(ev.x - touchDownX) < touchSlop && !dragging) {
                    // 滑动距离小于阈值，不触发拖动，并且没有拖动中
                    return super.dispatchTouchEvent(ev) // 交给父类处理
                } else {
                    dragging = true // 滑动距离足够，标记为拖动
                    // 发送暂存的down事件和当前的move事件给NiftySlider
                    pendingDownEvent?.also {
                        // The stored down is sent only once, just before the first move that
                        // starts the drag.
                        slider?.onTouchEvent(it)  // 发送down事件
                    }
                    pendingDownEvent = null // 清空暂存的down事件
                    slider?.onTouchEvent(ev) // 发送当前事件到NiftySlider
                    // The slider receives the move in addition to the normal dispatch to children.
                    return super.dispatchTouchEvent(ev) // 继续正常分发
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Up or cancel reaches the slider only after a drag has started, so a tap never
                // moves the slider.
                if (dragging) {
                    // 如果是拖动状态，正常将事件发送给NiftySlider
                    slider?.onTouchEvent(ev)
                }
                pendingDownEvent = null // 清空暂存的down事件
            }
        }
        // Down events, and any action not handled above, go through normal dispatch only.
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 默认 view
        if (findViewById<View>(touchAreaId) == null) {
            // Create a new TextView
            val newTextView = TextView(context).apply {
                id = touchAreaId
                // Clickable so it consumes the down event. Without a consumer, this layout would
                // not receive the move and up events that drive the slider.
                isClickable = true
            }
            // Set layout params for the new TextView
            val layoutParams = LayoutParams(
                LayoutParams.MATCH_CONSTRAINT,
                LayoutParams.MATCH_CONSTRAINT
            ).apply {
                // Constrain the new TextView to all edges of the parent view
                endToEnd = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
            }

            // Add the new TextView to this layout
            addViewInLayout(newTextView, 0, layoutParams)
        }
    }
}
