/*
 * Null-and-blank text test, and item spacing for a RecyclerView.
 */
package com.pelneren.moss.common.util

import androidx.recyclerview.widget.RecyclerView
import com.pelneren.moss.business.feed.impl.home.templates.ItemSpacingDecoration

/** Text that holds more than blanks. */
fun CharSequence?.hasText(): Boolean = !isNullOrBlank()

/** Puts [spacing] px between a list's items, along its layout's direction. */
fun RecyclerView.setItemSpacing(spacing: Int) {
    // Each call adds another decoration. RecyclerView adds their offsets together, so calling this
    // twice doubles the gap.
    addItemDecoration(ItemSpacingDecoration(spacing))
}
