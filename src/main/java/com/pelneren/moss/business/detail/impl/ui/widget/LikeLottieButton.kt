/*
 * Stacks a static like icon under a Lottie heart animation and switches between them.
 * playAnimation hides the icon and plays frames 10 to 50 at 1.5x speed. It fires its callback
 * once, on animation end or after 500 ms, whichever comes first. transitionToIcon shrinks and
 * fades whichever view is showing, then showIcon resets the Lottie view and pops the icon back
 * with an overshoot. playAnimation, transitionToIcon and showIconImmediately each call
 * cancelAnimations first, so a new call stops the previous one's playback, timer and fades. The
 * selected state is mirrored onto the static icon.
 */
package com.pelneren.moss.business.detail.impl.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.pelneren.moss.business.detail.impl.R
import app.common3.dpToPxRoundedInt

/**
 * Like 按钮：状态图标 <-> Lottie 动画。
 *
 * 布局采用静态图标和 Lottie 动画的叠加模式：
 * - [staticIcon] 静态图标默认显示
 * - [lottieView] 播放点赞动画时显示
 * - selected 状态通过 [setSelected] 同步到静态图标
 */
class LikeLottieButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val ANIMATION_PATH = "lottie/detail_like.json"
        private const val START_FRAME = 10
        private const val END_FRAME = 50
        private const val ANIMATION_SPEED = 1.5f
        /**
         * Upper bound for the playAnimation callback; it fires at this delay even if the Lottie
         * end event has not arrived yet.
         */
        private const val CLICK_RESET_DELAY_MS = 500L
        private const val SHOW_DURATION_MS = 75L
        private const val HIDE_DURATION_MS = 75L
        private const val HIDDEN_SCALE = 0.8f
        private const val OVERSHOOT_TENSION = 2f
        private val ICON_SIZE = 76.dpToPxRoundedInt()
    }

    // ── 视图 ─────────────────────────────────────────────────────────────────────

    private val staticIcon: ImageView = ImageView(context).apply {
        // The icon fills the button, while the Lottie view is a fixed ICON_SIZE square centered
        // over it.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        setImageResource(R.drawable.detail_right_like_sel)
    }

    private val lottieView: LottieAnimationView = LottieAnimationView(context).apply {
        layoutParams = LayoutParams(ICON_SIZE, ICON_SIZE)
            .apply { gravity = android.view.Gravity.CENTER }
        repeatCount = 0
        // Starts hidden, so only the static icon shows until playAnimation makes it visible.
        visibility = View.GONE
        setAnimation(ANIMATION_PATH)
    }

    // ── 内部状态 ─────────────────────────────────────────────────────────────────

    private var playing = false
    /**
     * Holds the delayed fallback callback so cancelAnimations can remove it before it runs.
     */
    private var pendingRunnable: Runnable? = null

    // ── 构造 ─────────────────────────────────────────────────────────────────────

    init {
        // Lets the Lottie square and the overshoot scale-up draw past this layout's bounds.
        clipChildren = false
        addView(staticIcon)
        addView(lottieView)
    }

    // ── 封装的 Selected 状态访问 ───────────────────────────────────────────

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Forwards the flag so the static icon's own selected state matches the button.
        staticIcon.isSelected = selected
    }

    // ── 公开 API ─────────────────────────────────────────────────────────────────

    /** 停止正在播放的 Lottie 动画。 */
    fun stopPlaying() {
        // cancelAnimation is only called while the playing flag is set; the end listener clears
        // the flag when playback finishes.
        if (playing) {
            lottieView.cancelAnimation()
            playing = false
        }
    }

    /** 是否正在播放动画 */
    fun isPlaying(): Boolean = playing

    /**
     * 播放点赞爱心动画一次，完成后回调。
     * 隐藏静态图标并显示 Lottie 动画；有回调时最迟在延时后触发，且只触发一次。
     */
    fun playAnimation(onComplete: (() -> Unit)? = null) {
        cancelAnimations()
        playing = true
        staticIcon.visibility = View.INVISIBLE
        lottieView.visibility = View.VISIBLE
        lottieView.alpha = 1f
        lottieView.setSpeed(ANIMATION_SPEED)
        // Limits playback to frames 10 through 50 of the animation.
        lottieView.setMinAndMaxFrame(START_FRAME, END_FRAME)

        // The end listener and the delayed runnable both call complete, so this flag makes
        // onComplete run only once. Whichever comes second does nothing.
        var completed = false
        val complete = {
            if (!completed) {
                completed = true
                onComplete?.invoke()
            }
        }

        // The listener removes itself on end, so repeated plays do not pile up listeners on the
        // shared Lottie view.
        lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                lottieView.removeAnimatorListener(this)
                playing = false
                complete()
            }
        })
        lottieView.playAnimation()
        // The timer is only posted when there is a callback; without one, only the end listener
        // resets playing.
        if (onComplete != null) {
            pendingRunnable = Runnable { complete() }.also {
                postDelayed(it, CLICK_RESET_DELAY_MS)
            }
        }
    }

    /** 过渡到静态图标（淡出后缩放淡入）。 */
    fun transitionToIcon(onComplete: (() -> Unit)? = null) {
        cancelAnimations()
        // Fades out the Lottie view if it is showing, otherwise the static icon.
        val current = if (lottieView.visibility == View.VISIBLE) lottieView else staticIcon
        current.animate()
            .alpha(0f)
            .scaleX(HIDDEN_SCALE)
            .scaleY(HIDDEN_SCALE)
            .setDuration(HIDE_DURATION_MS)
            .withEndAction { showIcon(onComplete) }
            .start()
    }

    /** 完全重置 Lottie 状态到 GONE。 */
    fun resetLottie() {
        // Undoes the alpha and scale left by a transitionToIcon fade, so the next playAnimation
        // starts from full size.
        lottieView.animate().cancel()
        lottieView.alpha = 1f
        lottieView.scaleX = 1f
        lottieView.scaleY = 1f
        lottieView.visibility = View.GONE
    }

    private fun showIcon(onComplete: (() -> Unit)?) {
        resetLottie()
        staticIcon.apply {
            // The icon starts at 0 alpha and 0.8 scale, then animates to 1 with an overshoot.
            alpha = 0f
            scaleX = HIDDEN_SCALE
            scaleY = HIDDEN_SCALE
            visibility = View.VISIBLE
        }
        // The callback runs as the icon starts to appear, not after its 75 ms show animation ends.
        onComplete?.invoke()
        staticIcon.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(SHOW_DURATION_MS)
            .setInterpolator(OvershootInterpolator(OVERSHOOT_TENSION))
            .start()
    }

    /** 立即显示静态图标，无动画效果。 */
    fun showIconImmediately() {
        // Cancelling first keeps a pending fade end action or timer from changing the views after
        // they are reset.
        cancelAnimations()
        resetLottie()
        staticIcon.apply {
            animate().cancel()
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
            visibility = View.VISIBLE
        }
    }

    /** 停止所有动画并取消待处理的回调。 */
    fun cancelAnimations() {
        stopPlaying()
        // Removing the runnable means a cancelled play never fires its callback through the timer.
        pendingRunnable?.let { removeCallbacks(it) }
        pendingRunnable = null
        lottieView.animate().cancel()
        staticIcon.animate().cancel()
    }
}
