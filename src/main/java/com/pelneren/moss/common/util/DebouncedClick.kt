package com.pelneren.moss.common.util

import android.view.View

/** ViewUtils.setOnDebouncedClickListener in the extension form the pages call. */
fun View.setDebouncedClickListener(action: (View) -> Unit) = ViewUtils.setOnDebouncedClickListener(this, action)
