/*
 * Suspends for two seconds, then resets the given EditText's tag to false.
 */
package com.pelneren.moss.common.util

import android.widget.EditText
import kotlinx.coroutines.delay

suspend fun noSpecialCharToastResetCoroutine(view: EditText) {
    delay(2_000)
    view.tag = false
}
