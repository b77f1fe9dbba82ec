/*
 * Draws a row of page indicator dots, either as circles or as segments on a rounded bar, and
 * highlights one slot. Sizes, spacing, counts, colours and style are read from styled attributes
 * once, in init. When there are more dots than visible slots, setPosition turns an absolute page
 * position into a slot index (selectedIndex). It decides using the previous position and the slot
 * last drawn, which onDraw records in lastDrawnIndex. When the highlight would stay in the same
 * slot, a slide animation moves offset, which onDraw adds to every x coordinate. onMeasure sizes
 * the view from the same counts and sizes unless the spec is exact.
 */
package com.pelneren.moss.common.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.common3.dpToPxExact
import app.common3.dpToPxRounded
import com.pelneren.moss.common.util.R
import kotlin.jvm.JvmOverloads

class SexyIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /** 当前的索引 */
    private var selectedIndex = 0
    /** 头部偏移量 */
    private var offset = 0f
    /** 每个点的宽度 */
    private val dotDefaultSize: Int
    /** 选中的点的宽度 */
    private val dotSelectedSize: Int
    /** 每个点之间距离 */
    private val dotSpacing: Int
    /** 点的个数 */
    var dotCount = 0
        private set

    /** 可见的点的个数，当前数量大于可见数量的时候，会显示滚动效果*/
    private var dotVisibleCount = 0
    /** 默认颜色 */
    private var defaultColor = 0
    /** 选中点的颜色 */
    private var selectedColor = 0
    /** 默认点的半径 */
    private val dotDefaultRadius: Float

    /** 选中点的半径 */
    private val dotSelectedRadius: Float
    /** 点是圆的还是矩形 */
    private var circle = false
    /** dotDefaultRadius 和 dotSelectedRadius的倍数 */
    private val ratio: Int
    /** 阴影半径 */
    private val shadowRadius = 4f.dpToPxRounded()
    /**
     * Corner radius shared by the bar style and by non-circle dots.
     */
    private val cornerRadius = 3f.dpToPxExact()
    /** 当前的索引用来做动画播放时使用 */
    private var lastDrawnIndex: Int? = null
    /**
     * Null until setPosition first gets past its repeat check; once set, later calls take the
     * direction-based branch instead of first placement.
     */
    private var previousPosition: Int? = null
    /**
     * Starts at 0, so a first setPosition(0) returns at once and keeps the initial slot 0.
     */
    private var lastPosition = 0
    /**
     * The running slide; an ending animation only applies its target index while this field still
     * refers to it.
     */
    private var slideAnimator: ValueAnimator? = null

    /**
     * Anti-aliased paint shared by every shape; each draw path sets its colour before drawing.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            setShadowLayer(shadowRadius.toFloat(), 0f, 0f, 0)
        }
    }

    init {
        // Defaults: selected size falls back to the default size, visible count to the dot count,
        // circle style to true and ratio to 1. getDimensionPixelOffset truncates sizes to whole
        // pixels.
        val attributeSet =
            context.obtainStyledAttributes(attrs, R.styleable.SexyIndicatorView)
        dotDefaultSize =
            attributeSet.getDimensionPixelOffset(
                R.styleable.SexyIndicatorView_dotDefaultSize,
                0
            )
        dotSelectedSize =
            attributeSet.getDimensionPixelOffset(
                R.styleable.SexyIndicatorView_dotSelectedSize,
                dotDefaultSize
            )
        dotSpacing =
            attributeSet.getDimensionPixelOffset(R.styleable.SexyIndicatorView_dotSpacing, 0)
        dotCount = attributeSet.getInt(R.styleable.SexyIndicatorView_dotCount, 0)
        dotVisibleCount =
            attributeSet.getInt(R.styleable.SexyIndicatorView_dotVisibleCount, dotCount)
        defaultColor =
            attributeSet.getColor(R.styleable.SexyIndicatorView_defaultColor, 0)
        selectedColor =
            attributeSet.getColor(R.styleable.SexyIndicatorView_selectedColor, 0)
        dotDefaultRadius = dotDefaultSize * .5f
        circle =
            attributeSet.getBoolean(R.styleable.SexyIndicatorView_isCircle, true)
        ratio = attributeSet.getInt(R.styleable.SexyIndicatorView_ratio, 1)
        dotSelectedRadius = dotSelectedSize * .5f
        attributeSet.recycle()
    }

    /**
     * 绘制圆角矩形样式的指示器 @param centerY 纵坐标中心
     */
    private fun drawRoundRectIndicator(
        canvas: Canvas,
        centerY: Float,
        paint: Paint
    ) {
        // 可见点的中心横坐标和半径
        val visiblePoints = mutableListOf<Pair<Float, Float>>()
        // Bar style ignores dotSpacing: centres sit at r*ratio, 3*r*ratio and so on. With a size
        // of 8 (r = 4), ratio 2 and 3 visible slots, the centres are 8, 24 and 40 before offset.
        var currentX = dotDefaultRadius.times(ratio).plus(offset)

        // 计算可见点的坐标
        for (i in 0 until dotVisibleCount) {
            visiblePoints.add(Pair(currentX, dotDefaultRadius))
            currentX += dotDefaultRadius * ratio * 2
        }
        // Zero visible slots draws nothing.
        if (visiblePoints.isEmpty()) return

        // 最左边的和最右边（可见）的点
        val leftMost = visiblePoints.first() // 最左边点的位置
        val rightMost = visiblePoints.last() // 最右边点的位置
        // The background bar spans from the first centre minus r*ratio to the last centre plus
        // r*ratio. In the example above that is 0 to 48.
        val leftEdge = leftMost.first - leftMost.second * ratio // 画布左坐标点
        val rightEdge = rightMost.first + rightMost.second * ratio // 画布右坐标点
        val top = centerY - dotDefaultRadius
        val bottom = centerY + dotDefaultRadius

        // 绘制底层（未选中）
        paint.color = defaultColor
        canvas.drawRoundRect(
            leftEdge,
            top,
            rightEdge,
            bottom,
            cornerRadius,
            cornerRadius,
            paint
        )

        // 选中的索引在可见点中的
        val visibleIndex = selectedIndex
        // A selectedIndex outside the visible slots leaves only the background bar. In the
        // example, slot 1 paints the segment from 16 to 32 over it.
        if (visibleIndex >= 0 && visibleIndex < visiblePoints.size) {
            val selectedPoint = visiblePoints[visibleIndex] // 选中点的坐标
            val selectedX = selectedPoint.first
            val selectedItemWidth = selectedPoint.second

            // 绘制选中点
            paint.color = selectedColor
            canvas.drawRoundRect(
                selectedX - selectedItemWidth * ratio,
                top,
                selectedX + selectedItemWidth * ratio,
                bottom,
                cornerRadius,
                cornerRadius,
                paint
            )
        }
    }

    /**
     * 画点
     * @param cx 横坐标
     * @param cy 纵坐标
     * @param radius 半径
     * @param paint 画笔
     */
    private fun drawDot(canvas: Canvas, cx: Float, cy: Float, radius: Float, paint: Paint) {
        if (circle) {
            canvas.drawCircle(cx, cy, radius, paint)
        } else {
            // The rectangle starts at cx - radius and is radius*ratio*2 wide. With ratio 1 it is
            // centred on cx; a larger ratio extends it only to the right, and its height stays
            // 2*radius.
            val rectWidth = radius * ratio * 2
            canvas.drawRoundRect(
                cx - radius,  // 左
                cy - radius,  // 上
                cx - radius + rectWidth,  // 右
                cy + radius,  // 下
                cornerRadius,
                cornerRadius,
                paint
            )
        }
    }

    /**
     * 动画播放
     *
     * @param toLeft 是否向左移动
     */
    private fun animateSelection(toLeft: Boolean, newIndex: Int) {
        // The slide distance is one default dot size plus spacing, negative when toLeft. It runs
        // for 300 ms after a 32 ms delay, and offset shifts every drawn dot, highlight included.
        if (toLeft) {
            // 向左移动
            val tempAnim = ValueAnimator.ofFloat(
                0f,
                -(dotSpacing + dotDefaultSize).toFloat()
            )
            slideAnimator = tempAnim
            tempAnim.startDelay = 32L
            tempAnim.duration = 300
            tempAnim.addUpdateListener { animation ->
                offset =
                    (animation.animatedValue as Float)
                invalidate()
            }
            tempAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    offset = 0f
                    // Cancelling also reaches onAnimationEnd. setPosition clears slideAnimator
                    // before cancelling, so a replaced animation only resets offset and never
                    // writes its stale index.
                    if (slideAnimator === animation) selectedIndex = newIndex
                    invalidate() // 更新状态
                }
            })
            tempAnim.start()
        } else {
            // 向右移动
            val tempAnim = ValueAnimator.ofFloat(
                0f,
                (dotSpacing + dotDefaultSize).toFloat()
            )
            slideAnimator = tempAnim
            tempAnim.startDelay = 32L
            tempAnim.duration = 300
            tempAnim.addUpdateListener { animation ->
                offset =
                    (animation.animatedValue as Float)
                invalidate()
            }
            tempAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    offset = 0f
                    if (slideAnimator === animation) selectedIndex = newIndex
                    invalidate() // 更新状态
                }
            })
            tempAnim.start()
        }
    }

    /**
     * 设置颜色
     *
     * @param defaultColor  默认颜色
     * @param selectedColor 选中的颜色
     */
    fun setColors(defaultColor: Int?, selectedColor: Int?) {
        // Passing null for both leaves the colours unchanged and skips the redraw.
        if (defaultColor == null && selectedColor == null) return
        if (this.defaultColor == defaultColor && this.selectedColor == selectedColor) return
        // A null argument keeps that colour, so one colour can be changed alone.
        if (defaultColor != null) {
            this.defaultColor = defaultColor
        }
        if (selectedColor != null) {
            this.selectedColor = selectedColor
        }
        invalidate()
    }

    /**
     * 设置indicator数量
     *
     * @param count dot的总个数
     * @param visibleCount 显示的数量
     */
    fun setDotCount(count: Int, visibleCount: Int? = null) {
        // A null visibleCount never equals the current value, so calls without it always go on and
        // make every dot visible.
        if (this.dotCount == count && visibleCount == this.dotVisibleCount) return
        this.dotCount = count
        if (visibleCount != null) {
            dotVisibleCount = visibleCount
        } else {
            dotVisibleCount = count
        }
        // A relayout is needed because the non-exact width in onMeasure depends on the counts.
        requestLayout()
        invalidate()
    }

    /**
     * 设置当前的索引位置，用来触发动画效果
     */
    fun setPosition(position: Int) {
        if (lastPosition == position) return
        lastPosition = position
        // The field is cleared before cancel() so the end callback sees itself as replaced; offset
        // then returns to 0.
        slideAnimator?.let { slideAnimator = null; it.cancel() }
        // With every dot visible there is no scrolling window, and the slot is the position
        // itself.
        if (this.dotCount == this.dotVisibleCount) {
            selectedIndex = position
            invalidate()
            previousPosition = position
            return
        }
        if (previousPosition != null) {
            if (position > previousPosition!!) {
                // 向右移动
                var newDrawnIndex: Int =
                    dotVisibleCount - 1
                // Moving right aims for the last slot but advances at most one slot past the last
                // drawn one. With 5 visible slots and last drawn 1, the target is 2; with last
                // drawn 3, 4 - 3 is not > 1, so it falls through.
                if (newDrawnIndex - (lastDrawnIndex ?: 0) > 1) newDrawnIndex = (lastDrawnIndex ?: 0) + 1
                else {
                    // Short of the final page, the highlight stops at the second-to-last slot. If
                    // that equals the slot already drawn (3 when 5 are visible), the row slides
                    // left instead of moving the highlight.
                    if (position != dotCount - 1) newDrawnIndex =
                        dotVisibleCount - 2
                }
                if (lastDrawnIndex != null && newDrawnIndex == lastDrawnIndex) {
                    animateSelection(true, newDrawnIndex)
                } else {
                    selectedIndex = newDrawnIndex
                    invalidate()
                }
            } else {
                // 向左移动
                var newIndex: Int = 1
                // Moving left steps back one slot while the last drawn slot is above 1. Otherwise
                // it stays on slot 1, and only position 0 reaches slot 0.
                if ((lastDrawnIndex ?: 0) > 1) newIndex = (lastDrawnIndex ?: 0) - 1
                else {
                    if (position == 0) newIndex = 0
                }
                // An unchanged slot means the window scrolls: the row slides right and the
                // highlight stays put.
                if (lastDrawnIndex != null && newIndex == lastDrawnIndex) {
                    animateSelection(false, newIndex)
                } else {
                    selectedIndex = newIndex
                    invalidate()
                }
            }
        } else {
            // First placement uses the position itself when it is below visible-1. Otherwise it
            // uses the last slot for the final page and the second-to-last for any other. With 10
            // dots and 5 visible, position 7 maps to slot 3 and position 9 to slot 4.
            var firstIndex = dotVisibleCount
            if (position < firstIndex - 1) firstIndex = position
            else {
                if (position == dotCount - 1) firstIndex -= 1
                else firstIndex -= 2
            }
            selectedIndex = firstIndex
            invalidate()
        }
        // Set on every path past the repeat check, so the next call compares against this
        // position.
        previousPosition = position
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()

        // Dots are centred vertically on the canvas height.
        val cy = (canvas.height / 2).toFloat()
        val y = cy

        if (circle) {
            // The first centre is one radius times ratio from the left, using the selected radius
            // when slot 0 is highlighted, plus the slide offset.
            var x: Float = if (selectedIndex == 0) {
                (dotSelectedRadius * ratio).plus(offset)
            } else {
                (dotDefaultRadius * ratio).plus(offset)
            }
            // When some dots are hidden, one extra default dot is drawn before the first slot and
            // one after the last, hinting at more pages.
            val shouldDrawStartDivider = dotVisibleCount < dotCount

            if (shouldDrawStartDivider) {
                paint.color = defaultColor
                drawDot(
                    canvas,
                    x + dotDefaultRadius - (dotDefaultSize + dotSpacing),
                    y,
                    dotDefaultRadius,
                    paint
                )
            }

            for (i in 0 until dotVisibleCount) {
                paint.color = if (i == selectedIndex) selectedColor else defaultColor
                val radius = if (i == selectedIndex) dotSelectedRadius else dotDefaultRadius
                drawDot(canvas, x, y, radius, paint)
                // The step to the next centre adds this dot's radius, a second radius that is the
                // selected one when this dot or the next is selected, and the spacing, all times
                // ratio. With r 4, selected r 6, spacing 4, ratio 1 and slot 1 selected, the steps
                // are 14, 16, then 12.
                val tempRadius = if (i == selectedIndex || i == (selectedIndex - 1)) {
                    dotSelectedRadius
                } else {
                    dotDefaultRadius
                }

                x += ((radius + tempRadius) + dotSpacing) * ratio
            }

            if (shouldDrawStartDivider) {
                paint.color = defaultColor
                drawDot(canvas, x, y, dotDefaultRadius, paint)
            }
        } else {
            drawRoundRectIndicator(canvas, y, paint)
        }

        // Recorded only here, so setPosition sees the slot of the last frame drawn, not the last
        // slot requested.
        lastDrawnIndex = selectedIndex

        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w: Int
        val h: Int

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // A non-exact width is ratio*(selected size + (n-1)*(size + spacing)) plus the shadow
        // radius. With sizes 12 and 8, spacing 4, n 5 and ratio 1, that is 60 plus the shadow
        // radius.
        w = if (widthMode == MeasureSpec.EXACTLY) {
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        } else {
            // 空出阴影半径
            val minSize =
                ratio * (dotSelectedSize + (dotVisibleCount - 1) * dotDefaultSize + (dotVisibleCount - 1) * dotSpacing)
            minSize + shadowRadius
        }

        // 测量高度
        val heightMode =
            MeasureSpec.getMode(heightMeasureSpec)
        h = if (heightMode == MeasureSpec.EXACTLY) {
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        } else {
            // A non-exact height is the default dot size plus the shadow radius.
            dotDefaultSize + shadowRadius
        }

        // 设置自定义视图的尺寸
        setMeasuredDimension(w, h)
    }
}
