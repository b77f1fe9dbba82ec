/*
 * Waits two seconds inside the coroutine, then sets the EditText's tag to false.
 */
package com.pelneren.moss.common.util

import android.widget.EditText
import kotlinx.coroutines.delay

suspend fun normalLengthToastResetCoroutine(view: EditText) {
    delay(2_000)
    view.tag = false
}
