/*
 * Holds one process-wide flag telling whether the praise popup has shown in the current foreground
 * session; callers check it with isPraised and set it with markPraised. Only registerListener ties
 * resets to ActivityTracker foreground events, so until it runs a flag once set stays set.
 */
package app.praise

import android.app.Activity
import app.common3.ActivityTracker
import app.log2.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 表扬弹窗会话级去重
 *
 * 进入前台时自动重置，确保回到前台后弹窗可以再次展示。
 *
 */
object PraiseSessionManager {
    private const val LOG_TAG = "PraiseSessionManager"
    private val praiseShown = AtomicBoolean(false)
    private var foregroundListener: ActivityTracker.AppStateListener? = null
    fun isPraised(): Boolean = praiseShown.get()

    fun markPraised() {
        praiseShown.set(true)
    }

    fun registerListener() {
        // Repeat calls return here, so at most one listener is ever added to ActivityTracker.
        if (foregroundListener != null) return
        val listener = object : ActivityTracker.AppStateListener {
            override fun onFront(activity: Activity) {
                praiseShown.set(false)
                Logger.logInfo(LOG_TAG) {
                    "【Session】回到前台，重置弹窗展示标记"
                }
            }

            override fun onBack(activity: Activity) {
                // Do nothing.
            }
        }
        ActivityTracker.addListener(listener)
        foregroundListener = listener
    }
}
