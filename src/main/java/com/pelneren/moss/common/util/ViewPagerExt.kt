/*
 * Turns off the over-scroll glow inside a ViewPager2.
 */
package com.pelneren.moss.common.util

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** A pager inside a panel: its pages end without the over-scroll glow at the first and last page. */
fun ViewPager2.setupPager() {
    // ViewPager2 draws its pages in a RecyclerView child, and the glow belongs to that child. Only
    // direct children are searched.
    children.filterIsInstance<RecyclerView>().forEach { it.overScrollMode = View.OVER_SCROLL_NEVER }
}
