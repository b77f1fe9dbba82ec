/*
 * Funnels every click-listener name the screens use into one call to
 * ViewUtils.setOnDebouncedClickListener, and adds small visibility and margin shortcuts.
 */
package com.pelneren.moss.common.util

import android.view.View

/** ViewUtils.setOnDebouncedClickListener in the extension form the pages call. */
fun View.setDebouncedClickListener(action: (View) -> Unit) = ViewUtils.setOnDebouncedClickListener(this, action)

/** The same click listener under the other names the pickers call it by. */
fun View.setOnDebouncedClickListener(action: (View) -> Unit) = setDebouncedClickListener(action)

/**
 * Like the alias above, this passes the action on unchanged.
 */
fun View.setOnDelayedClickListener(action: (View) -> Unit) = setDebouncedClickListener(action)

fun View.setOnSingleClickListener(action: (View) -> Unit) = setDebouncedClickListener(action)

/**
 * Despite its name, this sets the same debounced listener as the others.
 */
fun View.clickThrottled(action: (View) -> Unit) = setDebouncedClickListener(action)

/** Shows the view. */
fun View.visible() {
    // Only sets VISIBLE.
    visibility = View.VISIBLE
}

/** Moves the view below the status bar of the given height (its top margin). */
fun View.setStatusBarMargin(statusBarHeight: Int) = ViewUtils.setTopMargin(this, statusBarHeight)
