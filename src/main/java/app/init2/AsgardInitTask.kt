/*
 * Starts the BelveRa crash handler with app-specific dependencies and a set of error filters
 * during Application onCreate. AsgardConfig supplies the Application, an MMKV-backed integer store
 * and an error reporter that only writes to the log. After init, three filters that match known
 * framework exception messages are added and the handler is enabled. Then one
 * KeywordExceptionFilter is appended for each keyword in the remote Asgard white list. Each filter
 * answers true only when the throwable's message contains its text, and a null throwable or null
 * message always gives false.
 */
package app.init2

import android.app.Application
import annotations.ClaymoreServiceLoader
import app.bootstrap.AppDependencies
import app.bootstrap.ErrorReporter
import app.belvera.ErrorFilter
import app.log2.Logger
import analytics.Event
import com.tencent.mmkv.MMKV
import com.pelneren.moss.business.setting.api.SettingApi
import crash.BelveRa
import startup.AppInitTask
import prefs.PreferenceStore

/**
 * Asgard初始化任务
 * 
 * 用于初始化Asgard系统，提供错误捕获和过滤功能
 */
class AsgardInitTask : AppInitTask {
    
    /**
     * AsgardConfig - Asgard配置实现
     * 
     * 负责：
     * - 配置应用依赖
     * - 提供存储实例
     * - 提供错误报告器
     */
    class AsgardConfig(
        private val application: Application
    ) : AppDependencies {
        /**
         * AsgardErrorListener - 错误监听器
         * 
         * 负责记录Asgard捕获的错误
         */
        class AsgardErrorListener : ErrorReporter {
            /**
             * Both callbacks only log under the "Asgard" tag with different prefixes; nothing is
             * rethrown or sent to analytics.
             */
            override fun reportError(throwable: Throwable) {
                Logger.e("Asgard") { activityLifecycleMessage(e = throwable) }
            }

            override fun reportFatal(throwable: Throwable) {
                Logger.e("Asgard") { serialExceptionMessage(e = throwable) }
            }

            private companion object {
                /**
                 * Activity生命周期异常消息
                 */
                private fun activityLifecycleMessage(e: Throwable) =
                    "onActivityLifecycleExceptionCaught: $e"

                /**
                 * 串行异常消息
                 */
                private fun serialExceptionMessage(e: Throwable) =
                    "onSerialExceptionsUncaught: $e"
            }
        }

        /**
         * AsgardStore - Asgard存储实现
         * 
         * 负责持久化存储
         */
        class AsgardStore : PreferenceStore {
            /**
             * Opened with the fixed id "Asgard" when the store is created, so these values sit in
             * their own MMKV instance apart from other stores.
             */
            private val store = MMKV.mmkvWithID("Asgard")

            /**
             * 获取底层存储实例
             * 
             * @return MMKV 底层存储实例
             */
            fun getStore(): MMKV = store

            /**
             * 提交更改
             */
            override fun commit() {}

            /**
             * 获取整数值
             * 
             * @param key String 键
             * @param defaultValue Int 默认值
             * @return Int 整数值
             */
            override fun getInt(key: String, defaultValue: Int): Int {
                return store.getInt(key, defaultValue)
            }

            /**
             * 存储整数值
             * 
             * @param key String 键
             * @param value Int 整数值
             */
            override fun putInt(key: String, value: Int) {
                // MMKV's encode persists the value right away, which is why commit has nothing to
                // do.
                store.encode(key, value)
            }
        }

        /**
         * Both objects are created once for each AsgardConfig, and every getter call returns the
         * same instances.
         */
        private val exceptionListener: ErrorReporter = AsgardErrorListener()
        private val store: PreferenceStore = AsgardStore()

        /**
         * 获取错误报告器
         * 
         * @return ErrorReporter 错误报告器
         */
        override fun getErrorReporter(): ErrorReporter = exceptionListener

        /**
         * 获取启动时间配置
         * 
         * @return Long 固定为8000
         */
        override fun getStartTime(): Long = 8000L

        /**
         * 获取存储实例
         * 
         * @return PreferenceStore 存储实例
         */
        override fun getTracker(): PreferenceStore = store

        /**
         * 获取应用实例
         * 
         * @return Application 应用实例
         */
        override fun getApplication(): Application = application
    }
    
    /**
     * TransactionExceptionFilter - 事务异常过滤器
     * 
     * 过滤Activity客户端记录为空的异常
     */
    class TransactionExceptionFilter : ErrorFilter {
        /**
         * Matches on a substring of the message only; the exception type is not checked.
         */
        override fun accept(throwable: Throwable?): Boolean {
            return throwable?.message?.contains(
                other = "Activity client record must not be null to execute transaction item"
            ) == true
        }
    }
    
    /**
     * ForegroundServiceExceptionFilter - 前台服务异常过滤器
     * 
     * 过滤前台服务未调用startForeground的异常
     */
    class ForegroundServiceExceptionFilter : ErrorFilter {
        override fun accept(throwable: Throwable?): Boolean {
            return throwable?.message?.contains(
                other = "did not then call Service.startForeground"
            ) == true
        }
    }
    
    /**
     * AnimationExceptionFilter - 动画异常过滤器
     * 
     * 过滤Activity进入动画完成回调为空的异常
     */
    class AnimationExceptionFilter : ErrorFilter {
        override fun accept(throwable: Throwable?): Boolean {
            return throwable?.message?.contains(
                other = "void android.app.Activity.dispatchEnterAnimationComplete()' on a null object reference"
            ) == true
        }
    }
    
    /**
     * KeywordExceptionFilter - 关键字异常过滤器
     * 
     * 过滤包含特定关键字的异常
     */
    class KeywordExceptionFilter(private val keyword: String) : ErrorFilter {
        override fun accept(throwable: Throwable?): Boolean {
            // On a match, the full message is recorded in analytics under rd_android_none_fatal
            // before true is returned.
            val result = throwable?.message?.contains(keyword) == true
            if (result) {
                Event(eventName = "rd_android_none_fatal")
                    .putString(key = "message", value = throwable?.message)
                    .trackWithoutContext()
            }
            return result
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
     * 在Application onCreate中初始化Asgard
     *
     * 初始化流程：
     * 1. 初始化Asgard核心
     * 2. 添加错误过滤器
     * 3. 启用Asgard
     * 4. 添加动态关键字过滤器
     *
     * @param application Application 应用实例
     */
    override fun onApplicationCreateMainThread(application: Application) {
        // Filters are added after init and before setEnabled, while the keyword filters further
        // down are added after the handler is already enabled.
        BelveRa.init(AsgardConfig(application))
        BelveRa.addFilter(TransactionExceptionFilter())
        BelveRa.addFilter(ForegroundServiceExceptionFilter())
        BelveRa.addFilter(AnimationExceptionFilter())
        BelveRa.setEnabled(true)
        // Keywords come from the first SettingApi service. An empty list adds no keyword filters,
        // and each entry gets its own filter instance.
        val whiteList = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
            .getAppSetting().getAsgardWhiteList()
        whiteList.forEach { BelveRa.addFilter(KeywordExceptionFilter(keyword = it)) }
    }
    
}
