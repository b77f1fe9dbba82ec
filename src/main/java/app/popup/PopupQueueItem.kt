package app.popup

import com.pelneren.moss.common.popup.PopupInfo

/**
 * 弹窗队列项
 *
 * 用于存储等待显示的弹窗信息
 */
data class PopupQueueItem(
    /**
     * 弹窗信息
     */
    val popupInfo: PopupInfo,
    
    /**
     * 弹窗实例
     */
    val popup: PopupHost,
    
    /**
     * FragmentManager
     */
    val safeFragmentManager: SafeFragmentManager,
    
    /**
     * 添加时间戳
     */
    val timestamp: Long
)
