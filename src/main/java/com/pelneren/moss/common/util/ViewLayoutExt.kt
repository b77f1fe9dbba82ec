/*
 * Small View extensions for visibility, margins, padding, size, a depth-first child search, a
 * fade-in, and a width cap for dialogs. The margin and size setters change the current layout
 * params and assign them back. getDialogMaxWidth computes a cap and applyMaxWidth applies it, with
 * 0 meaning no cap.
 */
package com.pelneren.moss.common.util

import android.view.View
import android.view.ViewGroup

/** Shows the view (VISIBLE). */
fun View.showView() {
    visibility = View.VISIBLE
}

/** Hides the view and frees its space (GONE). */
fun View.hideView() {
    visibility = View.GONE
}

/** A click listener behind the app's click gate, so a double tap runs the action once. */
fun View.onSingleClick(action: (View) -> Unit) = ViewUtils.setOnClickListener(this, action)

/** Sets the top margin in pixels, when the view has margin layout params. */
fun View.setTopMargin(topMargin: Int) {
    // Params without margins make this a no-op.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = topMargin
    // Assigning the params back requests a new layout. Changing the fields alone would not.
    layoutParams = params
}

/** Hides the view (GONE) when there is one. */
fun View?.setGoneIfNotNull() {
    this?.visibility = View.GONE
}

/**
 * All the margin setters go through this one edit-and-reassign step.
 */
private inline fun View.editMargins(edit: ViewGroup.MarginLayoutParams.() -> Unit) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.edit()
    layoutParams = params
}

/** Margins in pixels, when the view has margin layout params. */
fun View.setMarginTop(px: Int) = editMargins { topMargin = px }
fun View.setMarginBottom(px: Int) = editMargins { bottomMargin = px }
fun View.setMarginStart(px: Int) = editMargins { marginStart = px }
fun View.setMarginEnd(px: Int) = editMargins { marginEnd = px }
fun View.setMarginLeft(px: Int) = editMargins { leftMargin = px }

/** Moves the view down by [px] (a top margin), e.g. below the status bar. */
fun View.setTopInset(px: Number) = setMarginTop(px.toInt())

/** Keeps the view's content above a bar of [px] at the bottom (a bottom padding), e.g. the navigation bar. */
fun View.applyBottomInset(px: Number) = setPadding(paddingLeft, paddingTop, paddingRight, px.toInt())

/** Padding in pixels on the four sides. */
fun View.setPaddingDp(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)

/** Width and height in pixels. */
fun View.setSize(width: Int, height: Int) {
    // A view without params gets plain ViewGroup.LayoutParams with the given size.
    val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    layoutParams = params
}

/** The first descendant (depth first) of the given type. */
fun <T : View> View.findChildOfType(type: kotlin.reflect.KClass<T>): T? {
    // A leaf view has no children, so it returns null.
    if (this !is ViewGroup) return null
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        // Each child is checked before its own descendants, so a matching child wins over any
        // match inside it.
        if (type.isInstance(child)) return type.java.cast(child)
        child.findChildOfType(type)?.let { return it }
    }
    return null
}

/** Fades the view in from transparent over [duration] ms. */
fun View.fadeIn(duration: Long) {
    // The view starts fully transparent even if it was partly visible before.
    alpha = 0f
    animate().alpha(1f).setDuration(duration).start()
}

/** The widest a dialog's content may be on a wide screen (600dp), 0 where the screen is narrower. */
fun getDialogMaxWidth(context: android.content.Context): Int {
    val metrics = context.resources.displayMetrics
    // For example, density 3 gives 1800 px. A 1080 px wide screen gives 0, and a 2400 px wide
    // screen gives 1800.
    val maxWidth = (600 * metrics.density).toInt()
    return if (metrics.widthPixels > maxWidth) maxWidth else 0
}

/** Caps the view's width at [maxWidth] pixels. */
fun View.applyMaxWidth(maxWidth: Int) {
    // 0, as getDialogMaxWidth returns on narrow screens, leaves the width alone.
    if (maxWidth == 0) return
    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.width = maxWidth
    layoutParams = params
}

/** Scrolls the list to its last row. */
fun androidx.recyclerview.widget.RecyclerView.scrollToBottom() {
    // With no adapter, or an empty one, nothing scrolls.
    val count = adapter?.itemCount ?: 0
    if (count > 0) scrollToPosition(count - 1)
}
