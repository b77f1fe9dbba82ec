/*
 * Maps layout attributes onto a PageIndicator: the page count, the current page through a plain or
 * a wrapping setter with optional animation, and the dot colors.
 */
package app.binding2

import androidx.databinding.BindingAdapter
import com.pelneren.moss.common.uikit.widget.PageIndicator

object PageIndicatorBindings {
    @JvmStatic
    @BindingAdapter("pageCount")
    fun setPageCount(view: PageIndicator, pageCount: Int) {
        view.pageCount = pageCount
    }

    @JvmStatic
    @BindingAdapter("currentPage")
    fun setCurrentPage(view: PageIndicator, page: Int) {
        // Animation is off here, but the requireAll = false adapter below also accepts currentPage
        // alone and defaults animated to true.
        view.setCurrentPage(page, false)
    }

    @JvmStatic
    @BindingAdapter("currentPageCyclic")
    fun setCurrentPageCyclic(view: PageIndicator, page: Int) {
        // Unlike currentPage, this uses the wrapping setter and always animates.
        view.setCurrentPageWrapped(page, true)
    }

    @JvmStatic
    @BindingAdapter(value = ["currentPage", "animated"], requireAll = false)
    fun setCurrentPageAnimated(view: PageIndicator, page: Int, animated: Boolean?) {
        // A missing or null animated falls back to true.
        view.setCurrentPage(page, animated ?: true)
    }

    @JvmStatic
    @BindingAdapter(value = ["currentPageCyclic", "animated"], requireAll = false)
    fun setCurrentPageCyclicAnimated(view: PageIndicator, page: Int, animated: Boolean?) {
        view.setCurrentPageWrapped(page, animated ?: true)
    }

    @JvmStatic
    @BindingAdapter("selectedColor")
    fun setSelectedColor(view: PageIndicator, color: Int) {
        // Normal dots default to translucent white.
        view.setColors(color, 0x33FFFFFF)
    }

    @JvmStatic
    @BindingAdapter("normalColor")
    fun setNormalColor(view: PageIndicator, color: Int) {
        // The selected dot defaults to mostly opaque white.
        view.setColors(0xE6FFFFFF.toInt(), color)
    }

    /**
     * This adapter applies only when both colors are bound; binding just one goes to the
     * single-color adapters and their white defaults.
     */
    @JvmStatic
    @BindingAdapter(value = ["selectedColor", "normalColor"], requireAll = true)
    fun setSelectedAndNormalColors(view: PageIndicator, selectedColor: Int, normalColor: Int) {
        view.setColors(selectedColor, normalColor)
    }
}
