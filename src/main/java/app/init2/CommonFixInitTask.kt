/*
 * Runs the WebView file lock check during Application onCreate on the main thread. In the main
 * process it launches the check on an IO coroutine and returns without waiting. In any other
 * process it runs the check synchronously on the calling thread.
 */
package app.init2

import android.app.Application
import app.common3.checkWebFileLock
import app.common3.isMainProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import startup.AppInitTask
import app.executor.AppDispatchers

/**
 * 通用修复初始化任务
 * 
 * 用于执行应用启动时的通用修复操作
 */
class CommonFixInitTask : AppInitTask {
    
    override fun onPreCreate(application: Application) {
        super.onPreCreate(application)
    }
    
    override fun onPostCreate(application: Application) {
        super.onPostCreate(application)
    }
    
    override fun runOnMainThread(): Boolean = true
    
    /**
     * 在Application onCreate中执行修复操作
     * 
     * 主要检查WebView文件锁定问题
     * 在主进程中使用IO协程，在其他进程中直接调用
     * 
     * @param application Application 应用实例
     */
    override fun onApplicationCreateMainThread(application: Application) {
        if (isMainProcess()) {
            // A new scope is made on each call and not kept, so nothing here cancels the launched
            // job.
            CoroutineScope(AppDispatchers.io()).launch {
                checkWebFileLock(application)
            }
        } else {
            checkWebFileLock(application)
        }
    }
    
}
