/*
 * Starts the KAMA module and schedules an offline bundle refresh, both from onPostCreate rather
 * than from the main-thread onCreate hook. The refresh waits until PrivacyController reports that
 * permission is granted and then that a device id is available. At that point the first
 * BundleManager service fetches remote bundle info.
 */
package app.init2

import android.app.Application
import annotations.ClaymoreServiceLoader
import annotations.ComponentBinding
import app.base.ModuleManager
import app.base.ModuleType
import app.bundle3.BundleManager
import app.dialog2.PrivacyController
import startup.AppInitTask

/**
 * 离线包初始化任务
 * 
 * 用于启动KAMA模块和注册离线包回调
 */
@ComponentBinding(
    AppInitTask::class
)
class PelreLorInitTask : AppInitTask {
    
    override fun onPreCreate(application: Application) {
        super.onPreCreate(application)
    }
    
    override fun onPostCreate(application: Application) {
        // getModule may return null; initialisation is then skipped, but the permission callback
        // is still registered.
        val kamaModule = ModuleManager.getModule(ModuleType.KAMA)
        kamaModule?.initialize()
        PrivacyController.whenPermissionGranted(::registerOfflineCallback)
    }
    
    override fun runOnMainThread(): Boolean = super.runOnMainThread()
    
    override fun onApplicationCreateMainThread(application: Application) {
        super.onApplicationCreateMainThread(application)
    }
    
    private companion object {
        /**
         * 在PostCreate中注册离线包回调
         * 
         * 监听设备ID有效状态，在回调中刷新离线包
         */
        private fun registerOfflineCallback() {
            PrivacyController.whenDeviceIdAvailable(callback = ::refreshBundles)
        }
        
        /**
         * 刷新离线包
         * 
         * 调用Bundle管理器的预加载方法
         * 
         * @param deviceId String 设备ID
         * @param isNewDevice Boolean 是否为新设备
         */
        private fun refreshBundles(deviceId: String, isNewDevice: Boolean) {
            // deviceId and isNewDevice are not used, and every callback triggers a fresh fetch.
            ClaymoreServiceLoader.loadFirst(BundleManager::class.java).fetchRemoteBundleInfo()
        }
    }
}
