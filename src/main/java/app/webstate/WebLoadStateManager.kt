/*
 * Tracks the ready and timed-out flags for a web page load, with the timeout scheduled on the
 * given Handler. startTimeout clears timedOut and posts a task that sets it and runs the timeout
 * callbacks. onPageReady cancels that task, sets pageReady and runs the ready callbacks.
 * whenPageReady and whenTimedOut run a callback at once if their flag is already set, and
 * otherwise register it to run once.
 */
package app.webstate

import android.os.Handler
import app.base.getDebugFlag
import app.base.getLogger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * WebView加载状态管理器实现
 * 管理页面就绪状态和超时检测
 */
class WebLoadStateManager(val handler: Handler) : WebLoadStateHandler {
    
    companion object {
        private const val TAG = "WebLoadStateManager"
        
        // 默认超时时间：调试模式60秒，发布模式20秒
        val DEFAULT_TIMEOUT = if (getDebugFlag().isDebugBuild) 60_000L else 20_000L
    }
    
    // 状态标记
    @Volatile
    private var pageReady = false
    
    @Volatile
    private var timedOut = false
    
    // 回调列表
    private val readyCallbacks = CopyOnWriteArrayList<Runnable>()
    private val timeoutCallbacks = CopyOnWriteArrayList<Runnable>()
    
    // 自定义超时时间
    var timeoutOverride: Long? = null
    
    // 超时任务
    private val timeoutRunnable = Runnable {
        setTimedOut(true)
        notifyTimedOut()
    }
    
    override fun setPageReady(ready: Boolean) {
        pageReady = ready
    }
    
    override fun whenTimedOut(func: () -> Unit) {
        if (isTimedOut()) {
            // 已经超时，立即执行
            func()
        } else {
            // 注册超时回调
            timeoutCallbacks.add(object : Runnable {
                override fun run() {
                    func()
                    // Removing during notifyTimedOut's forEach is allowed because
                    // CopyOnWriteArrayList iterates over a snapshot. The removal makes each
                    // callback run at most once.
                    timeoutCallbacks.remove(this)
                }
            })
        }
    }
    
    override fun isPageReady(): Boolean = pageReady
    
    override fun notifyTimedOut() {
        timeoutCallbacks.forEach { callback -> callback.run() }
    }
    
    override fun onPageReady() {
        getLogger().d(TAG, "onPageReady")
        // Cancelling the pending timeout stops a page that is already ready from being reported as
        // timed out later. If the timeout has already fired, timedOut stays true.
        handler.removeCallbacks(timeoutRunnable)
        setPageReady(true)
        readyCallbacks.forEach { callback -> callback.run() }
    }
    
    override fun setTimedOut(timedOut: Boolean) {
        this.timedOut = timedOut
    }
    
    override fun startTimeout() {
        setTimedOut(false)
        handler.postDelayed(timeoutRunnable, timeoutOverride ?: DEFAULT_TIMEOUT)
    }
    
    override fun whenPageReady(func: () -> Unit) {
        if (isPageReady()) {
            // 已经就绪，立即执行
            func()
        } else {
            // 注册就绪回调
            readyCallbacks.add(object : Runnable {
                override fun run() {
                    func()
                    readyCallbacks.remove(this)
                }
            })
        }
    }
    
    override fun isTimedOut(): Boolean = timedOut
}
