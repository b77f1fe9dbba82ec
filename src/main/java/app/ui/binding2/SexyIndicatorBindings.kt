/*
 * Binds the dot count and current position to a SexyIndicatorView.
 */
package app.ui.binding2

import androidx.databinding.BindingAdapter
import com.pelneren.moss.common.ui.view.SexyIndicatorView

object SexyIndicatorBindings {

    /**
     * With requireAll false, either attribute can be set alone, and the missing one arrives as 0.
     */
    @BindingAdapter(value = ["indicatorDotCount", "indicatorCurPosition"], requireAll = false)
    @JvmStatic
    fun bindIndicator(view: SexyIndicatorView, dotCount: Int = 0, curPosition: Int = 0) {
        view.setDotCount(dotCount)
        view.setPosition(curPosition)
    }
}
