/*
 * Loads an original and a cover image with Glide into two stacked ImageViews, waits until both are
 * ready, sizes the divider and clip overlays, then fades the view in and hands the four children
 * to WiperRevealAnimator. A generation counter, bumped by each play call and by invalidatePending,
 * makes callbacks from older requests ignore themselves. Within one play call, onFinished runs
 * once: at once for an empty URL, on the first load or start failure, or when the animator
 * finishes. reset returns the view to its hidden, cleared state.
 */
package com.pelneren.moss.common.uikit.widget

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import uikit.widget.WiperRevealAnimator
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import android.graphics.drawable.Drawable

/**
 * Compares an original and a cover image with a wiper reveal animation.
 */
class WiperCompareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val ANIMATION_DURATION_MS = 150L
        /**
         * Default scrim passed to the animator when the caller gives no coverScrimColor.
         */
        private const val SCRIM_COLOR = 0x66000000
        private const val DIVIDER_COLOR = 0xCCFFFFFF.toInt()
    }

    private val originalView = createImageView()
    private val coverView = createImageView()
    /**
     * clipView and dividerView are only handed to the animator; applyWipeLayout sets their height
     * and top margin.
     */
    private val clipView = View(context)
    private val dividerView = View(context).apply {
        setBackgroundColor(DIVIDER_COLOR)
    }

    private var animation: WiperRevealAnimator? = null
    /**
     * Each play captures its own value; a callback whose captured value no longer matches belongs
     * to a superseded request and does nothing.
     */
    private var generation = 0

    /**
     * Child order sets the drawing order: the cover is drawn over the original, with clip and
     * divider on top. The view stays hidden until both images have loaded.
     */
    init {
        addView(originalView)
        addView(coverView)
        addView(clipView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(dividerView, LayoutParams(getDividerWidth(), LayoutParams.MATCH_PARENT, Gravity.START))
        visibility = INVISIBLE
    }

    private fun createImageView() = ImageView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * Two density-independent pixels, truncated: at density 2.75 this gives 5.5, so 5 px.
     */
    private fun getDividerWidth() = (2 * resources.displayMetrics.density).toInt()

    fun play(
        originalUrl: String,
        coverUrl: String,
        coverScrimColor: Int = SCRIM_COLOR,
        coverBlurRadius: Float = 0f,
        topRatioPercent: Float = 0f,
        onFinished: () -> Unit
    ) {
        // The counter is bumped before reset so any listener that fires while the old requests are
        // cleared sees a mismatch.
        val newGeneration = generation + 1
        generation = newGeneration
        reset()

        // With an empty URL nothing loads; the view is left hidden and the caller is told it is
        // finished.
        if (originalUrl.isEmpty() || coverUrl.isEmpty()) {
            onFinished()
            return
        }

        setCoverBlur(coverBlurRadius)
        // Per-call flags shared by the nested functions below; both images must report ready
        // before the wipe starts.
        var finished = false
        var originalLoaded = false
        var coverLoaded = false

        // Guarded so a stale request or a second failure cannot reset the view or call onFinished
        // again.
        fun fail() {
            if (newGeneration == generation && !finished) {
                finished = true
                reset()
                onFinished()
            }
        }

        // Start the wipe only after both sides are ready.
        fun startWhenBothLoaded() {
            if (newGeneration != generation || finished || !originalLoaded || !coverLoaded) return
            applyWipeLayout(topRatioPercent)

            // Made visible at zero alpha so it can lay out with the new divider size before the
            // fade-in.
            alpha = 0f
            visibility = VISIBLE
            // Runs on a later main-thread turn, so generation and finished are checked again in
            // case a newer play, invalidatePending or a failure came first.
            post {
                if (newGeneration != generation || finished) return@post
                animation = WiperRevealAnimator(coverView, originalView, dividerView, clipView, coverScrimColor)
                // A start result of false or null is treated as a failed play.
                if (animation?.start { animation = null; onFinished() } != true) {
                    animation = null
                    fail()
                    return@post
                }
                animate().alpha(1f).setDuration(ANIMATION_DURATION_MS).start()
            }
        }

        fun loadImage(imageView: ImageView, url: String, onReady: () -> Unit) {
            Glide.with(this)
                .load(url)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide still put the drawable into the ImageView.
                        if (newGeneration == generation) onReady()
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failure on either image ends the whole play through fail.
                        if (newGeneration == generation) fail()
                        return false
                    }
                })
                .into(imageView)
        }

        loadImage(originalView, originalUrl) {
            originalLoaded = true
            startWhenBothLoaded()
        }
        loadImage(coverView, coverUrl) {
            coverLoaded = true
            startWhenBothLoaded()
        }
    }

    override fun onDetachedFromWindow() {
        // Bumping the generation on detach turns pending load callbacks and queued posts into
        // no-ops.
        invalidatePending()
        super.onDetachedFromWindow()
    }

    fun invalidatePending() {
        generation++
        reset()
    }

    private fun setCoverBlur(coverBlurRadius: Float) {
        // Blur needs RenderEffect, so below Android S the radius is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        val density = resources.displayMetrics.density
        // The radius is in dp, with negatives clamped to zero; 4 at density 2 gives an 8 px blur,
        // and zero removes the effect.
        val blur = (coverBlurRadius.coerceAtLeast(0f) * density)
        coverView.setRenderEffect(
            if (blur > 0f) {
                RenderEffect.createBlurEffect(blur, blur, Shader.TileMode.CLAMP)
            } else {
                null
            }
        )
    }

    private fun reset() {
        animate().cancel()
        alpha = 1f
        animation?.cancel()
        animation = null
        Glide.with(this).clear(originalView)
        Glide.with(this).clear(coverView)
        setCoverBlur(0f)
        visibility = INVISIBLE
    }

    private fun applyWipeLayout(topRatioPercent: Float) {
        val (dividerHeight, dividerTopMargin) = when {
            // -1 equals MATCH_PARENT, so with no measured size or no ratio the divider and clip
            // span the full height.
            width <= 0 || height <= 0 || topRatioPercent <= 0f -> -1 to 0
            else -> {
                // Example: width 1080 and ratio 1.5 give 720, clamped to at most the height; with
                // height 1920 the top margin is (1920 - 720) / 2 = 600, centring the band.
                val revealHeight = (width / topRatioPercent).toInt().coerceIn(1, height)
                revealHeight to ((height - revealHeight) / 2)
            }
        }

        (dividerView.layoutParams as LayoutParams).apply {
            height = dividerHeight
            topMargin = dividerTopMargin
            dividerView.layoutParams = this
        }
        (clipView.layoutParams as LayoutParams).apply {
            height = dividerHeight
            topMargin = dividerTopMargin
            clipView.layoutParams = this
        }
    }
}
