/*
 * Tells the analytics SDK whether the app is in the foreground and forwards foreground and
 * background changes to one registered SDK listener. isOnFront asks ActivityTracker directly.
 * Registering stores the listener and subscribes a single lazily created
 * ForwardingLifecycleListener to ActivityTracker. Unregistering with that same listener removes
 * the subscriber and clears the field.
 */
package app.init2

import android.app.Activity
import app.common3.ActivityTracker
import com.sensorsdata.analytics.android.sdk.privacy.IAppFontBackStatusChecker
import com.sensorsdata.analytics.android.sdk.privacy.IAppFontBackStatusChecker.OnAppStatusListener

/**
 * 应用前后台状态检查器
 * 
 * 实现IAppFontBackStatusChecker接口，用于检查应用前后台状态
 */
class FontBackStatusChecker : IAppFontBackStatusChecker {
    
    private var listener: OnAppStatusListener? = null
    
    /**
     * lazy yields one instance, so the object removed in unregister is the same one added in
     * register.
     */
    private val lifecycleCallback: ActivityTracker.AppStateListener by lazy { 
        createLifecycleCallback(this) 
    }
    
    override fun isOnFront(): Boolean = ActivityTracker.isFront()
    
    override fun registerAppStatusListener(listener: OnAppStatusListener?) {
        if (listener == null) {
            return
        }
        // A second registration replaces the stored listener.
        this.listener = listener
        ActivityTracker.addAppStateListener(lifecycleCallback)
    }
    
    override fun unregisterAppStatusListener(listener: OnAppStatusListener?) {
        if (listener == null) {
            return
        }
        // A listener other than the current one is ignored.
        if (listener == this.listener) {
            ActivityTracker.removeAppStateListener(lifecycleCallback)
            this.listener = null
        }
    }
    
    /**
     * 转发生命周期监听器
     * 
     * 负责将Activity生命周期事件转发给注册的监听器
     */
    class ForwardingLifecycleListener(
        private val checker: FontBackStatusChecker
    ) : ActivityTracker.AppStateListener {
        override fun onBack(activity: Activity) {
            // The listener is read when the event arrives, so after unregister the call is
            // skipped.
            getListener(checker)?.onBack(activity)
        }

        override fun onFront(activity: Activity) {
            getListener(checker)?.onFront(activity)
        }
    }
    
    private companion object {
        /**
         * 获取监听器
         */
        private fun getListener(checker: FontBackStatusChecker): OnAppStatusListener? {
            return checker.listener
        }
        
        /**
         * 创建生命周期回调
         */
        private fun createLifecycleCallback(
            checker: FontBackStatusChecker
        ): ActivityTracker.AppStateListener {
            return ForwardingLifecycleListener(checker)
        }
    }
    
}
