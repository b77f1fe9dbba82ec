/*
 * Draws a horizontal row of rounded bars, one per page: the current page is wide and the rest are
 * narrow, and a change of page can be animated. Sizes and colors start from dp defaults scaled by
 * screen density, can be overridden by XML attributes during init, and later by updateSizes and
 * setColors. setCurrentPage and setCurrentPageWrapped turn a position into a valid index, then
 * either assign it directly or go through animateToPage. animateToPage records the old page in
 * previousPage and drives progress from 0 to 1, and onDraw interpolates the size and color of
 * those two bars by progress. onMeasure sizes the view for one selected bar plus pageCount−1
 * normal bars.
 */
package com.pelneren.moss.common.uikit.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.pelneren.moss.common.uikit.R
import kotlin.jvm.JvmOverloads

/**
 * 页面指示器 View
 *
 * 自定义 View 实现分页指示器:
 * - 选中态: 白色宽矩形(50 x 2dp)
 * - 普通态: 半透明白色窄矩形(12 x 2dp)
 *
 * 支持可配置的颜色、尺寸和动画过渡。
 *
 * @see com.pelneren.moss.common.uikit.R.styleable.PageIndicator
 */
class PageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Holds the one running animation so that animateToPage and onDetachedFromWindow can cancel
     * it.
     */
    private var animator: ValueAnimator? = null

    /**
     * 页面总数
     */
    var pageCount = 0
        set(value) {
            // Negative counts are stored as 0. currentPage is clamped into the new range: with
            // currentPage 4, setting pageCount to 3 moves it to 2. requestLayout is needed because
            // the measured width depends on the count.
            if (value != field) {
                field = value.coerceAtLeast(0)
                currentPage = if (field > 0) currentPage.coerceIn(0, field - 1)else 0
                requestLayout()
                invalidate()
            }
        }

    /**
     * 当前页码(从 0 开始)
     */
    var currentPage = 0
        /**
         * Outside code changes the page only through setCurrentPage or setCurrentPageWrapped,
         * which bring the position into range first.
         */
        private set

    /**
     * 之前页码(用于动画)
     */
    private var previousPage = -1

    /**
     * One paint is reused for every bar. onDraw only changes its color.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // ==================== 配置属性 ====================
    /**
     * 屏幕密度
     */
    private val density = context.resources.displayMetrics.density

    /**
     * 选中项宽度(px)
     */
    private var selectedWidth = DEFAULT_SELECTED_WIDTH * density  // 50dp

    /**
     * 选中项高度(px)
     */
    private var selectedHeight = DEFAULT_SELECTED_HEIGHT * density  // 2dp

    /**
     * 普通项宽度(px)
     */
    private var normalWidth = DEFAULT_NORMAL_WIDTH * density     // 12dp

    /**
     * 普通项高度(px)
     */
    private var normalHeight = DEFAULT_NORMAL_HEIGHT * density     // 2dp

    /**
     * 圆角半径(px)
     */
    private var cornerRadius = DEFAULT_CORNER_RADIUS * density    // 26dp
    // ==================== 间距属性 ====================

    /**
     * 项间距(px)
     */
    private var itemSpacing = DEFAULT_ITEM_SPACING * density      // 7dp

    /**
     * 选中项颜色
     */
    private var selectedColor: Int = 0

    /**
     * 普通项颜色(半透明白)
     */
    private var normalColor: Int = 0

    // ==================== 动画相关属性 ====================
    /**
     * 动画进度(0-1)
     */
    private var progress = 1f

    /**
     * setDefaultColors must run first, because readAttributes passes the current colors as
     * fallbacks to getColor; an attribute missing from XML then keeps the default.
     */
    init {
        setDefaultColors()
        readAttributes(attrs)
    }

    /**
     * 使用动画切换到指定页面
     *
     * @param position 目标页码
     */
    private fun animateToPage(position: Int) {
        // 取消之前的动画
        animator?.cancel()

        // 记录之前的页码
        previousPage = currentPage
        // currentPage changes at once. The animation affects only how the bars are drawn.
        currentPage = position

        // 创建动画
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATION_DURATION_MS
            // Each frame stores the animated fraction in progress and redraws. At the final value
            // 1, the two animated bars come out at the plain normal and selected sizes.
            addUpdateListener { animation ->
                progress = animation.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * 从 XML 属性读取配置
     *
     * @param attrs AttributeSet?
     */
    private fun readAttributes(attrs: AttributeSet?) {
        attrs?.let {
            // With null attrs nothing is read, and the density-scaled defaults stay.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.PageIndicator)
            try {
                // 页面计数
                pageCount = typedArray.getInt(R.styleable.PageIndicator_pageCount, 0).coerceAtLeast(0)
                // Read after pageCount so the clamp uses the XML count, e.g. currentPage 9 with
                // pageCount 4 becomes 3.
                currentPage = typedArray.getInt(R.styleable.PageIndicator_currentPage, 0)
                    .let { page -> if (pageCount > 0) page.coerceIn(0, pageCount - 1) else 0 }

                // 颜色
                selectedColor = typedArray.getColor(R.styleable.PageIndicator_selectedColor, selectedColor)
                // The fallback is the color set by setDefaultColors just before.
                normalColor = typedArray.getColor(R.styleable.PageIndicator_normalColor, normalColor)

                // 尺寸
                selectedWidth = typedArray.getDimension(R.styleable.PageIndicator_pi_selectedWidth, selectedWidth)
                // getDimension returns pixels, and the fallbacks are the density-scaled defaults,
                // so both cases end up in px.
                selectedHeight = typedArray.getDimension(R.styleable.PageIndicator_pi_selectedHeight, selectedHeight)
                normalWidth = typedArray.getDimension(R.styleable.PageIndicator_pi_normalWidth, normalWidth)
                normalHeight = typedArray.getDimension(R.styleable.PageIndicator_pi_normalHeight, normalHeight)

                // 间距
                itemSpacing = typedArray.getDimension(R.styleable.PageIndicator_pi_itemSpacing, itemSpacing)

                // 圆角
                cornerRadius = typedArray.getDimension(R.styleable.PageIndicator_pi_cornerRadius, cornerRadius)
            } finally {
                // The typed array is recycled in finally, even if a read throws.
                typedArray.recycle()
            }
        }
    }

    /**
     * 设置默认颜色
     */
    private fun setDefaultColors() {
        // This value is larger than Int.MAX_VALUE as a literal, so it is written as a Long and
        // converted; 0x33FFFFFF fits in an Int as written.
        selectedColor = 0xE6FFFFFF.toInt()  // 白色 90% 透明度
        normalColor = 0x33FFFFFF  // 白色 20% 透明度
    }

    /**
     * 颜色线性插值
     * @param color1 起始颜色
     * @param color2 目标颜色
     * @param fraction 插值比例 0-1
     */
    fun blendColor(color1: Int, color2: Int, fraction: Float): Int {
        // Channels are taken out by shift and mask. The 0xFF mask removes the sign bits that shr
        // copies in when alpha is 0x80 or more.
        val a1 = color1 shr 24 and 0xFF
        val r1 = color1 shr 16 and 0xFF
        val g1 = color1 shr 8 and 0xFF
        val b1 = color1 and 0xFF

        val a2 = color2 shr 24 and 0xFF
        val r2 = color2 shr 16 and 0xFF
        val g2 = color2 shr 8 and 0xFF
        val b2 = color2 and 0xFF

        // Each channel is interpolated linearly and truncated. Example: from 0xE6FFFFFF to
        // 0x33FFFFFF at 0.5, alpha is 230 + (51 − 230) × 0.5 = 140.5, which becomes 140; RGB stays
        // 255.
        val a = (a1 + (a2 - a1) * fraction).toInt()
        val r = (r1 + (r2 - r1) * fraction).toInt()
        val g = (g1 + (g2 - g1) * fraction).toInt()
        val b = (b1 + (b2 - b1) * fraction).toInt()

        // Packs the four channels back into an ARGB int.
        return (a shl 24) or (r shl 16) or (g shl 8) or b
    }

    /**
     * 设置自定义颜色
     *
     * @param selected 选中项颜色
     * @param normal 普通项颜色
     */
    fun setColors(selected: Int, normal: Int) {
        // Colors do not affect measurement, so a redraw is enough.
        selectedColor = selected
        normalColor = normal
        invalidate()
    }

    /**
     * 设置当前页面
     * 
     * @param position 目标页码
     * @param animate 是否使用过渡动画(默认:true)
     */
    fun setCurrentPage(position: Int, animate: Boolean = true) {
        // Ignored while there are no pages.
        if (pageCount <= 0) return

        // Out-of-range positions clamp to the nearest end, e.g. 7 with 5 pages gives 4, whereas
        // setCurrentPageWrapped wraps around instead.
        val validPosition = position.coerceIn(0, pageCount - 1)
        // Asking for the page already shown does nothing and does not restart any animation.
        if (validPosition == currentPage) return

        // Animates only while attached to a window. Otherwise the page is assigned directly, and
        // previousPage and progress keep their current values.
        if (animate && isAttachedToWindow) {
            animateToPage(validPosition)
        } else {
            currentPage = validPosition
            invalidate()
        }
    }

    /**
     * 设置当前页码(自动处理边界)
     *
     * 当position超出范围时自动wrap到有效范围:
     * - position < 0: 从末尾反向计数,如 -1 → pageCount - 1
     * - position >= pageCount: 循环回到开头,如 pageCount → 0
     *
     * @param position 目标页码(可为任意整数)
     */
    fun setCurrentPageWrapped(position: Int, animate: Boolean = true) {
        if (pageCount <= 0) return

        // With pageCount 5: −1 gives 4, −7 gives offset 2 and so page 3, −5 gives offset 0 and so
        // page 0, and 12 gives 2.
        val normalizedPosition = when {
            position < 0 -> {
                // 负数:反向计数,-1 对应最后一页
                val offset = kotlin.math.abs(position) % pageCount
                // An offset of 0 means the position is a multiple of the count, so it maps to page
                // 0 rather than to pageCount.
                if (offset == 0) 0 else (pageCount - offset)
            }
            position >= pageCount -> {
                // 超出范围:循环回到开头
                position % pageCount
            }
            else -> position
        }

        // Same jump-or-animate choice as setCurrentPage, applied after wrapping.
        if (normalizedPosition != currentPage) {
            if (animate && isAttachedToWindow) {
                animateToPage(normalizedPosition)
            } else {
                currentPage = normalizedPosition
                invalidate()
            }
        }
    }

    /**
     * 设置尺寸
     */
    fun updateSizes(
        selectedWidth: Float? = null,
        selectedHeight: Float? = null,
        normalWidth: Float? = null,
        normalHeight: Float? = null,
        itemSpacing: Float? = null,
        cornerRadius: Float? = null
    ) {
        // A null argument leaves that size unchanged. The flag is set only when a supplied value
        // differs from the stored one.
        var needsRequestLayout = false

        selectedWidth?.let {
            if (it != this.selectedWidth) {
                this.selectedWidth = it
                needsRequestLayout = true
            }
        }
        selectedHeight?.let {
            if (it != this.selectedHeight) {
                this.selectedHeight = it
                needsRequestLayout = true
            }
        }
        normalWidth?.let {
            if (it != this.normalWidth) {
                this.normalWidth = it
                needsRequestLayout = true
            }
        }
        normalHeight?.let {
            if (it != this.normalHeight) {
                this.normalHeight = it
                needsRequestLayout = true
            }
        }
        itemSpacing?.let {
            if (it != this.itemSpacing) {
                this.itemSpacing = it
                needsRequestLayout = true
            }
        }
        cornerRadius?.let {
            if (it != this.cornerRadius) {
                this.cornerRadius = it
                needsRequestLayout = true
            }
        }

        // requestLayout is needed because the sizes and spacing feed onMeasure, and invalidate
        // redraws with the new values.
        if (needsRequestLayout) {
            requestLayout()
            invalidate()
        }
    }

    /**
     * Cancelling stops the update listener from invalidating a view that is no longer attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 取消动画
        animator?.cancel()
    }

    /**
     * Bars are laid out left to right from x = 0 and centered vertically in the view.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageCount <= 0) return
        var startX = 0f
        val centerY = height / 2f
        for (i in 0 until pageCount) {
            val isCurrent = i == currentPage
            // previousPage stays −1 until the first animateToPage call.
            val isPrevious = i == previousPage && previousPage != -1
            val currentW: Float
            val currentH: Float
            val currentColor: Int
            currentColor = when {
                // Before any animation has run, the current bar is drawn at the full selected size
                // and color.
                isCurrent && previousPage == -1 -> {
                    currentW = selectedWidth
                    currentH = selectedHeight
                    selectedColor
                }

                // Checked before the growing branch, so an index that is both previous and current
                // takes this shrinking path.
                isPrevious -> {
                    // 从选中项过渡到普通项
                    currentW = selectedWidth + (normalWidth - selectedWidth) * progress
                    currentH = selectedHeight + (normalHeight - selectedHeight) * progress
                    blendColor(selectedColor, normalColor, progress)
                }

                // Both animated bars use the same progress, so together they stay selectedWidth +
                // normalWidth wide. At density 1 and progress 0.5 they are 50 − 19 = 31 and 12 +
                // 19 = 31, so the row keeps its measured width.
                isCurrent && previousPage != -1 -> {
                    // 从普通项过渡到选中项
                    currentW = normalWidth + (selectedWidth - normalWidth) * progress
                    currentH = normalHeight + (selectedHeight - normalHeight) * progress
                    blendColor(normalColor, selectedColor, progress)
                }

                else -> {
                    // 普通项
                    currentW = normalWidth
                    currentH = normalHeight
                    normalColor
                }
            }
            paint.color = currentColor
            canvas.drawRoundRect(
                startX,
                centerY - currentH / 2,
                startX + currentW,
                centerY + currentH / 2,
                cornerRadius,
                cornerRadius,
                paint
            )
            // Each x position moves by the width just drawn, so bars after a resizing bar slide
            // along during the animation.
            startX += currentW + itemSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no pages, the view measures as zero by zero.
        if (pageCount <= 0) {
            // 没有设置计数时,设置空尺寸
            setMeasuredDimension(0, 0)
            return
        }

        // 计算所有项的总宽度
        // 选中项宽度 + (pageCount - 1) 个普通项宽度 + 间距
        val totalWidth = (selectedWidth + (pageCount - 1) * normalWidth + (pageCount - 1) * itemSpacing).toInt()
        val totalHeight = maxOf(selectedHeight, normalHeight).toInt()

        // Example with 3 pages at density 1: 50 + 2×12 + 2×7 = 88px wide and 2px tall. resolveSize
        // then applies the parent's measure spec.
        setMeasuredDimension(
            resolveSize(totalWidth, widthMeasureSpec),
            resolveSize(totalHeight, heightMeasureSpec)
        )
    }

    /**
     * Default sizes are in dp and are multiplied by density when the fields are set up. The
     * duration is in milliseconds.
     */
    companion object {
        // ==================== 默认尺寸(dp) ====================
        /**
         * 选中项宽度
         */
        private const val DEFAULT_SELECTED_WIDTH = 50f

        /**
         * 选中项高度
         */
        private const val DEFAULT_SELECTED_HEIGHT = 2f

        /**
         * 普通项宽度
         */
        private const val DEFAULT_NORMAL_WIDTH = 12f

        /**
         * 普通项高度
         */
        private const val DEFAULT_NORMAL_HEIGHT = 2f

        /**
         * 圆角半径
         */
        private const val DEFAULT_CORNER_RADIUS = 26f

        /**
         * 项间距
         */
        private const val DEFAULT_ITEM_SPACING = 7f  // dp

        /**
         * 动画时长
         */
        private const val ANIMATION_DURATION_MS = 300L
    }
}
