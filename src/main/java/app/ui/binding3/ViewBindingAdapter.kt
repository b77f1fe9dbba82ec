/*
 * Binding adapters that let layout attributes set click handling, selection and enabled state,
 * window-inset padding, margins and sizes, corner clipping, touch area, list and pager contents,
 * and slider values. Data binding calls the function tied to an attribute name with the view and
 * the bound value each time that value changes. Several attribute names are aliases that forward
 * to one shared function. The file-level JvmName fixes the Java class that holds these functions.
 * Many adapters return early on a null or false value, leaving the view as it was.
 */
@file:JvmName("ViewBindingAdapterKt")

package app.ui.binding3

import android.graphics.Outline
import android.graphics.Rect
import android.os.SystemClock
import android.view.TextureView
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.litao.slider.NiftySlider
import com.drakeet.multitype.MultiTypeAdapter
import kotlin.math.roundToInt
import app.paging.PagingData
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2
import pager.BasePagerAdapter

/** Clicks closer together than this on one view count once. */
private const val SINGLE_CLICK_INTERVAL_MS = 500L

/**
 * Throttled click: at most one click per 500 ms reaches the listener.
 */
@BindingAdapter("onSingleClick")
fun setOnSingleClick(view: View, listener: ClickListener?) {
    // A null listener clears any click listener already on the view.
    if (listener == null) {
        view.setOnClickListener(null)
        return
    }
    // lastClick starts at minus the interval, so the first click always passes even when
    // elapsedRealtime is still small. Each binding creates a new listener with its own lastClick,
    // so binding again resets the throttle.
    var lastClick = -SINGLE_CLICK_INTERVAL_MS
    view.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Clicks dropped within 500 ms of the last accepted one do not restart the window. For
        // example, clicks at 0, 300 and 600 ms run at 0 and at 600.
        if (now - lastClick >= SINGLE_CLICK_INTERVAL_MS) {
            lastClick = now
            listener.onClick(it)
        }
    }
}

@BindingAdapter("onClick")
fun setOnClick(view: View, listener: ClickListener?) {
    // A null listener clears the click listener; otherwise every click is passed on without
    // throttling.
    view.setOnClickListener(listener?.let { l -> View.OnClickListener { l.onClick(it) } })
}

/**
 * onClickListener, onViewClick and clickListener are further attribute names for the same
 * unthrottled click.
 */
@BindingAdapter("onClickListener")
fun setOnClickListener(view: View, listener: ClickListener?) = setOnClick(view, listener)

@BindingAdapter("onViewClick")
fun setOnViewClick(view: View, listener: ClickListener?) = setOnClick(view, listener)

@BindingAdapter("clickListener")
fun setClickListener(view: View, listener: ClickListener?) = setOnClick(view, listener)

@BindingAdapter("selected")
fun setSelected(view: View, selected: Boolean) {
    view.isSelected = selected
}

@BindingAdapter("viewSelected")
fun setViewSelected(view: View, selected: Boolean) = setSelected(view, selected)

@BindingAdapter("enabledState")
fun setEnabledState(view: View, enabled: Boolean) {
    view.isEnabled = enabled
}

@BindingAdapter("viewEnabled")
fun setViewEnabled(view: View, enabled: Boolean) = setEnabledState(view, enabled)

@BindingAdapter("checked")
fun setChecked(view: View, checked: Boolean) {
    // A view that is not Checkable shows the state through isSelected instead, so a state_selected
    // drawable can reflect it.
    if (view is Checkable) view.isChecked = checked else view.isSelected = checked
}

/** Pads the view's top by the status bar, so its content starts below it. */
@BindingAdapter("windowTopInset")
fun setupWindowTopInset(view: View, enable: Boolean) {
    if (!enable) return
    // The layout's own padding is captured once when the adapter binds, and each inset pass adds
    // to that value, so repeated passes do not stack.
    val top = view.paddingTop
    // A view holds a single inset listener, so this replaces any listener set before. The insets
    // are returned unconsumed.
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        v.updatePadding(top = top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        insets
    }
    // Asks for a new inset pass, so the padding applies even if insets were dispatched before this
    // binding ran.
    ViewCompat.requestApplyInsets(view)
}

/** Pads the view's bottom by the navigation bar, so its content ends above it. */
@BindingAdapter("windowBottomInset")
fun setupWindowBottomInset(view: View, enable: Boolean) {
    if (!enable) return
    // As with the top inset, the bottom padding from the layout is kept and the navigation-bar
    // inset is added to it on each pass.
    val bottom = view.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        v.updatePadding(bottom = bottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        insets
    }
    ViewCompat.requestApplyInsets(view)
}

/**
 * Another attribute name for the bottom navigation-bar padding.
 */
@BindingAdapter("navigationBarPadding")
fun setNavigationBarPadding(view: View, enable: Boolean) = setupWindowBottomInset(view, enable)

@BindingAdapter("marginLeft")
fun setMarginLeft(view: View, margin: Float) {
    // Rounds the float to the nearest pixel. The view's layout params must be MarginLayoutParams,
    // or updateLayoutParams throws.
    view.updateLayoutParams<ViewGroup.MarginLayoutParams> { leftMargin = margin.roundToInt() }
}

@BindingAdapter("marginRight")
fun setMarginRight(view: View, margin: Float) {
    view.updateLayoutParams<ViewGroup.MarginLayoutParams> { rightMargin = margin.roundToInt() }
}

@BindingAdapter("bottomMargin")
fun setBottomMargin(view: View, margin: Int) {
    // Takes whole pixels, so no rounding happens, and needs MarginLayoutParams like the other
    // margin adapters.
    view.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = margin }
}

@BindingAdapter("dynamicWidth")
fun setDynamicWidth(view: View, width: Int) {
    // Special values such as MATCH_PARENT (−1) and WRAP_CONTENT (−2) pass through unchanged.
    view.updateLayoutParams { this.width = width }
}

@BindingAdapter("dynamicHeight")
fun setDynamicHeight(view: View, height: Int) {
    view.updateLayoutParams { this.height = height }
}

/** Makes the view a square of the given size. */
@BindingAdapter("dimension")
fun setDimension(view: View, size: Float) {
    // The same rounded value is used for both sides, e.g. 47.6 becomes 48 × 48 px.
    view.updateLayoutParams {
        width = size.roundToInt()
        height = size.roundToInt()
    }
}

/** Clips the view to a rounded rectangle of the given radius. */
@BindingAdapter("cornerRadius")
fun setCornerRadius(view: View, radius: Float) {
    // The outline is built from the view's current width and height each time it is requested, so
    // it follows the view's size.
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) {
            outline.setRoundRect(0, 0, v.width, v.height, radius)
        }
    }
    // Without this the outline would only shape the shadow, and the content would not be clipped
    // to the rounded corners.
    view.clipToOutline = true
}

/** Grows the view's touch area in its parent to at least size x size, centred on the view. */
@BindingAdapter("expandTouchDelegate")
fun setExpandTouchDelegate(view: View, size: Float) {
    // The view needs a View parent; without one nothing is set.
    val parent = view.parent as? View ?: return
    // Posted to the parent's queue, so the view has been laid out and its hit rect holds real
    // bounds.
    parent.post {
        val bounds = Rect()
        view.getHitRect(bounds)
        // Each side grows by half of the shortfall, floored at 0 so a larger view is not shrunk.
        // For example, size 48 on a 30 × 40 view gives extraX 9 and extraY 4, and so a 48 × 48
        // area.
        val extraX = ((size - bounds.width()) / 2).roundToInt().coerceAtLeast(0)
        val extraY = ((size - bounds.height()) / 2).roundToInt().coerceAtLeast(0)
        bounds.inset(-extraX, -extraY)
        // A parent holds one touch delegate, so the child bound last replaces any earlier one.
        parent.touchDelegate = TouchDelegate(bounds, view)
    }
}

/** Sets the dimension ratio ("W:H") of a view inside a ConstraintLayout. */
@BindingAdapter("dynamicConstraintDimensionRatio")
fun setDynamicConstraintDimensionRatio(view: View, ratio: String?) {
    // A null or empty ratio leaves the current ratio in place.
    if (ratio.isNullOrEmpty()) return
    val params = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
    // The params are assigned again only when the ratio changes, because assigning layout params
    // requests a new layout.
    if (params.dimensionRatio != ratio) {
        params.dimensionRatio = ratio
        view.layoutParams = params
    }
}

/** Shows the list in the RecyclerView's adapter. */
@BindingAdapter("listData")
fun setListData(view: RecyclerView, data: List<Any>?) {
    // MultiTypeAdapter gets the whole list and a full refresh, with null turned into an empty
    // list. ListAdapter diffs through submitList, where null clears the list. Any other adapter
    // type is left untouched.
    when (val adapter = view.adapter) {
        is MultiTypeAdapter -> {
            adapter.items = data ?: emptyList()
            adapter.notifyDataSetChanged()
        }
        is ListAdapter<*, *> -> @Suppress("UNCHECKED_CAST") (adapter as ListAdapter<Any, *>).submitList(data)
    }
}

/**
 * Another attribute name for listData.
 */
@BindingAdapter("items")
fun setItems(view: RecyclerView, data: List<Any>?) = setListData(view, data)

/**
 * Hands the pager's adapter the paged items, then turns to the changed index when it is a page
 * the pager holds and not the current one.
 */
@BindingAdapter("pagingData", "changeIndex", requireAll = false)
fun setPagingData(pager: SafeViewPager2, data: PagingData?, index: ChangeIndex?) {
    // Nothing happens unless the pager's adapter is a BasePagerAdapter.
    val adapter = pager.adapter as? BasePagerAdapter<*> ?: return
    data?.let { adapter.submit(it) }
    // Out-of-range or current indices are ignored; for example, with 5 items an index of 5 or −1
    // does nothing.
    index?.takeIf { it.index in 0 until adapter.itemCount && it.index != pager.currentItem }
        ?.let { pager.setCurrentItem(it.index, it.smoothScroll) }
}

/**
 * Hands a pager the list to page through (in its MultiType or ListAdapter adapter), turns to
 * [position] when the list holds it, and shows the pager only while [visible].
 */
@BindingAdapter("pagerListData", "pagerPosition", "pagerVisible", requireAll = false)
fun setPagerListData(pager: ViewPager2, data: List<Any>?, position: Int?, visible: Boolean?) {
    // A null value leaves visibility alone; false uses GONE, so the pager takes no space.
    if (visible != null) pager.visibility = if (visible) View.VISIBLE else View.GONE
    val adapter = pager.adapter
    when {
        // A null list leaves the adapter's data as it is, but the position can still be applied
        // below.
        data == null -> Unit
        adapter is MultiTypeAdapter -> {
            adapter.items = data
            adapter.notifyDataSetChanged()
        }
        adapter is ListAdapter<*, *> -> @Suppress("UNCHECKED_CAST") (adapter as ListAdapter<Any, *>).submitList(data)
    }
    // Counted after the new list is handed over; the position must fall within this count.
    val count = pager.adapter?.itemCount ?: 0
    // Jumps straight to the page without animating.
    if (position != null && position in 0 until count && position != pager.currentItem) pager.setCurrentItem(position, false)
}

/**
 * Gives a pager its adapter (when one is bound), turns to [currentItem] when the adapter holds it,
 * and lets the user swipe between pages only while [userInputEnabled].
 */
@BindingAdapter("pagerAdapter", "currentItem", "userInputEnabled", requireAll = false)
fun bindViewPager(pager: ViewPager2, adapter: RecyclerView.Adapter<*>?, currentItem: Int, userInputEnabled: Boolean?) {
    // Compared by identity, so binding the same adapter again does not set it on the pager a
    // second time.
    if (adapter != null && pager.adapter !== adapter) pager.adapter = adapter
    if (userInputEnabled != null) pager.isUserInputEnabled = userInputEnabled
    val count = pager.adapter?.itemCount ?: 0
    // currentItem is a non-null Int, so when the layout omits it, it arrives as 0 and a pager with
    // items turns to the first page.
    if (currentItem in 0 until count && currentItem != pager.currentItem) pager.setCurrentItem(currentItem, false)
}

/**
 * Shows the selected items and scrolls to [scrollTo], or to the last item when none is given, so
 * the newest selection is in view.
 */
@BindingAdapter("selectedItems", "scrollTo", requireAll = false)
fun setSelectedItemsToScroll(view: RecyclerView, items: List<Any>?, scrollTo: Int?) {
    // Null items leave both the list and the scroll position unchanged.
    if (items == null) return
    setListData(view, items)
    // For example, 4 items with no scrollTo scroll to position 3. An empty list gives −1, which
    // lies outside the indices, so no scroll happens.
    val target = scrollTo ?: (items.size - 1)
    if (target in items.indices) view.scrollToPosition(target)
}

/** Moves the slider to [value]; a null value leaves it where it is. */
@BindingAdapter("sliderValue")
fun setSliderValue(slider: NiftySlider, value: Int?) {
    value ?: return
    // The Int is converted to a float for the slider.
    slider.setValue(value.toFloat(), false)
}

/**
 * Moves the slider along with a running progress ([progress], e.g. playback); while the user drags
 * the slider the drag wins and the progress is not applied.
 */
@BindingAdapter("sliderProgress")
fun setSliderProgress(slider: NiftySlider, progress: Int?) {
    if (progress == null || slider.isTracking) return
    slider.setValue(progress.toFloat(), false)
}

/** Sets the slider's maximum (e.g. a video's duration); a null value leaves it unchanged. */
@BindingAdapter("sliderMax")
fun setSliderMax(slider: NiftySlider, max: Int?) {
    max ?: return
    // Floored at 1, so 0 or a negative value becomes a maximum of 1.
    slider.valueTo = max.coerceAtLeast(1).toFloat()
}

/** The video surface's size mode: 0 fills its container, 1 keeps its own size. */
@BindingAdapter("textureSizeMode")
fun setTextureSizeMode(view: TextureView, mode: Int) {
    // Any mode other than 0 is treated as 1, wrapping the content.
    val size = if (mode == 0) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    // Width and height always receive the same value.
    view.updateLayoutParams { width = size; height = size }
}
