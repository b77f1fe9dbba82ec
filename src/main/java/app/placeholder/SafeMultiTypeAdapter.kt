/*
 * Wraps MultiTypeAdapter so unknown item classes fall back to a placeholder row and failed item
 * assignments are logged rather than thrown.
 */
package app.placeholder

import app.log2.Logger
import com.drakeet.multitype.MultiTypeAdapter

/**
 * 安全处理 unregister type
 * 当找不到对应的 type 时，会使用 placeholder type 兼容
 *
 * 这个办法不能从根源解决问题，但是可以避免主动 crash。
 * */
class SafeMultiTypeAdapter : MultiTypeAdapter() {

    /**
     * Registering Any makes PlaceholderBinder the catch-all binder.
     */
    init {
        register(
            Any::class.java,
            PlaceholderBinder()
        )
    }

    override var items: List<Any>
        get() = super.items
        set(value) {
            try {
                super.items = value

            } catch (e: Exception) {
                Logger.logError("SafeMultiTypeAdapter") { "catch exception $e" }
            }
        }
}
