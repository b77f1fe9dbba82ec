/*
 * Provides two log trees for the app's log router. LoganTree wraps each entry as JSON and hands it
 * to a file sink on one background thread. Its constructor initializes Logan, sets the shared
 * SinkRegistry instance and can hook activity pauses to flush that sink. DebugConsoleTree prints
 * to logcat, splitting long messages into chunks. When no tag is given, it derives one from the
 * first stack frame outside the logging classes.
 */
package app.holder

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import app.logging2.BizType
import app.logging2.DefaultBizType
import app.logging2.LevelMapper
import app.logging2.LogLevel
import app.logging2.LogRouter
import app.sink.FileSink
import blackbox.BlackBox
import blackbox.DiskLogConfig
import app.logging2.LogRouter.LogTree
import com.dianping.logan.Logan
import com.dianping.logan.LoganConfig
import com.garsaren.blackbox.logger.LogConfig
import java.util.NoSuchElementException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Pattern
import kotlin.math.min
import org.json.JSONObject

object BuiltInTrees {
    /**
     * Logan-based file logging Tree.
     * Runs on a background thread to avoid blocking calling threads.
     */
    class LoganTree(
        private val minLevel: LogLevel = LogLevel.INFO,
        private val context: Context,
        private val diskConfig: DiskLogConfig,
        private val registerLifecycle: Boolean = false
    ) : LogTree() {

        /**
         * One worker thread runs writes in the order they were submitted, and as a daemon it does
         * not keep the process alive.
         */
        private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
            Thread(r, "LoganTree-Writer").apply { isDaemon = true }
        }
        /**
         * Time of the last pause that triggered a flush. Starting at 0 makes the first pause
         * always flush.
         */
        var lastPausedTime = 0L

        companion object {
            const val BACKGROUND_THRESHOLD_MS = 3000
        }

        /**
         * Constructing this tree has global side effects: it calls Logan.init and sets the
         * SinkRegistry instance, so each new instance does both again.
         */
        init {
            // Initialize Logan
            LoganConfig.Builder()
                .setCachePath(context.filesDir.absolutePath)
                .setPath(diskConfig.cacheDir.absolutePath)
                .setEncryptKey16(diskConfig.encryptKey16.toByteArray(Charsets.UTF_8))
                .setEncryptIV16(diskConfig.encryptIV16.toByteArray(Charsets.UTF_8))
                .build()
                .also { Logan.init(it) }
            Logan.setDebug(BlackBox.isDebug)
            SinkRegistry.setInstance(FileSink(diskConfig))

            // Skipped silently unless the flag is set and the application context is an
            // Application.
            if (registerLifecycle) {
                (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(
                    object : Application.ActivityLifecycleCallbacks {
                        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                        override fun onActivityStarted(activity: Activity) {}
                        override fun onActivityResumed(activity: Activity) {}
                        override fun onActivityPaused(activity: Activity) {
                            val nowTime = System.currentTimeMillis()
                            // The timestamp only moves when a flush happens. Pauses at 10000,
                            // 12000 and 14000 ms flush at 10000, skip 12000 (2000 ms gap) and
                            // flush at 14000 (4000 ms after 10000).
                            if (nowTime - lastPausedTime > BACKGROUND_THRESHOLD_MS) {
                                SinkRegistry.getInstance()?.leaveForegroundFlush()
                                lastPausedTime = nowTime
                            }
                        }
                        override fun onActivityStopped(activity: Activity) {}
                        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                        override fun onActivityDestroyed(activity: Activity) {}
                    }
                )
            }
        }

        override fun isEnabled(): Boolean = true

        override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= minLevel.priority

        override fun log(
            priority: Int,
            tag: String?,
            message: String,
            t: Throwable?,
            config: LogConfig?
        ) {
            // log returns at once; config is read, the JSON is built and the write happens later
            // on the writer thread.
            executor.execute {
                // A null config falls back to DefaultBizType and user ID "0".
                val bizTypeValue = config?.bizTypeValue ?: DefaultBizType
                val userIdValue = config?.userIdValue ?: "0"
                // Any exception from building the JSON or writing is swallowed, and that entry is
                // lost.
                runCatching {
                    // If no sink is registered, the entry is dropped.
                    val sink = SinkRegistry.getInstance() ?: return@execute
                    val json = wrapJSON(message, bizTypeValue, userIdValue, tag)
                    sink.write(json.toString(), LevelMapper.mapPriority(priority))
                }
            }
        }

        /**
         * Builds keys custom, biz_type and user_id, and adds TAG only when the tag is non-null.
         */
        fun wrapJSON(
            message: String,
            bizType: BizType,
            userId: String,
            tag: String?
        ): JSONObject {
            return JSONObject().apply {
                tag?.let { put("TAG", it) }
                put("custom", message)
                put("biz_type", bizType.name)
                put("user_id", userId)
            }
        }
    }

    class DebugConsoleTree(
        private val minLevel: LogLevel = LogLevel.VERBOSE,
        private val enabled: Boolean = true
    ) : LogTree() {

        companion object {
            /**
             * The 23-character tag limit is applied only below API 26 (see createStackElementTag).
             */
            const val MAX_TAG_LENGTH = 23
            const val MAX_MESSAGE_LENGTH = 4000

            /**
             * Matches trailing anonymous-class suffixes such as "$1" or "$2$3", so
             * "MainActivity$1" becomes "MainActivity".
             */
            private val anonymousClassPattern: Pattern =
                Pattern.compile("(\\$\\d+)+$")
        }

        /**
         * Frames from these logging classes are skipped so the derived tag names the caller.
         */
        private val ignoredClassNames: List<String> = listOf(
            LogRouter::class.java.name,
            LogRouter.Dispatcher::class.java.name,
            LogRouter.LogTree::class.java.name,
            LogTree::class.java.name,
            DebugConsoleTree::class.java.name
        )

        override fun isEnabled(): Boolean = enabled

        override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= minLevel.priority

        override fun log(
            priority: Int,
            tag: String?,
            message: String,
            t: Throwable?,
            config: LogConfig?
        ) {
            // If the message is short enough, print directly.
            if (message.length < MAX_MESSAGE_LENGTH) {
                // ASSERT priority is routed through Log.wtf rather than Log.println.
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, message)
                } else {
                    Log.println(priority, tag, message)
                }
                return
            }

            // Split long messages
            var i = 0
            val length = message.length
            // Each line is printed separately, and lines longer than the limit are cut into
            // chunks. For 9000 chars with no newline, this prints [0,4000), [4000,8000) and
            // [8000,9000). A message of exactly 4000 chars also takes this path.
            while (i < length) {
                var newline = message.indexOf('\n', i)
                newline = if (newline == -1) length else newline
                // The do-while prints an empty line once when newline equals i.
                do {
                    val end = min(newline, i + MAX_MESSAGE_LENGTH)
                    val part = message.substring(i, end)
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, part)
                    } else {
                        Log.println(priority, tag, part)
                    }
                    i = end
                } while (i < newline)
                // Steps past the newline character, so it is never printed.
                i++
            }
        }

        override fun getTag(): String {
            // An explicit tag from the base class wins; otherwise a fresh Throwable's stack trace
            // is scanned.
            return super.getTag() ?: run {
                for (element in Throwable().stackTrace) {
                    if (ignoredClassNames.contains(element.className)) continue
                    return createStackElementTag(element)
                }
                // Reached only if every frame belongs to an ignored class.
                throw NoSuchElementException("Array contains no element matching the predicate.")
            }
        }

        private fun createStackElementTag(element: StackTraceElement): String {
            var tag = element.className.substringAfterLast('.')
            val m = anonymousClassPattern.matcher(tag)
            if (m.find()) tag = m.replaceAll("")
            // Below API 26, a 30-character name is cut to its first 23 characters.
            return if (tag.length <= MAX_TAG_LENGTH || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tag else tag.substring(
                0,
                MAX_TAG_LENGTH
            )
        }
    }
}
