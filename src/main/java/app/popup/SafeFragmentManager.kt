/*
 * Holds a FragmentManager through a weak reference, so a queued popup does not keep the manager
 * reachable. The manager counts as usable only while the reference is set and `isDestroyed` is
 * false. Identity is the `contextId` string alone, which the factory builds from the manager's
 * hash code and the current time.
 */
package app.popup

import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

/**
 * 安全的 FragmentManager 封装
 *
 * 使用 WeakReference 防止内存泄漏，并添加状态检查
 */
class SafeFragmentManager private constructor(
    /**
     * FragmentManager 的弱引用
     */
    private val managerRef: WeakReference<FragmentManager>,

    /**
     * 上下文标识
     */
    val contextId: String
) {
    /**
     * 获取 FragmentManager（带安全检查）
     *
     * @return 有效的 FragmentManager 或 null
     */
    fun getFragmentManager(): FragmentManager? {
        val manager = managerRef.get()
        // A collected reference and a destroyed manager both give null, so callers need only one
        // check.
        return if (manager != null && isManagerAlive(manager)) {
            manager
        } else {
            null
        }
    }

    /**
     * 检查 FragmentManager 是否存活
     *
     * @param manager FragmentManager 实例
     * @return true 如果 FragmentManager 处于活跃状态
     */
    private fun isManagerAlive(manager: FragmentManager): Boolean {
        // Any exception from reading `isDestroyed` is treated as not alive.
        return try {
            !manager.isDestroyed
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 获取状态检查
     *
     * @return true 如果 FragmentManager 有效
     */
    fun isValid(): Boolean {
        val manager = managerRef.get()
        return manager != null && isManagerAlive(manager)
    }

    /**
     * Equality and hashing use only `contextId`, so two wrappers of one manager are equal only
     * when their ids match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SafeFragmentManager) return false
        return contextId == other.contextId
    }

    override fun hashCode(): Int {
        return contextId.hashCode()
    }

    override fun toString(): String {
        return "SafeFragmentManager(contextId=$contextId, isValid=${isValid()})"
    }

    companion object Factory {
        private fun createContextId(manager: FragmentManager): String {
            // A manager with hash code 12345, wrapped at millisecond 1000, gets "fm_12345_1000";
            // wrapping it again in the same millisecond gives the same id.
            return "fm_${manager.hashCode()}_${System.currentTimeMillis()}"
        }

        fun create(fragmentManager: FragmentManager): SafeFragmentManager {
            val contextId = createContextId(fragmentManager)
            return SafeFragmentManager(
                managerRef = WeakReference(fragmentManager),
                contextId = contextId
            )
        }
    }
}
