/*
 * During Application onCreate on the main thread, asks PrivacyController to check new-device
 * expiry and then subscribes PrivacyController itself to foreground and background changes from
 * ActivityTracker. The check runs before the subscription is added.
 */
package app.init2

import android.app.Application
import annotations.ComponentBinding
import app.common3.ActivityTracker
import app.dialog2.PrivacyController
import startup.AppInitTask

/**
 * 生命周期初始化任务
 * 
 * 用于设置应用生命周期监听，包括新设备状态检查和应用状态跟踪
 */
@ComponentBinding(AppInitTask::class)
class LifecycleInitTask : AppInitTask {
    
    override fun onPreCreate(application: Application) {
        super.onPreCreate(application)
    }
    
    override fun onPostCreate(application: Application) {
        super.onPostCreate(application)
    }
    
    override fun runOnMainThread(): Boolean = true
    
    /**
     * 在Application onCreate中设置生命周期监听
     * 
     * 初始化流程：
     * 1. 检查新设备状态
     * 2. 添加应用生命周期监听器
     * 
     * @param application Application 应用实例
     */
    override fun onApplicationCreateMainThread(application: Application) {
        PrivacyController.checkNewDeviceExpiry()
        ActivityTracker.addAppStateListener(PrivacyController)
    }
    
}
