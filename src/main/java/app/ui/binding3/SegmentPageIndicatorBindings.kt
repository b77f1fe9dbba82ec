/*
 * Lets layouts configure a SegmentPageIndicator through data binding, with each attribute
 * forwarded unchanged to one indicator setter. The functions sit in an object, and @JvmStatic
 * makes them the static methods that generated binding code calls. Each attribute is handled on
 * its own, and this file imposes no order between them.
 */
package app.ui.binding3

import android.graphics.drawable.Drawable
import androidx.databinding.BindingAdapter
import app.annotations.DslEntry
import com.pelneren.moss.common.ui.view.SegmentPageIndicator

object SegmentPageIndicatorBindings {

    @BindingAdapter("indicatorItemCount")
    @DslEntry
    @JvmStatic
    fun setIndicatorItemCount(view: SegmentPageIndicator, itemCount: Int) {
        view.setItemCount(itemCount)
    }

    /**
     * A null drawable is passed through as is rather than filtered out.
     */
    @BindingAdapter("segmentDrawable")
    @DslEntry
    @JvmStatic
    fun setSegmentDrawable(view: SegmentPageIndicator, drawable: Drawable?) {
        view.setSegmentDrawable(drawable)
    }

    @BindingAdapter("indicatorSegmentGap")
    @DslEntry
    @JvmStatic
    fun setIndicatorSegmentGap(view: SegmentPageIndicator, gap: Int) {
        view.setSegmentGap(gap)
    }

    @BindingAdapter("indicatorSelectedIndex")
    @DslEntry
    @JvmStatic
    fun setIndicatorSelectedIndex(view: SegmentPageIndicator, index: Int) {
        // The index is not checked here against the item count.
        view.setSelectedIndex(index)
    }

    @BindingAdapter("selectedSegmentDrawable")
    @DslEntry
    @JvmStatic
    fun setSelectedSegmentDrawable(view: SegmentPageIndicator, drawable: Drawable?) {
        view.setSelectedSegmentDrawable(drawable)
    }
}
