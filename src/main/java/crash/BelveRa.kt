/*
 * Installs app-wide crash handling and decides whether a startup counts as stable. init stores the
 * dependencies and builds a CrashCounter over the tracker. It then installs GlobalCrashHandler as
 * the default uncaught-exception handler, hooks the main handler through
 * ActivityThreadHookInstaller, and posts activation to the main looper after config.startTime. If
 * report runs before that delay ends, the pending activation is cancelled and the crash count is
 * not reset. Registered filters decide through canRecover whether a throwable may be survived.
 * init must run before report, because config and repository are lateinit.
 */
package crash

import android.os.Handler
import android.os.Looper
import app.bootstrap.AppDependencies
import app.belvera.ActivityThreadHookInstaller
import app.belvera.ErrorFilter
import app.belvera.GlobalCrashHandler
import prefs.CrashCounter
import java.util.concurrent.CopyOnWriteArrayList

object BelveRa {
    private var initialized = false

    private lateinit var config: AppDependencies
    private lateinit var repository: CrashCounter
    private var uncaughtHandler: GlobalCrashHandler? = null

    private val consumers = CopyOnWriteArrayList<ErrorFilter>()

    private var enabled = true

    fun isEnabled(): Boolean = enabled

    /**
     * Set once repeated crashes were detected; GlobalCrashHandler then stops counting.
     */
    var isSafeMode = false
        private set

    /**
     * Posted by init with a delay; report removes it, so activation only runs if no report arrives
     * within config.startTime.
     */
    private val activateTask = Runnable {
        activate()
    }
    private val mainHandler by lazy { createMainHandler() }

    val isInitialized: Boolean
        get() = initialized

    /**
     * Marks startup as initialized and clears the stored crash count once the delay has passed
     * without a report.
     */
    private fun activate() {
        initialized = true
        repository.resetCrashCount()
    }

    private fun createMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    fun init(config: AppDependencies) {
        this.config = config

        val dataStore = config.tracker
        repository = CrashCounter(dataStore)

        uncaughtHandler = GlobalCrashHandler(repository)
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)

        val hookInstaller = ActivityThreadHookInstaller(config)
        hookInstaller.hookMainHandler()

        mainHandler.postDelayed(activateTask, config.startTime)
    }

    fun addFilter(consumer: ErrorFilter) {
        // Filters already present (by equals) are skipped; the copy-on-write list lets canRecover
        // iterate while filters are being added.
        if (consumers.contains(consumer)) return
        consumers.add(consumer)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun report(throwable: Throwable) {
        mainHandler.removeCallbacks(activateTask)

        // 转发给配置中的异常处理器
        config.errorReporter.reportFatal(
            throwable
        )
    }

    /**
     * Called by GlobalCrashHandler when the crash count reached its limit.
     */
    fun onCrashDetected(throwable: Throwable) {
        isSafeMode = true
        report(throwable)
    }

    /**
     * Returns true as soon as any filter accepts the throwable, which may be null; with no filters
     * it returns false.
     */
    fun canRecover(throwable: Throwable?): Boolean {
        consumers.forEach { consumer ->
            if (consumer.accept(throwable)) {
                return true
            }
        }

        return false
    }
}
