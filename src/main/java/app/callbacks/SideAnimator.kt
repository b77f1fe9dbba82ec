/*
 * Declares optional enter and exit animation hooks for a view placed through a WindowManager; both
 * methods have default bodies, so an implementer overrides only the ones it needs.
 */
package app.callbacks

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import app.tracking.PopupPosition

/**
 * 为窗口管理器中的视图提供进入和退出动画，默认实现返回 null
 */
interface SideAnimator {

    /**
     * Create the enter animation.
     */
    fun createEnterAnimation(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, sidePattern: PopupPosition): Animator? {
        // Null means no enter animator is created.
        return null
    }

    /**
     * Create the exit animation.
     */
    fun createExitAnimation(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, sidePattern: PopupPosition): Animator? {
        // Null means no exit animator is created.
        return null
    }
}
