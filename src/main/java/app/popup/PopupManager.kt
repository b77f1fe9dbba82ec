/*
 * Shows popups one at a time, holding waiting ones in a queue that hands out the highest priority
 * value first. A `show` call either displays at once, waits out a show delay, or is queued, and
 * each popup's dismiss callback runs `removePopupState`, which pulls the next valid item from the
 * queue. Unique keys, the active map, the timeout jobs and the delay jobs are shared state that
 * every dismiss method must keep in step. A coroutine on the main dispatcher drops queue items
 * whose fragment manager is gone, every 30 seconds. Equal priorities have no guaranteed order,
 * because the comparator ignores `timestamp`.
 */
package app.popup

import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelneren.moss.common.popup.PopupInfo
import java.util.PriorityQueue
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 弹窗管理器
 *
 * 单例模式的弹窗管理器，负责统一管理所有弹窗
 */
object PopupManager {
    
    // 待显示队列（优先级队列）
    private val pendingQueue: PriorityQueue<PopupQueueItem> = PriorityQueue { a, b ->
        compareValues(b.popupInfo.priority.value, a.popupInfo.priority.value)
    }

    // 当前显示的弹窗
    private var currentPopup: PopupHost? = null

    // 已显示的弹窗映射（ID -> 弹窗实例）
    private val activePopups = ConcurrentHashMap<String, PopupHost>()
    
    // 唯一键映射（UniqueKey -> ID）
    private val uniqueKeyToId = ConcurrentHashMap<String, String>()
    
    // 协程作用域
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    
    // 自动销毁定时任务
    private var timeoutJobs = ConcurrentHashMap<String, Job>()
    
    // 清理调度任务
    private var cleanupJob: Job? = null
    
    // 延迟调度任务
    private var delayJobs = ConcurrentHashMap<String, Job>()

    // 延迟中的弹窗项（ID -> 队列项）
    private val delayedItems = ConcurrentHashMap<String, PopupQueueItem>()
    
    /**
     * 启动清理调度器
     * 每30秒清理一次失效队列项
     */
    private fun startCleanupScheduler() {
        // The loop runs on the main dispatcher until `cleanupJob` or the whole scope is cancelled,
        // as `shutdown` does.
        cleanupJob = scope.launch {
            while (true) {
                delay(30000) // 30秒
                requeueValid() // 清理失效项
            }
        }
    }
    
    // 初始化清理调度器
    init {
        // Object initialisation runs on first access to `PopupManager`, so the scheduler starts
        // with the first call into it.
        startCleanupScheduler()
    }
    
    /**
     * Queues a plain dialog fragment under [info] (a fresh id and normal priority unless given).
     */
    fun show(
        fragmentManager: FragmentManager,
        fragment: DialogFragment,
        immediate: Boolean = false,
        info: PopupInfo = PopupInfo.create(id = PopupInfo.generateKey())
    ) {
        // Delegates to the host-based overload, so queueing, unique-key checks and dismiss
        // handling are the same as for any `PopupHost`.
        show(fragmentManager, DialogPopupHost(fragment, info), immediate)
    }

    /**
     * Takes no `info`, so the popup gets the default built by `PopupInfo.create` with a key from
     * `PopupInfo.generateKey`.
     */
    fun showDialog(fragmentManager: FragmentManager, fragment: DialogFragment, immediate: Boolean = false) {
        show(fragmentManager, fragment, immediate)
    }

    /**
     * 显示弹窗
     *
     * @param fragmentManager FragmentManager
     * @param popup 弹窗实例
     * @param immediate 是否立即显示，不加入队列
     */
    fun show(
        fragmentManager: FragmentManager,
        popup: PopupHost,
        immediate: Boolean = false
    ) {
        // Each call builds a new wrapper with its own `contextId`, so every queued item carries
        // its own weak reference to the manager.
        val safeFragmentManager = SafeFragmentManager.create(fragmentManager)
        val popupInfo = popup.getPopupInfo()
        
        // 检查 FragmentManager 是否有效
        if (!safeFragmentManager.isValid()) {
            // An invalid manager drops the request silently, before any unique key is recorded or
            // any dismiss callback is attached.
            return
        }
        
        // 检查唯一键
        if (popupInfo.uniqueKey != null) {
            // A key mapped to an id that is no longer shown, queued or delayed does not block; the
            // new identifier overwrites the stale mapping.
            val existingId = uniqueKeyToId[popupInfo.uniqueKey]
            // The key blocks only while its old id is shown, current, waiting on a delay or still
            // queued; a stale mapping is simply overwritten.
            if (existingId != null && (activePopups.containsKey(existingId) ||
                        currentPopup?.getPopupInfo()?.id == existingId ||
                        delayJobs.containsKey(existingId) ||
                        pendingQueue.any { it.popupInfo.id == existingId })
            ) {
                return // 已显示相同唯一键的弹窗
            }
            // The mapping is made only after the check passes, so the newest id owns the key until
            // `removePopupState` or `dismissAll` clears it.
            uniqueKeyToId[popupInfo.uniqueKey!!] = popupInfo.id
        }

        // 设置关闭回调
        popup.setDismissCallback { reason ->
            removePopupState(popupInfo.id, reason)
        }

        // This path shows through the raw manager and replaces `currentPopup` even if another
        // popup is showing. It never adds the popup to `activePopups` and never starts an
        // auto-destroy timer.
        if (immediate) {
            // 立即显示
            popup.show(fragmentManager)
            currentPopup = popup
        } else {
            // 加入队列
            val item = PopupQueueItem(
                popupInfo = popupInfo,
                popup = popup,
                safeFragmentManager = safeFragmentManager,
                timestamp = System.currentTimeMillis()
            )

            // A showing popup sends the item through the delay handling; otherwise it is queued
            // and the queue is served at once.
            if (currentPopup != null && currentPopup!!.isShowing()) {
                // 有弹窗正在显示，处理显示延迟逻辑
                handlePopupDelay(item)
            } else {
                // 没有弹窗显示，加入队列并显示下一个
                addToQueue(item)
                // The queue hands out the highest priority, so this may display an older waiting
                // item rather than the one just added.
                showNextFromQueue()
            }
        }
    }
    
    /**
     * 实际显示弹窗
     *
     * @param popup 弹窗实例
     * @param safeFragmentManager Safe FragmentManager
     */
    private fun displayPopup(popup: PopupHost, safeFragmentManager: SafeFragmentManager) {
        // 获取 FragmentManager（自动检查有效性）
        val fragmentManager = safeFragmentManager.getFragmentManager() ?: return

        // If `show` throws, the state updates below are skipped and the failure is only logged;
        // the item was already taken off the queue.
        try {
            popup.show(fragmentManager)
            activePopups[popup.getPopupInfo().id] = popup
            currentPopup = popup

            // 设置自动销毁
            if (popup.getPopupInfo().autoDestroyTime > 0) {
                // With `autoDestroyTime` = 5000, the popup is dismissed 5 seconds after display;
                // zero or negative values start no timer.
                val timeoutJob = scope.launch {
                    delay(popup.getPopupInfo().autoDestroyTime)
                    dismissById(popup.getPopupInfo().id, -9528) // 超时关闭
                }
                // Stored under the popup id so that `removePopupState` can cancel the timer when
                // the popup closes earlier.
                timeoutJobs[popup.getPopupInfo().id] = timeoutJob
            }
        } catch (e: Exception) {
            // 处理显示失败
            Log.e("PopupManager", "Failed to show popup: ${popup.getPopupInfo().id}", e)
        }
    }
    
    /**
     * 将项目加入队列
     *
     * @param item 队列项目
     */
    private fun addToQueue(item: PopupQueueItem) {
        // `offer` places the item by the comparator, so its position depends only on the priority
        // value.
        pendingQueue.offer(item)
    }
    
    /**
     * 显示下一个弹窗
     */
    private fun showNextFromQueue() {
        // 如果已有弹窗显示，不执行
        if (currentPopup?.isShowing() == true) {
            // This guard keeps at most one queued popup on screen at a time.
            return
        }
        
        // 获取下一个有效项
        var nextItem: PopupQueueItem? = null
        // Items whose manager was collected or destroyed are polled and thrown away, so they are
        // never shown.
        while (pendingQueue.isNotEmpty()) {
            val item = pendingQueue.poll()
            if (item != null && item.safeFragmentManager.isValid()) {
                nextItem = item
                break
            }
        }
        
        // If no valid item remains, nothing is shown and `currentPopup` is left as it was.
        if (nextItem != null) {
            displayPopup(nextItem.popup, nextItem.safeFragmentManager)
        }
    }
    
    /**
     * 处理有弹窗正在显示时的新弹窗
     *
     * 有显示延迟时，延迟结束后再加入队列；否则直接加入队列
     * @param item 要显示的弹窗项
     */
    private fun handlePopupDelay(item: PopupQueueItem) {
        // `delay` takes milliseconds: with `showDelayTime` = 2000 the item joins the queue 2
        // seconds later, and zero or less queues it at once.
        val delay = item.popupInfo.showDelayTime
        if (delay > 0) {
            // 有延迟，启动延迟调度
            val delayJob = scope.launch {
                delay(delay)
                // Removing the delay entries first lets the unique-key check and `dismissByTag`
                // see the item through the queue instead.
                delayJobs.remove(item.popupInfo.id)
                delayedItems.remove(item.popupInfo.id)
                addToQueue(item)
                // 没有弹窗显示时，显示下一个
                if (currentPopup == null || currentPopup?.isShowing() != true) {
                    // If a popup is still showing, the item waits in the queue for that popup's
                    // dismissal to advance it.
                    showNextFromQueue()
                }
            }
            // 将延迟任务存储起来，用于取消
            delayedItems[item.popupInfo.id] = item
            // Keeping the job lets `dismissById`, `dismissByTag` and `dismissAll` cancel an item
            // before it ever reaches the queue.
            delayJobs[item.popupInfo.id] = delayJob
        } else {
            // 没有延迟，直接加入队列
            addToQueue(item)
        }
    }
    
    /**
     * 移除弹窗状态
     *
     * @param popupId 弹窗ID
     * @param reason 关闭原因
     */
    private fun removePopupState(popupId: String, reason: Int) {
        // This is reached both from the dismiss callback and directly from the dismiss methods; a
        // second call for the same id finds nothing left to change.
        activePopups.remove(popupId)
        // Cancelling here stops the timer from dismissing a popup that has already closed.
        timeoutJobs[popupId]?.cancel()
        timeoutJobs.remove(popupId)

        // 清理唯一键映射
        uniqueKeyToId.entries.removeAll { it.value == popupId }

        // 如果是当前显示的弹窗，显示下一个
        if (currentPopup?.getPopupInfo()?.id == popupId) {
            // Cleared before advancing, so the guard in `showNextFromQueue` does not see the
            // closed popup as still showing.
            currentPopup = null
            showNextFromQueue()
        }
    }

    /**
     * 默认关闭原因（用于状态更新）
     */
    private const val DEFAULT_DISMISS_REASON = -9529
    
    /**
     * 关闭所有弹窗
     */
    fun dismissAll(reason: Int = DEFAULT_DISMISS_REASON) {
        // Only active popups are dismissed; queued and delayed items are dropped without ever
        // being shown.
        activePopups.values.forEach { popup ->
            popup.dismiss()
        }
        activePopups.clear()
        pendingQueue.clear()
        uniqueKeyToId.clear()

        // 取消所有超时任务
        timeoutJobs.values.forEach { it.cancel() }
        timeoutJobs.clear()
        
        // 取消所有延迟任务
        delayJobs.values.forEach { it.cancel() }
        delayJobs.clear()
        delayedItems.clear()

        // Cleared last and without calling `showNextFromQueue`, so nothing is shown after a full
        // dismissal.
        currentPopup = null
    }
    
    /**
     * 关闭指定弹窗
     *
     * @param popupId 弹窗ID
     */
    fun dismissById(popupId: String, reason: Int = DEFAULT_DISMISS_REASON) {
        // Only a displayed popup is dismissed here; a queued or delayed one with this id is
        // removed by the steps below.
        activePopups[popupId]?.let { popup ->
            popup.dismiss()
            removePopupState(popupId, reason)
        }
        
        // 从待显示队列中也要删除
        pendingQueue.removeAll { item ->
            item.popupInfo.id == popupId
        }
        
        // 从延迟任务中也要取消
        delayJobs[popupId]?.cancel()
        // Removing `delayedItems` along with the job keeps the two maps in step for
        // `dismissByTag`.
        delayJobs.remove(popupId)
        delayedItems.remove(popupId)
    }
    
    /**
     * 清理指定上下文的待显示弹窗
     *
     * @param contextId 上下文标识
     */
    fun removeByContext(contextId: String) {
        // 保留其他上下文的弹窗，重新加入队列
        val remainingItems = mutableListOf<PopupQueueItem>()
        // `PriorityQueue` has no removal by context here, so the queue is drained and the items
        // that are kept are offered back.
        while (pendingQueue.isNotEmpty()) {
            val item = pendingQueue.poll()
            if (item?.safeFragmentManager?.contextId != contextId) {
                remainingItems.add(item!!)
            }
        }
        // Re-offering restores the priority order among the kept items.
        remainingItems.forEach { pendingQueue.offer(it) }
    }
    
    /**
     * 清理无效的队列项
     * 用于定期维护队列状态
     */
    private fun requeueValid() {
        // Draining and re-offering drops dead items between the 30-second runs, instead of leaving
        // them until `showNextFromQueue` skips them.
        val validItems = mutableListOf<PopupQueueItem>()
        while (pendingQueue.isNotEmpty()) {
            val item = pendingQueue.poll()
            if (item != null && item.safeFragmentManager.isValid()) {
                validItems.add(item)
            }
        }
        validItems.forEach { pendingQueue.offer(it) }
    }
    
    /**
     * 移除特定标签的弹窗
     *
     * @param tag 弹窗标签
     */
    fun dismissByTag(tag: String, reason: Int = DEFAULT_DISMISS_REASON) {
        // Matches are collected first, so `removePopupState` does not remove entries from
        // `activePopups` while the loop is still walking it.
        val toRemove = mutableMapOf<String, PopupHost>()
        activePopups.forEach { (id, popup) ->
            if (popup.getPopupInfo().tag == tag) {
                toRemove[id] = popup
            }
        }
        
        toRemove.forEach { (id, popup) ->
            popup.dismiss()
            removePopupState(id, reason)
        }
        // 从待显示队列中也要删除
        pendingQueue.removeAll { item ->
            item.popupInfo.tag == tag
        }
        
        // 从延迟任务中也要取消
        delayJobs.entries.removeAll { (id, job) ->
            if (delayedItems[id]?.popupInfo?.tag == tag) {
                // Delayed items still waiting are matched by the tag of their stored item.
                delayedItems.remove(id)
                // Cancelled inside `removeAll`, so the delayed coroutine never queues the item.
                job.cancel()
                true
            } else {
                false
            }
        }
    }
    
    /**
     * 清理管理器资源
     * 取消所有协程任务并清理缓存
     */
    fun shutdown() {
        // Once `scope` is cancelled, any timeout, delay or cleanup coroutine launched later is
        // cancelled at once, because the singleton's scope is never recreated.
        dismissAll()
        cleanupJob?.cancel()
        scope.cancel()
    }
}
