/*
 * Collects optional view event callbacks through a DSL: configure creates a fresh ListenerSet,
 * runs the caller's block on it, and stores the result in builder. Each setter in ListenerSet only
 * assigns its field, so callbacks the block never sets stay null, and a later assignment replaces
 * an earlier one.
 */
package app.callbacks

import android.view.MotionEvent
import android.view.View

/**
 * 用于构建视图事件监听器的构建器类
 */
class ViewListenerBuilder {

    /**
     * Because this is lateinit, reading it before configure has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var builder: ListenerSet

    /**
     * 配置监听器的方法，允许通过DSL方式设置各种事件监听器
     */
    fun configure(builder: ListenerSet.() -> Unit) {
        // Each call replaces the whole set, so callbacks from an earlier configure call are
        // dropped, not merged.
        this.builder = ListenerSet().apply(builder)
    }

    /**
     * 监听器集合类，包含各种事件监听器的可空函数类型属性
     */
    inner class ListenerSet {

        /**
         * 结果回调监听器，接收三个参数：布尔值、字符串和视图实例
         */
        var onResult: Function3<Boolean, String, View, Unit>? = null

        /**
         * Every callback defaults to null; the doOn methods below are DSL-style alternatives to
         * assigning these properties directly.
         */
        var onClick: ((View) -> Unit)? = null

        var onLongClick: ((View) -> Unit)? = null

        var onDismiss: (() -> Unit)? = null

        var onTouch: ((View, MotionEvent) -> Unit)? = null

        var onHover: ((View, MotionEvent) -> Unit)? = null

        var onViewAttached: ((View) -> Unit)? = null

        /**
         * 设置 onResult 回调
         */
        fun doOnResult(action: Function3<Boolean, String, View, Unit>) {
            onResult = action
        }

        /**
         * 设置 onClick 回调
         */
        fun doOnClick(action: (View) -> Unit) {
            onClick = action
        }

        /**
         * 设置 onLongClick 回调
         */
        fun doOnLongClick(action: (View) -> Unit) {
            onLongClick = action
        }

        /**
         * 设置 onDismiss 回调
         */
        fun doOnDismiss(action: () -> Unit) {
            onDismiss = action
        }

        /**
         * 设置 onTouch 回调
         */
        fun doOnTouch(action: (View, MotionEvent) -> Unit) {
            onTouch = action
        }

        /**
         * 设置 onHover 回调
         */
        fun doOnHover(action: (View, MotionEvent) -> Unit) {
            onHover = action
        }

        /**
         * 设置 onViewAttached 回调
         */
        fun doOnViewAttached(action: (View) -> Unit) {
            onViewAttached = action
        }
    }

}
