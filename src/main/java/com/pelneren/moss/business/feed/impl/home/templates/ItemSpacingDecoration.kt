/*
 * Gives every list item except the first a leading gap of spacingPx: a top gap when the layout
 * manager is a vertical LinearLayoutManager, a left gap otherwise, so gaps fall only between
 * items.
 */
package com.pelneren.moss.business.feed.impl.home.templates

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Puts [spacingPx] between a list's items (none before the first), along its layout's direction. */
class ItemSpacingDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and RecyclerView.NO_POSITION (-1, a view with no adapter position) both get
        // no offset.
        if (parent.getChildAdapterPosition(view) <= 0) return
        // Any other layout manager, such as a staggered grid, counts as not vertical and gets a
        // left gap.
        val vertical = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.VERTICAL
        if (vertical) outRect.top = spacingPx else outRect.left = spacingPx
    }
}
