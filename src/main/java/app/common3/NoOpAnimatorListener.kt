/*
 * Implements all four Animator.AnimatorListener callbacks with empty bodies, and is open so a
 * subclass overrides only the callbacks it needs.
 */
package app.common3

import android.animation.Animator

open class NoOpAnimatorListener:Animator.AnimatorListener{
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
