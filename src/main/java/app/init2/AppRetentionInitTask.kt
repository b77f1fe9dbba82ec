/*
 * Reports foreground and background analytics events and one-time retention milestones, all wired
 * up on the main thread during Application onCreate. ActivityTracker is initialised before
 * AppLifecycleListener is added, and that listener times each foreground session between onFront
 * and onBack. Each time ActivityObserver calls back, the task waits for a device id from
 * PrivacyController. It then checks whether the day count since first launch is 1, 3 or 7, using
 * flags in InitRepo so each milestone is sent at most once.
 */
package app.init2

import analytics.Event
import android.app.Activity
import android.app.Application
import app.common3.ActivityObserver
import app.common3.ActivityTracker
import app.common3.BootUtil
import app.common3.daysBetween
import app.dialog2.PrivacyController
import app.log2.Logger
import app.repo.InitRepo
import startup.AppInitTask

/**
 * 应用留存初始化任务
 * 
 * 用于跟踪应用留存数据，包括1日、3日、7日留存
 */
class AppRetentionInitTask : AppInitTask {
    
    /**
     * AppLifecycleListener - 应用生命周期监听器
     * 
     * 负责跟踪应用前后台状态，记录应用启动和退出事件
     */
    class AppLifecycleListener : ActivityTracker.AppStateListener {
        /**
         * Set when the listener is created, so an onBack that arrives before any onFront still
         * reports a duration. The value -1 marks a session that is already closed.
         */
        var startTime: Long = System.currentTimeMillis()
        
        override fun onBack(activity: Activity) {
            // 如果开始时间不为-1，则计算应用使用时长并上报退出事件
            if (startTime != -1L) {
                val duration = System.currentTimeMillis() - startTime
                // Reset so that a second onBack with no onFront in between reports nothing. For
                // example, front at 1000 ms and back at 61000 ms sends app_leave with duration
                // 60000.
                startTime = -1L
                Event(eventName = "app_leave")
                    .putLong(key = "duration", value = duration)
                    .trackWithoutContext()
            }
        }
        
        override fun onFront(activity: Activity) {
            // 记录开始时间并上报启动事件
            startTime = System.currentTimeMillis()
            Event(eventName = "app_launch")
                .trackWithoutContext()
            // The log line reads the startTime that was just set above.
            Logger.i("AppFrontStatusInitTask") { launchMessage(this) }
        }
        
        private companion object {
            /**
             * 启动日志消息
             */
            private fun launchMessage(listener: AppLifecycleListener) =
                "app_launch startTime:" + listener.startTime
        }
    }
    
    override fun onPreCreate(application: Application) {
        super.onPreCreate(application)
    }
    
    override fun onPostCreate(application: Application) {
        super.onPostCreate(application)
    }
    
    override fun runOnMainThread(): Boolean = true
    
    /**
     * 在Application onCreate中初始化应用留存跟踪
     * 
     * 初始化流程：
     * 1. 初始化Activity生命周期监听器
     * 2. 添加应用生命周期监听器
     * 3. 监听设备ID有效状态
     * 
     * @param application Application 应用实例
     */
    override fun onApplicationCreateMainThread(application: Application) {
        ActivityTracker.init(application)
        ActivityTracker.addAppStateListener(AppLifecycleListener())
        // The lambda always returns true; what that value means is decided by ActivityObserver.
        ActivityObserver.observe { handleActivity(activity = it); true }
    }
    
    /**
     * 处理Activity生命周期事件
     * 
     * @param activity Activity Activity实例
     * @return Boolean 是否继续处理
     */
    private fun handleActivity(activity: Activity): Boolean {
        // Each call registers a callback. Repeated runs of trackRetention send no duplicate
        // events, because the InitRepo flags stop them.
        PrivacyController.whenDeviceIdAvailable(callback = ::onUpdateStatus)
        return true
    }
    
    /**
     * 更新设备状态
     * 
     * @param deviceId String 设备ID
     * @param isNewDevice Boolean 是否为新设备
     */
    private fun onUpdateStatus(deviceId: String, isNewDevice: Boolean) {
        // deviceId and isNewDevice are ignored; only the time since first launch matters.
        trackRetention()
    }
    
    /**
     * 跟踪应用留存
     * 
     * 计算应用首次启动到当前的时间差，上报相应的留存事件
     * 
     * 留存逻辑：
     * - 1日留存：首次启动第1天
     * - 3日留存：首次启动第3天
     * - 7日留存：首次启动第7天
     */
    private fun trackRetention() {
        val daysSinceFirstLaunch =
            daysBetween(BootUtil.getFirstLaunchTimeStamp2(), System.currentTimeMillis())
        // Only the exact day counts 1, 3 and 7 send anything, and days 0, 2, 4 to 6 and anything
        // past 7 fall through. If the app is not opened on day 3, for example, that milestone is
        // never reported.
        when (daysSinceFirstLaunch) {
            1 -> {
                if (!InitRepo.hasSendRetention1Event) {
                    Event("user_retention_1").trackWithoutContext()
                    // The flag is set after tracking, so it stays false if trackWithoutContext
                    // throws.
                    InitRepo.hasSendRetention1Event = true
                }
            }
            
            3 -> {
                if (!InitRepo.hasSendRetention3Event) {
                    Event("user_retention_3").trackWithoutContext()
                    InitRepo.hasSendRetention3Event = true
                }
            }
            
            7 -> {
                if (!InitRepo.hasSendRetention7Event) {
                    Event("user_retention_7").trackWithoutContext()
                    InitRepo.hasSendRetention7Event = true
                }
            }
        }
    }
}
