/*
 * Replaces the callback of the main thread's ActivityThread handler with SafeHandlerCallback,
 * which runs each message through the handler's own handleMessage inside a try block. A failure is
 * rethrown when crash protection is off or the cause chain holds an OutOfMemoryError. It is
 * swallowed when it is recoverable, matches a per-SDK list of lifecycle message codes, or matches
 * a broadcast-delivery exception by name. Matched lifecycle messages go to an SDK-chosen strategy
 * and are reported through the injected error reporter.
 */
package app.belvera

import android.os.Build
import android.os.Handler
import android.os.Message
import activity.kill.ActivityKillerLegacy
import activity.kill.ActivityKillerV29
import activity.kill.Api28HandlerStrategy
import activity.kill.BaseHandlerStrategy
import activity.kill.MessageHandler
import app.bootstrap.AppDependencies
import crash.BelveRa

/**
 * 直接修改 ActivityThread 的 mH (Handler) 的 mCallback
 */
class ActivityThreadHookInstaller(val config: AppDependencies) {

    /**
     * Reflection failures such as a missing field or denied access are printed and swallowed,
     * leaving the handler unhooked.
     */
    fun hookMainHandler() {
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThread = ActivityThreadHolder.get()

            val mH = activityThreadClass.getDeclaredField("mH")
            mH.isAccessible = true
            val handler = mH.get(activityThread)
            val mCallback = Handler::class.java.getDeclaredField("mCallback")
            mCallback.isAccessible = true
            // A null or non-Handler value returns without touching mCallback.
            if (handler !is Handler) return
            // Handler.dispatchMessage consults mCallback first and skips its own handleMessage
            // when the callback returns true, so the callback calling handleMessage itself means
            // each message runs once.
            mCallback.set(handler, SafeHandlerCallback(handler,config))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class SafeHandlerCallback(private val handler: Handler,val config: AppDependencies) : Handler.Callback {
        companion object {
            const val MSG_LAUNCH_ACTIVITY = 100
            const val MSG_PAUSE_ACTIVITY = 101
            const val MSG_PAUSE_ACTIVITY_FINISHING = 102
            const val MSG_STOP_ACTIVITY = 104
            const val MSG_SLEEPING = 107
            const val MSG_DESTROY_ACTIVITY = 109
            const val MSG_EXECUTE_TRANSACTION = 159   // API28+



            /**
             * Picks by SDK level, highest test first: SDK 28 fails the Q test and gets
             * Api28HandlerStrategy, SDK 26 gets ActivityKillerLegacy, and anything below O gets
             * BaseHandlerStrategy.
             */
            private fun createStrategy(): MessageHandler {
                val sdkInt = Build.VERSION.SDK_INT
                return when {
                    sdkInt >= Build.VERSION_CODES.Q -> ActivityKillerV29()
                    sdkInt >= Build.VERSION_CODES.P -> Api28HandlerStrategy()
                    sdkInt >= Build.VERSION_CODES.O -> ActivityKillerLegacy() // 8.0-8.1
                    else -> BaseHandlerStrategy()
                }
            }
        }

        /**
         * Built only when a matched lifecycle message first fails.
         */
        private val strategy: MessageHandler by lazy { createStrategy() }

        override fun handleMessage(msg: Message): Boolean {
            try {
                handler.handleMessage(msg)
                return true
            } catch (e: Exception) {
                // Checks run in order: disabled protection or an OutOfMemoryError cause rethrows,
                // and a recoverable exception is swallowed with no report and no strategy call.
                if (!BelveRa.isEnabled()) throw e
                // 如果是内存不足错误，直接抛出
                if (GlobalCrashHandler.hasOutOfMemoryCause(e)) throw e

                if (BelveRa.canRecover(e)) return true
                // Before P, codes are matched per lifecycle message; a failed destroy is only
                // reported, and other codes fall through to the checks below.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    when (msg.what) {
                        MSG_LAUNCH_ACTIVITY -> {
                            strategy.onReceive(msg)
                            config.errorReporter.reportError(e)
                            return true
                        }

                        MSG_PAUSE_ACTIVITY, MSG_PAUSE_ACTIVITY_FINISHING, MSG_STOP_ACTIVITY -> {
                            strategy.onSend(msg)
                            config.errorReporter.reportError(e)
                            return true
                        }

                        MSG_SLEEPING ->{
                            strategy.onSend(msg)
                            config.errorReporter.reportError(e)
                            return true
                        }

                        MSG_DESTROY_ACTIVITY -> {
                            config.errorReporter.reportError(e)
                            return true
                        }
                    }
                } else {
                    // From P on, only the transaction code is matched.
                    when (msg.what) {
                        MSG_EXECUTE_TRANSACTION -> {
                            strategy.onReceive(msg)
                            config.errorReporter.reportError(e)
                            return true
                        }
                    }
                }

                // 捕获 RemoteServiceException$CannotDeliverBroadcastException
                if (e.javaClass.name == "android.app.RemoteServiceException\$CannotDeliverBroadcastException") {
                    // Matched by class name string and swallowed without a report.
                    return true
                }

                // 继续抛出其他异常
                throw e
            }
        }
    }

}
