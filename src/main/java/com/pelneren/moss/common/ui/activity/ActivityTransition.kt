/*
 * Describes an activity's enter and exit animations as a pair of anim resource IDs plus an enabled
 * flag, and offers shared preset instances in the companion. The container pages read these
 * through the ActivityConfig alias. Each alias in the companion holds the very same instance as
 * the constant it names, so any of the names may be used.
 */
package com.pelneren.moss.common.ui.activity

import androidx.annotation.AnimRes
import com.pelneren.moss.common.util.R

/** The container pages' name for their transition config. */
typealias ActivityConfig = ActivityTransition

class ActivityTransition(
    val enabled: Boolean = false,
    @param:AnimRes val enterAnim: Int = R.anim.common_none,
    @param:AnimRes val exitAnim: Int = R.anim.common_none
) {

    companion object {
        val SLIDE_RIGHT = ActivityTransition(true, R.anim.common_slide_enter_right, R.anim.common_slide_exit_right)
        val SLIDE_LEFT = ActivityTransition(true, R.anim.common_slide_enter_left, R.anim.common_slide_exit_left)
        val BOTTOM = ActivityTransition(true, R.anim.common_bottom_in, R.anim.common_bottom_out)
        val FADE = ActivityTransition(true, R.anim.common_fade_in, R.anim.common_fade_out)
        val FADE_FAST = ActivityTransition(true, R.anim.common_fade_in_fast, R.anim.common_fade_out_fast)
        /**
         * Unlike default, NONE is enabled while using common_none in both directions, so code that
         * reads enabled treats the two differently.
         */
        val NONE = ActivityTransition(true, R.anim.common_none, R.anim.common_none)

        /** No transition animations. */
        val default = ActivityTransition()

        /** [default], as the container pages ask for it. */
        fun defaultConfig(): ActivityConfig = default

        /** The other names the activities use for the transitions above. */
        @JvmField val Default = default
        /**
         * Each alias below is the same object as its constant, so reference comparisons against
         * either name match.
         */
        @JvmField val none = NONE
        @JvmField val None = NONE
        @JvmField val slideRight = SLIDE_RIGHT
        @JvmField val SlideRight = SLIDE_RIGHT
        @JvmField val slideLeft = SLIDE_LEFT
        @JvmField val SlideLeft = SLIDE_LEFT
        @JvmField val bottom = BOTTOM
        @JvmField val BottomToUp = BOTTOM
        @JvmField val fade = FADE
        @JvmField val Fade = FADE
        @JvmField val fadeFast = FADE_FAST
        @JvmField val FadeFast = FADE_FAST
    }
}
