/*
 * Forwards each message as a single info entry under the MMKV tag, with the text supplied lazily.
 */
package mmkvhelper

import android.content.Context
import app.log2.Logger

/** Writes what MMKV reports while it starts (MmkvInitTask) to the app's log. */
object MmkvLogHelper {
    fun init(context: Context, content: String) {
        Logger.logInfo("MMKV") { content }
    }
}
