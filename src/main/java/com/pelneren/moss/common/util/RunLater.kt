/*
 * Defers an action to the main thread's message queue.
 */
package com.pelneren.moss.common.util

import android.os.Handler
import android.os.Looper

/**
 * A single main-thread Handler, created on first use and shared by every call.
 */
private val laterHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [action] on the main thread after the current message, not inline. */
fun runLater(action: () -> Unit) {
    laterHandler.post(action)
}
