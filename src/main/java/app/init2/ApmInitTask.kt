/*
 * Turns the app's APM settings into the configuration object the watchdog library reads, and hands
 * that object over once during Application onCreate on the main thread.
 * onApplicationCreateMainThread takes the ApmConfig from the first SettingApi service, wraps it
 * with the Application in an ApmDelegate and passes the delegate to WatchdogApi.initialize. The
 * delegate copies each config value into read-only fields when it is built, so later setting
 * changes do not reach it. Events the watchdog reports go through the delegate's reporter, by
 * default ApmEventListener, into analytics. Watchdog log lines go through log() into the app
 * Logger.
 */
package app.init2

import analytics.Event
import android.app.Application
import android.content.Context
import android.util.Log
import annotations.ClaymoreServiceLoader
import appenv.AppContext
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.config.ApmConfig
import startup.AppInitTask
import app.log2.Logger
import java.util.concurrent.ExecutorService
import watchdog.WatchdogApi
import app.executor.Dispatchers

/**
 * APM（Application Performance Monitoring）初始化任务
 * 
 * 用于初始化应用性能监控系统，配置监控参数和事件上报
 */
class ApmInitTask : AppInitTask {
    
    /**
     * ApmDelegate - WatchdogConfig的实现
     * 
     * 负责：
     * - 配置监控参数
     * - 实现日志代理
     * - 实现事件上报
     */
    class ApmDelegate(
        private val androidContext: Context,
        config: ApmConfig
    ) : WatchdogApi.WatchdogConfig {
        /**
         * Fixed at false and returned by isDebug, so the watchdog is never told it runs in debug
         * mode.
         */
        private val ready: Boolean = false
        /**
         * True when the remote switch is on or the build is not a release, so debug builds always
         * report. For example, enable=false in a release build gives false.
         */
        private val reportEnabled: Boolean = config.enable || !AppContext.get().isRelease()
        /**
         * Returned by isDisabledDefault, so every release build answers true and other builds
         * answer false.
         */
        private val releaseBuild: Boolean = AppContext.get().isRelease()
        
        /**
         * Each config rate or count is copied once and served by the getter that returns the
         * field. For example, durationTrackRate comes back from getLogLevel and fpsCacheCount from
         * getTimeoutSeconds.
         */
        private val flushInterval: Int = config.durationTrackRate
        private val maxEvents: Int = config.memoryTrackRate
        private val maxRetries: Int = config.fpsTrackRate
        private val timeoutSeconds: Int = config.fpsCacheCount
        private val uploadInterval: Int = config.networkTrackRate
        /**
         * Obtained once for each delegate and handed to the watchdog through getExecutor.
         */
        private val executor: ExecutorService = Dispatchers.IO.executorService()

        /**
         * ApmEventListener - 事件上报监听器
         * 
         * 负责将APM事件上报到分析系统
         */
        class ApmEventListener : WatchdogApi.EventReporter {
            // Every event is sent to analytics, and only non-release builds also echo it to the
            // debug log under the watchdog tag.
            override fun report(eventName: String, eventParams: MutableMap<String, Any>) {
                val event = Event(eventName, eventParams)
                event.trackWithoutContext()
                if (!AppContext.get().isRelease()) {
                    Logger.d(WatchdogApi.getTag()) { formatEvent(eventName, eventParams) }
                }
            }

            /**
             * 格式化事件日志
             */
            private fun formatEvent(
                eventName: String, 
                eventParams: Map<String, Any>
            ): String {
                // Relies on the map's toString. For example, "fps" with {value=60} logs
                // eventName:fps,eventParams:{value=60}.
                return "eventName:$eventName,eventParams:$eventParams"
            }
        }

        /**
         * 获取执行器
         * 
         * @return ExecutorService 线程池
         */
        override fun getExecutor(): ExecutorService = executor

        /**
         * 获取超时时间
         * 
         * @return Int 超时时间
         */
        override fun getTimeoutSeconds(): Int = timeoutSeconds

        /**
         * 获取监控级别
         * 
         * @return Int 监控级别
         */
        override fun getMonitorLevel(): Int = uploadInterval

        /**
         * 获取日志级别
         * 
         * @return Int 日志级别
         */
        override fun getLogLevel(): Int = flushInterval

        /**
         * Starts as an ApmEventListener and is replaced by setReporter; getReporter returns
         * whichever reporter was set last.
         */
        private var eventListener: WatchdogApi.EventReporter = ApmEventListener()

        /**
         * 设置事件上报器
         * 
         * @param reporter EventReporter 事件上报器
         */
        override fun setReporter(reporter: WatchdogApi.EventReporter) {
            eventListener = reporter
        }

        /**
         * 获取Ping级别
         * 
         * @return Int Ping级别
         */
        override fun getPingLevel(): Int = maxRetries

        /**
         * 获取事件上报器
         * 
         * @return EventReporter 事件上报器
         */
        override fun getReporter(): WatchdogApi.EventReporter = eventListener

        /**
         * 是否为调试模式
         * 
         * @return Boolean 是否为调试模式
         */
        override fun isDebug(): Boolean = ready

        /**
         * 是否启用上报
         * 
         * @return Boolean 是否启用上报
         */
        override fun isReportEnabled(): Boolean = reportEnabled

        /**
         * 是否禁用默认配置
         * 
         * @return Boolean 是否禁用默认配置
         */
        override fun isDisabledDefault(): Boolean = releaseBuild

        /**
         * 获取跟踪级别
         * 
         * @return Int 跟踪级别
         */
        override fun getTraceLevel(): Int = maxEvents

        /**
         * 获取Context
         * 
         * @return Context 应用Context
         */
        override fun getContext(): Context = androidContext

        /**
         * 日志代理
         * 
         * 根据日志级别调用相应的日志方法
         * 
         * @param priority Int 日志优先级
         * @param tag String 日志标签
         * @param msg String 日志消息
         */
        override fun log(priority: Int, tag: String, msg: String) {
            // Only the four priorities below are forwarded, so VERBOSE, ASSERT or any other value
            // is dropped without output. Each message is built inside a lambda, and the companion
            // helpers return it unchanged.
            when (priority) {
                Log.DEBUG -> {
                    Logger.d(tag) { debugMessage(msg) }
                }

                Log.INFO -> {
                    Logger.i(tag) { infoMessage(msg) }
                }

                Log.WARN -> {
                    Logger.w(tag) { warningMessage(msg) }
                }

                Log.ERROR -> {
                    Logger.e(tag) { errorMessage(msg) }
                }
            }
        }

        private companion object {
            /**
             * 格式化调试消息
             */
            private fun debugMessage(msg: String): String = msg
            
            /**
             * 格式化信息消息
             */
            private fun infoMessage(msg: String): String = msg
            
            /**
             * 格式化警告消息
             */
            private fun warningMessage(msg: String): String = msg
            
            /**
             * 格式化错误消息
             */
            private fun errorMessage(msg: String): String = msg
        }
    }

    override fun onPreCreate(application: Application) {
        super.onPreCreate(application)
    }

    override fun onPostCreate(application: Application) {
        super.onPostCreate(application)
    }

    override fun runOnMainThread(): Boolean = super.runOnMainThread()

    /**
     * 在Application onCreate中初始化APM
     *
     * 初始化流程：
     * 1. 从设置服务加载APM配置
     * 2. 创建ApmDelegate
     * 3. 初始化WatchdogApi
     *
     * @param application Application 应用实例
     */
    override fun onApplicationCreateMainThread(application: Application) {
        val apmConfig = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().getApmConfig()
        // The config is read only here, and the delegate keeps the Application as its Context.
        WatchdogApi.initialize(ApmDelegate(application, apmConfig))
    }
    
}
