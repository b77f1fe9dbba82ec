/*
 * Holds at most one pending result function and one pending ShareCallback for the whole process,
 * each in its own AtomicReference. Callers register through setResultCallback or setCallback, and
 * each call replaces any earlier entry that has not been sent. dispatch takes both entries out and
 * delivers one ShareResult to whichever were set, so each registration fires at most once. clear
 * drops both without calling them, and hasPending reports whether either is still waiting.
 */
package callbacks

import java.util.concurrent.atomic.AtomicReference
import share2.ShareCallback
import share2.ShareResult

/**
 * 进程级全局回调管理器。
 *
 * 本对象作为进程级全局单例（object = JVM 级别的单例），
 * 用 AtomicReference 保存回调，注册后由 dispatch 调用并清空。
 */
internal object PendingCallbacks {
    // -------------------------------------------------------------------------
    // 进程级全局回调存储 — 线程安全的 AtomicReference
    // -------------------------------------------------------------------------

    /**
     * 结果回调函数。
     */
    private val resultCallback = AtomicReference<((ShareResult) -> Unit)?>(null)

    /**
     * 回调接口持有者。
     */
    private val callbackHolder = AtomicReference<share2.ShareCallback?>(null)

    // -------------------------------------------------------------------------
    // 生命周期管理方法
    // -------------------------------------------------------------------------

    /** 清空所有待处理的回调。 */
    fun clear() {
        // Drops any registered callbacks without invoking them, so a later dispatch delivers
        // nothing unless something registers again.
        resultCallback.set(null)
        callbackHolder.set(null)
    }

    /** 是否有尚未处理的回调。 */
    fun hasPending(): Boolean = resultCallback.get() != null || callbackHolder.get() != null

    // -------------------------------------------------------------------------
    // 回调分发
    // -------------------------------------------------------------------------

    /**
     * 触发结果回调。
     *
     * 使用 getAndSet(null) 以“取走即清”的方式读取，避免重复调用。
     */
    fun dispatch(result: ShareResult) {
        // Both slots are emptied before either callback runs. A callback that registers a new one
        // during its call keeps it for the next dispatch, and a concurrent second dispatch finds
        // null and delivers nothing.
        val pendingResult = resultCallback.getAndSet(null)
        val pendingCallback = callbackHolder.getAndSet(null)
        // The function runs first, then the interface callback, each only if it was set.
        pendingResult?.invoke(result)
        pendingCallback?.onResult(result)
    }

    // -------------------------------------------------------------------------
    // 注册方法
    // -------------------------------------------------------------------------

    /**
     * 注册结果回调，由 dispatch() 触发。
     *
     * @param cb 接收结果的处理函数
     */
    fun setResultCallback(cb: (ShareResult) -> Unit) {
        // Overwrites any earlier function that has not been dispatched, without calling it.
        resultCallback.set(cb)
    }

    /**
     * 注册回调接口，由 dispatch() 触发。
     *
     * @param callback 回调接口实例
     */
    fun setCallback(callback: share2.ShareCallback) {
        // Overwrites any earlier interface callback that has not been dispatched, without calling
        // it.
        callbackHolder.set(callback)
    }
}
