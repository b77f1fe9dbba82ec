/*
 * Data binding adapters that pass the progress, indeterminate, gradient, track color and bar color
 * XML attributes to a CircleProgressBar, one setter call per attribute.
 */
package app.ui.binding2

import androidx.databinding.BindingAdapter
import com.pelneren.moss.common.ui.view.CircleProgressBar

/**
 * @description CircleProgressBar绑定
 */
object CircleProgressBindings {

    @BindingAdapter("progress")
    @JvmStatic
    fun setProgress(view: CircleProgressBar, progress: Int) {
        view.setProgress(progress)
    }

    /**
     * 是否为不确定进度
     */
    @BindingAdapter("indeterminate")
    @JvmStatic
    fun setIndeterminate(view: CircleProgressBar, indeterminate: Boolean) {
        view.setIndeterminate(indeterminate)
    }

    /**
     * 是否使用渐变
     */
    @BindingAdapter("useGradient")
    @JvmStatic
    fun setUseGradient(view: CircleProgressBar, useGradient: Boolean) {
        view.setUseGradient(useGradient)
    }

    @BindingAdapter("trackColor")
    @JvmStatic
    fun setTrackColor(view: CircleProgressBar, trackColor: Int) {
        view.setTrackColor(trackColor)
    }

    @BindingAdapter("progressBarColor")
    @JvmStatic
    fun setProgressBarColor(view: CircleProgressBar, color: Int?) {
        // A null bound color skips the setter and leaves the bar's current color in place.
        if (color != null) {
            view.setProgressBarColor(color)
        }
    }
}
