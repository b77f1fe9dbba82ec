/*
 * Draws a pill-shaped button with two looping effects while it is attached to a window: a
 * breathing pulse of scale and translationZ, and a white gradient band sweeping left to right. The
 * shimmer animator writes shimmerProgress and shimmerAlpha, then invalidates. dispatchDraw reads
 * those values, plus shimmerWidth and the shader set in onSizeChanged, and paints the band clipped
 * to the rounded outline. Both animators start on attach and are cancelled on detach, with the
 * transforms reset.
 */
package com.pelneren.moss.business.campaign.impl.core.widget

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.DisplayUtils
import com.pelneren.moss.common.uikit.R
import com.pelneren.moss.common.uikit.widget.CommonButton

class CampaignCtaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CommonButton(context, attrs) {

    companion object {
        private const val SHIMMER_DURATION_MS = 5200L
        /**
         * ValueAnimator applies startDelay only before the first run, so repeats follow each other
         * with no gap.
         */
        private const val SHIMMER_START_DELAY_MS = 1200L
        /**
         * The band travels 1.2 times the view width plus its own width per cycle.
         */
        private const val SHIMMER_WIDTH_RATIO = 1.2f
        private const val SHIMMER_CENTER_STOP = 0.5f
        /**
         * Converted from dp once, when the companion object is first used.
         */
        private val BREATH_TRANSLATION_Z: Float = DisplayUtils.intDpToPx(2).toFloat()
        private val BREATH_TRANSLATION_Z_MAX: Float = DisplayUtils.intDpToPx(6).toFloat()
        /**
         * Both are ARGB white, at alpha 0xD9 for the center and 0x82 for the shoulders of the
         * gradient.
         */
        private const val SHIMMER_HIGHLIGHT_COLOR = 0xD9FFFFFF.toInt()
        private const val SHIMMER_EDGE_COLOR = 0x82FFFFFF.toInt()
        private const val BREATH_SCALE = 1.035f
        private const val BREATH_DURATION_MS = 2000L
    }

    private val shimmerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
    }
    /**
     * Written by the shimmer update listener and read in dispatchDraw.
     */
    private var shimmerProgress = 0f
    private var shimmerAlpha = 0f
    /**
     * Stays 0 until onSizeChanged gets a positive width, and dispatchDraw draws nothing while it
     * is 0.
     */
    private var shimmerWidth = 0f
    private val clipPath = Path()
    private val clipBounds = RectF()

    private fun createShimmerAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = SHIMMER_DURATION_MS
            startDelay = SHIMMER_START_DELAY_MS
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                shimmerProgress = progress
                // The envelope is applied to the interpolated value. It fades in over 0–0.08,
                // holds until 0.45, fades out by 0.52, and is 0 afterwards. For example, progress
                // 0.485 gives 1 − 0.035/0.07 = 0.5.
                shimmerAlpha = when {
                    progress < 0.08f -> progress / 0.08f
                    progress < SHIMMER_CENTER_STOP - 0.05f -> 1f
                    progress < SHIMMER_CENTER_STOP + 0.02f -> 1f - ((progress - (SHIMMER_CENTER_STOP - 0.05f)) / 0.07f)
                    else -> 0f
                }
                invalidate()
            }
        }
    }

    private fun createBreathAnimator(): ObjectAnimator {
        // Runs 2 s out and 2 s back: scale goes from 1 to 1.035, and translationZ from 2 dp to 6
        // dp.
        return ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, BREATH_SCALE),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1f, BREATH_SCALE),
            PropertyValuesHolder.ofFloat(TRANSLATION_Z, BREATH_TRANSLATION_Z, BREATH_TRANSLATION_Z_MAX)
        ).apply {
            duration = BREATH_DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
    }

    /**
     * Lazy, so the animators are built on first attach, after the view is constructed.
     */
    private val shimmerAnimator by lazy { createShimmerAnimator() }
    private val breathAnimator by lazy { createBreathAnimator() }

    init {
        radius = DisplayUtils.intDpToPx(100).toFloat()
        // If the inherited layout has buttonText inside a ConstraintLayout, it is pinned to the
        // top and bottom of the parent. Reassigning layoutParams makes the change take effect.
        findViewById<TextView>(R.id.buttonText)?.let { textView ->
            val params = textView.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                textView.layoutParams = params
            }
        }
        // A background outline lets the elevation shadow follow the rounded shape. The shadow
        // colour setters exist only from API 28, hence the version check.
        outlineProvider = ViewOutlineProvider.BACKGROUND
        elevation = BREATH_TRANSLATION_Z
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            outlineAmbientShadowColor = android.graphics.Color.WHITE
            outlineSpotShadowColor = android.graphics.Color.WHITE
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        val width = getWidth().toFloat()
        val height = getHeight().toFloat()
        // Skips drawing until the size is known, and for the whole zero-alpha part of each cycle.
        if (width <= 0f || height <= 0f || shimmerWidth <= 0f || shimmerAlpha <= 0f) {
            return
        }

        val clipRadius = radius.toFloat()
        clipPath.rewind()
        clipBounds.set(0f, 0f, width, height)
        clipPath.addRoundRect(clipBounds, clipRadius, clipRadius, Path.Direction.CW)

        val saveCount = canvas.save()
        canvas.clipPath(clipPath)

        // With width 200 and shimmerWidth 100, progress 0 gives −100, fully off the left edge.
        // Progress 1 gives −100 + 340 = 240, past the right edge.
        val startX = -shimmerWidth + shimmerProgress * (width * SHIMMER_WIDTH_RATIO + shimmerWidth)
        canvas.translate(startX, 0f)
        // The paint alpha scales the gradient's own alphas.
        shimmerPaint.alpha = (255 * shimmerAlpha).toInt()
        canvas.drawRect(0f, 0f, shimmerWidth, height, shimmerPaint)

        canvas.restoreToCount(saveCount)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The guard avoids restarting an animator that is already running. After a detach cancels
        // both, they are no longer started, so they run again.
        if (!breathAnimator.isStarted) {
            breathAnimator.start()
        }
        if (!shimmerAnimator.isStarted) {
            shimmerAnimator.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancel leaves the scale and translationZ mid-pulse, so both are reset here. The
        // elevation keeps its 2 dp.
        breathAnimator.cancel()
        shimmerAnimator.cancel()
        scaleX = 1f
        scaleY = 1f
        translationZ = 0f
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width keeps the previous band and shader.
        if (w <= 0) {
            return
        }

        // The band is half the view width. The gradient spans 0 to shimmerWidth because
        // dispatchDraw moves the canvas, not the shader.
        shimmerWidth = w * 0.5f
        shimmerPaint.shader = LinearGradient(
            0f,
            0f,
            shimmerWidth,
            0f,
            intArrayOf(
                Color.TRANSPARENT,
                SHIMMER_EDGE_COLOR,
                SHIMMER_HIGHLIGHT_COLOR,
                SHIMMER_EDGE_COLOR,
                Color.TRANSPARENT
            ),
            floatArrayOf(0f, 0.35f, SHIMMER_CENTER_STOP, 0.65f, 1f),
            Shader.TileMode.CLAMP
        )
    }
}
