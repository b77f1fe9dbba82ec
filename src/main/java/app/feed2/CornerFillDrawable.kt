/*
 * Fills its bounds with one color, except along the top edge. There, two quadratic curves dip from
 * the top corners to a depth of radius, so the fill meets the area above it with concave rounded
 * corners. The path is rebuilt on every draw, and its coordinates start at the canvas origin
 * rather than at bounds.left or bounds.top.
 */
package app.feed2

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * 小的填充背景，通过绘制一个路径填充弧形和更大的矩形来平滑过渡
 * 路径
 *
 * M 0,0 // 开始点为左上角
 * Q 0,radius radius,radius // 贝塞尔曲线的控制点和终点
 *
 * @param radius 弧线的半径
 */
class CornerFillDrawable(@param:ColorInt val color: Int, private val radius: Float) :
    Drawable() {

    // 创建一个画笔对象
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 创建一个路径对象
    private val path: Path = Path()

    init {
        // 设置画笔的颜色
        paint.color = color
        // 设置画笔的样式为填充
        paint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        // 获取边界的宽度和高度
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()

        // 如果宽度或高度小于等于0，直接返回
        if (width <= 0 || height <= 0) {
            // Empty bounds draw nothing, and the path is left as it was.
            return
        }

        // 清空路径
        path.reset()
        // 移动到起点
        path.moveTo(0f, 0f)
        // 绘制二次贝塞尔曲线
        path.quadTo(0f, radius, radius, radius)
        // 绘制直线
        path.lineTo(width - radius, radius)
        // 绘制二次贝塞尔曲线
        path.quadTo(width, radius, width, 0f)
        // 绘制直线
        path.lineTo(width, height)
        // 绘制直线
        path.lineTo(0f, height)
        // 关闭路径
        path.close()

        // 在画布上绘制路径
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        // 设置画笔的透明度
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // 设置画笔的颜色过滤器
        paint.colorFilter = colorFilter
    }

    /**
     * The areas above the curves are left unpainted, so the result is never fully opaque.
     */
    override fun getOpacity(): Int {
        // 返回透明度
        return PixelFormat.TRANSLUCENT
    }
}
