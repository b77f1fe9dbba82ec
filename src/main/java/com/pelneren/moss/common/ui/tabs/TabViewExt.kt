package com.pelneren.moss.common.ui.tabs

import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout

/** The text view that shows a tab's title, so a screen can restyle it when the tab is (un)selected. */
val TabLayout.TabView.titleView: TextView?
    get() = children.filterIsInstance<TextView>().firstOrNull()
