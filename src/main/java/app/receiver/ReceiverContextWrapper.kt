/*
 * Routes every two-argument receiver registration made through this context to the flagged
 * overload marked exported on API 33 (TIRAMISU) and newer, and to the unflagged call below that.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

/**
 * Context wrapper for receiver registration; on Android 13+ receivers are registered as exported.
 */
class ReceiverContextWrapper(base: Context) : ContextWrapper(base) {
    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        // Only the two-argument overload is intercepted; other registerReceiver overloads reach
        // the base context unchanged.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            super.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            super.registerReceiver(receiver, filter)
        }
    }
}
