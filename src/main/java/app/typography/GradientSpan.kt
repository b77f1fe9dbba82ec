/*
 * Draws a span of text filled with a two- or three-stop linear gradient instead of a flat colour.
 * getSize measures the text and copies the paint's font metrics so the line is sized like plain
 * text. draw then builds or reuses a LinearGradient placed in absolute canvas coordinates around
 * the span's bounds. The shader is attached to the shared Paint only for the single drawText call.
 */
package app.typography

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.style.ReplacementSpan
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Replacement span that draws text with a linear gradient shader and caches the shader per layout metrics.
 */
class GradientSpan(
    private val startColor: Int,
    private val endColor: Int,
    private val angle: Float = 0f,
    private val midColor: Int? = null
) : ReplacementSpan() {

    /**
     * Cached shader, rebuilt only when the hash of size, position, angle and colours changes.
     */
    private var gradientShader: Shader? = null
    private var shaderKey: Int = 0
    private var shaderStartColor: Int = startColor
    private var shaderEndColor: Int = endColor
    private var shaderMidColor: Int? = midColor
    private var shaderAngle: Float = angle

    /**
     * Width from the last getSize call, truncated to a whole pixel.
     */
    private var measuredWidth: Int = 0

    /**
     * Combines its inputs with the usual multiply-by-31 scheme. Floats go in by raw bits, so any
     * change in width, height or angle gives a different input, and integer overflow simply wraps.
     */
    fun computeHash(
        width: Float,
        height: Float,
        angle: Float,
        startColor: Int,
        endColor: Int,
        midColor: Int
    ): Int {
        var result = width.toRawBits().hashCode()
        result = result * 31 + height.toRawBits().hashCode()
        result = result * 31 + angle.toRawBits().hashCode()
        result = result * 31 + startColor
        result = result * 31 + endColor
        result = result * 31 + midColor
        return result
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        measuredWidth = paint.measureText(text, start, end).toInt()
        // Copying the paint's metrics into fm keeps the line's ascent and descent the same as for
        // unspanned text. Without it, the replacement span could change the line height.
        val metrics = paint.fontMetricsInt
        if (fm != null) {
            fm.top = metrics.top
            fm.ascent = metrics.ascent
            fm.descent = metrics.descent
            fm.bottom = metrics.bottom
        }
        return measuredWidth
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textWidth = paint.measureText(text, start, end)
        if (textWidth <= 0f) return

        val height = (bottom - top).toFloat()
        // The hash also folds in x and top because the gradient's endpoints are absolute
        // positions, so the shader must be rebuilt whenever the span moves. A null midColor hashes
        // as 0.
        val hash = (computeHash(textWidth, height, angle, startColor, endColor, midColor ?: 0) * 31 + x.toRawBits()) * 31 + top

        if (gradientShader == null || shaderKey != hash) {
            val cx = textWidth / 2f + x
            val cy = (top + bottom) / 2f
            // Half the diagonal of the text box, so the gradient axis spans the box's corners at
            // any angle. Width 60 and height 80 give a radius of 50.
            val radius = sqrt(textWidth.pow(2) + height.pow(2)) / 2f
            val angleRad = Math.toRadians(angle.toDouble())
            // An angle of 0 gives dx 0 and dy -radius, so the gradient runs from the bottom centre
            // up to the top centre. An angle of 90 gives dx = radius and dy 0, so it runs from
            // left to right through the centre.
            val dx = sin(angleRad).toFloat() * radius
            val dy = -radius * cos(angleRad).toFloat()

            val colors: IntArray
            val positions: FloatArray?
            if (midColor != null) {
                colors = intArrayOf(startColor, midColor, endColor)
                positions = floatArrayOf(0f, 0.5f, 1f)
            } else {
                colors = intArrayOf(startColor, endColor)
                positions = floatArrayOf(0f, 1f)
            }

            gradientShader = LinearGradient(
                cx - dx, cy - dy,
                cx + dx, cy + dy,
                colors, positions,
                Shader.TileMode.CLAMP
            )

            shaderKey = hash
            shaderStartColor = startColor
            shaderEndColor = endColor
            shaderMidColor = midColor
            shaderAngle = angle
        }

        paint.shader = gradientShader
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        // The Paint is shared with other text on the line. Clearing the shader keeps later text
        // from being drawn with this gradient.
        paint.shader = null
    }
}
