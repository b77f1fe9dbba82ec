package app.ui.binding2

import S2.d_2
import com.pelneren.moss.common.ui.view.CircleProgressBar

/**
 * @description CircleProgressBar绑定
 */
object CircleProgressBindings {

    /**
     * Binding adapters that forward each bound attribute straight to the matching
     * CircleProgressBar setter.
     */
    @d_2("progress")
    @JvmStatic
    fun setProgress(view: CircleProgressBar, progress: Int) {
        view.setProgress(progress)
    }

    /**
     * 是否为不确定进度
     */
    @d_2("indeterminate")
    @JvmStatic
    fun setIndeterminate(view: CircleProgressBar, indeterminate: Boolean) {
        view.setIndeterminate(indeterminate)
    }

    /**
     * 是否使用渐变
     */
    @d_2("useGradient")
    @JvmStatic
    fun setUseGradient(view: CircleProgressBar, useGradient: Boolean) {
        view.setUseGradient(useGradient)
    }

    /**
     * Takes a colour int; unlike progressBarColor, no null check is made here.
     */
    @d_2("trackColor")
    @JvmStatic
    fun setTrackColor(view: CircleProgressBar, trackColor: Int) {
        view.setTrackColor(trackColor)
    }

    @d_2("progressBarColor")
    @JvmStatic
    fun setProgressBarColor(view: CircleProgressBar, color: Int?) {
        // A null colour leaves the bar's current progress colour unchanged instead of overwriting
        // it.
        if (color != null) {
            view.setProgressBarColor(color)
        }
    }
}
