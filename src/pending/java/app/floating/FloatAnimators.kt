package app.floating

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.data.FloatConfig

/**
 * 浮窗动画管理器
 * 包装进入和退出动画的创建
 */
class FloatAnimators(
    val view: View,
    val params: WindowManager.LayoutParams,
    val windowManager: WindowManager,
    val config: FloatConfig
) {
    /** 创建入场动画 */
    fun enterAnimator(): Animator? = config.floatAnimator?.createEnterAnimation(
        view, params, windowManager, config.sidePattern
    )

    /** 创建退场动画 */
    fun exitAnimator(): Animator? = config.floatAnimator?.createExitAnimation(
        view, params, windowManager, config.sidePattern
    )
}
