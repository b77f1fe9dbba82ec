/*
 * Central switchboard that gates periodic network checks, frame tracking, duration events and
 * network-info reports behind a host-supplied WatchdogConfig. initialize stores the config and
 * reporter, then starts a timer on the main looper that runs NetworkCheck after 10 minutes and
 * again every 30 minutes after that. Each feature checks isEnabled together with its own level
 * from the config. The level is compared against a per-process random sample bucket, so a non-zero
 * level acts as a percentage of processes. A missing config counts as reporting off and "disabled
 * by default".
 */
package watchdog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.fps.FpsTrackerManager
import app.fps.HostTarget
import app.interceptor.TypedInterceptor
import app.netcheck.NetworkCheck
import app.perf.DurationTracker
import netlog.NetworkLogInterceptor
import java.util.concurrent.ExecutorService
import kotlin.random.Random

object WatchdogApi {


    private val tag = "KrisssWatchdogApi"

    /**
     * The handler is created lazily on first use and is bound to the main looper, so every
     * scheduled check runs on the main thread.
     */
    private val mainHandler by lazy { createMainHandler() }
    /**
     * sampleBucket is drawn once per process in 0..99 and stays fixed, so sampling decisions stay
     * consistent for the life of the process.
     */
    private val sampleBucket = Random.nextInt(100)

    private var config: WatchdogConfig? = null
    internal var eventReporter: EventReporter? = null

    interface WatchdogConfig {
        fun getContext(): Context
        fun getLogLevel(): Int
        fun isDebug(): Boolean
        fun log(level: Int, tag: String, msg: String)
        fun isReportEnabled(): Boolean
        fun isDisabledDefault(): Boolean
        fun setReporter(reporter: EventReporter)
        fun getReporter(): EventReporter
        fun getPingLevel(): Int
        fun getTraceLevel(): Int
        fun getMonitorLevel(): Int

        fun getTimeoutSeconds(): Int
        fun getExecutor(): ExecutorService

    }

    internal fun createMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }


    /**
     * Each call to initialize posts another delayed check, so calling it twice starts two
     * rescheduling chains.
     */
    fun initialize(initConfig: WatchdogConfig) {
        this.config = initConfig
        this.eventReporter = initConfig.getReporter()
        scheduleCheck()
    }

    internal fun scheduleCheck() {
        // The first check fires 600000 ms (10 minutes) after initialize.
        getHandler().postDelayed(
            {
                checkAndSchedule()
            }, 600000L
        )
    }

    fun getConfig() = config

    fun setConfig(config: WatchdogConfig?) {
        this.config = config
    }


    // Runs the network check when enabled and reschedules itself every 30 minutes
    private fun checkAndSchedule() {
        if (isEnabled() && isMonitorActive()) {
            // getContext is only reached when a config is present, because isEnabled already needs
            // a non-null config.
            NetworkCheck.check(getConfig()?.getContext())
        }
        // Rescheduling happens whether or not the check ran, so the 1800000 ms (30 minute) loop
        // continues even while monitoring is disabled.
        getHandler().postDelayed(
            {
                checkAndSchedule()
            }, 1800000L
        )
    }

    fun trackHost(
        host: HostTarget,
    ) {
        if (!isEnabled() && isReportLevelActive()) {
            return
        }
        FpsTrackerManager
            .startTracker(
                host,
                getConfig()?.getTimeoutSeconds() ?: 20
            )
    }

    private fun isNetworkMonitorActive(): Boolean =
        isLevelEnabled(getConfig()?.getMonitorLevel().toInt())

    private fun isMonitorActive(): Boolean {
        return isLevelEnabled(getConfig()?.getTraceLevel().toInt())
    }

    private fun isEnabled(): Boolean {
        return getConfig()?.isReportEnabled() == true
    }

    private fun isReportLevelActive(): Boolean {
        return isLevelEnabled(getConfig()?.getPingLevel().toInt())
    }

    internal fun isLogLevelActive(): Boolean {
        return isLevelEnabled(getConfig()?.getLogLevel().toInt())
    }

    private fun isLevelEnabled(level: Int): Boolean {
        // Level 0 means no sampling, so the result depends only on the disabled-by-default flag.
        if (level == 0) {
            return !isOff()
        }
        // A non-zero level lets in the processes whose bucket is at or below it. For example,
        // level 30 with bucket 25 is on, and with bucket 70 it is on only if not disabled by
        // default.
        return level >= sampleBucket || !isOff()
    }

    /**
     * Without a config this returns true, so every level reads as inactive, since null levels
     * become 0 through toInt.
     */
    private fun isOff() = getConfig()?.isDisabledDefault() ?: true

    fun getTag(): String = tag

    private fun log2(level: Int, tag: String, msg: () -> String) {
        val config = getConfig() ?: return
        // The message lambda is only invoked after the config and debug checks pass, so building
        // the string costs nothing when logging is off.
        if (!config.isDebug()) return

        config.log(
            level,
            tag, msg.invoke()
        )
    }


    internal fun logInfo(msg: () -> String) {
        log2(Log.DEBUG, getTag()) { msg() }
    }


    fun reportEvent(eventName: String, extraParams: MutableMap<String, Any> = mutableMapOf()) {
        if (!isEnabled() && isLogLevelActive()) {
            return
        }
        DurationTracker.end(eventName, extraParams)
    }

    internal fun reportMark(eventName: String) {
        if (!isEnabled() && isLogLevelActive()) {
            return
        }
        DurationTracker.pause(eventName)
    }

    fun reportPhase(
        eventName: String,
        phase: String,
    ) {
        if (!isEnabled() && isLogLevelActive()) {
            return
        }
        DurationTracker.endPhase(eventName, phase)
    }


    internal fun reportPhaseEnd(
        eventName: String,
        phase: String,
    ) {
        if (!isEnabled() && isLogLevelActive()) {
            return
        }

        DurationTracker.startPhase(eventName, phase)
    }


    internal fun reportMarkEnd(eventName: String) {
        if (!isEnabled() && isLogLevelActive()) {
            return
        }
        DurationTracker.resume(eventName)
    }

    internal fun reportNetworkInfo(params: MutableMap<String, Any>) {
        // This gate uses ||, so network info is sent only when reporting is enabled and the
        // monitor level is active; a null reporter silently drops the event.
        if (!isEnabled() || !isNetworkMonitorActive()) {
            return
        }

        getEventReporter()?.report("tech_network_info", params)
    }

    fun translateEventName(eventName: String): String {
        // When the gate returns early, the name is handed back unchanged instead of going through
        // DurationTracker.start.
        if (!isEnabled() && isLogLevelActive()) {
            return eventName
        }
        return DurationTracker.start(eventName)
    }

    private fun getHandler(): Handler {
        return mainHandler
    }

    fun getEventReporter(): EventReporter? {
        return eventReporter
    }

    fun setEventReporter(reporter: EventReporter?) {
        this.eventReporter = reporter
    }

    interface EventReporter {
        /**
         * 上报事件
         * @param name 事件名称
         * @param values 附加参数
         */
        fun report(name: String, values: MutableMap<String, Any>)
    }

    /**
     * Turns a missing config level into 0, which isLevelEnabled treats as "on unless disabled by
     * default".
     */
    private fun Int?.toInt(): Int = this ?: 0
    /**
     * Each call builds a new list with a fresh NetworkLogInterceptor.
     */
    fun getProbes(): List<TypedInterceptor> {
        return listOf(
            NetworkLogInterceptor()
        )
    }


}
