package com.pelneren.moss.common.util

import android.webkit.URLUtil

/** Log tag for a receiver: its class's simple name. */
fun Any.logTag(): String = javaClass.simpleName

/** True for an http or https URL. */
fun String.isValidUrl(): Boolean = URLUtil.isNetworkUrl(this)
