package com.pelneren.moss.common.ui.tabs

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R

/**
 * The app's tab strip: Material's TabLayout (tabs, selection listeners, indicator) under the name
 * the layouts and screens use.
 */
open class TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle
) : com.google.android.material.tabs.TabLayout(context, attrs, defStyleAttr)
