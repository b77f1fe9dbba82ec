/*
 * Suspends for two seconds, then sets the given EditText's tag back to false.
 */
package com.pelneren.moss.common.util

import android.widget.EditText
import kotlinx.coroutines.delay

suspend fun toastFlagResetCoroutine(view: EditText) {
    delay(2_000)
    view.tag = false
}
