package app.webstate

/**
 * Web加载状态管理器接口
 * 管理WebView加载状态、超时检测和相关回调
 */
interface WebLoadStateHandler {
    
    /**
     * 设置页面准备就绪状态
     */
    fun setPageReady(ready: Boolean)
    
    /**
     * 当超时时监听回调
     * @param func 回调函数
     */
    fun whenTimedOut(func: () -> Unit) {}
    
    /**
     * 检查页面是否准备就绪
     * @return true表示页面已准备就绪
     */
    fun isPageReady(): Boolean
    
    /**
     * 通知超时事件
     */
    fun notifyTimedOut()
    
    /**
     * 页面准备就绪时调用
     */
    fun onPageReady()
    
    /**
     * 设置超时状态
     * @param timedOut 是否已超时
     */
    fun setTimedOut(timedOut: Boolean)
    
    /**
     * 启动超时计时器
     */
    fun startTimeout()
    
    /**
     * 当页面准备就绪时监听回调
     * @param func 回调函数
     */
    fun whenPageReady(func: () -> Unit) {}
    
    /**
     * 检查是否已超时
     * @return true表示已超时
     */
    fun isTimedOut(): Boolean
}
