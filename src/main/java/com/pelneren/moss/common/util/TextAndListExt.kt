package com.pelneren.moss.common.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Text that holds more than blanks. */
fun CharSequence?.hasText(): Boolean = !isNullOrBlank()

/** Puts [spacing] px between a list's items, along its layout's direction. */
fun RecyclerView.setItemSpacing(spacing: Int) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) <= 0) return
            val vertical = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.VERTICAL
            if (vertical) outRect.top = spacing else outRect.left = spacing
        }
    })
}
