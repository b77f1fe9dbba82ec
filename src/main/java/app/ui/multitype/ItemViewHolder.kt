/*
 * Keeps the current item and a service locator for one list row. The binder sets both when it
 * binds the row and clears the item when the row is recycled. Service lookups go first to the
 * locator and then to ClaymoreServiceLoader.
 */
package app.ui.multitype

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import annotations.ClaymoreServiceLoader
import kotlin.reflect.KClass
import locator.ServiceLocator

open class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var item: T? = null

    fun getItem() = item

    @CallSuper
    open fun setItem(data: T) {
        item = data
    }

    /**
     * Cannot be overridden and accepts null, so it skips any subclass override of setItem.
     */
    fun setItemDirect(data: T?) {
        item = data
    }

    @CallSuper
    open fun clearItem() {
        item = null
    }

    private var serviceLocator: ServiceLocator? = null

    /**
     * 获取与ViewHolder关联的服务定位器
     */
    fun getServiceLocator(): ServiceLocator? {
        return serviceLocator
    }

    /**
     * 设置与ViewHolder关联的服务定位器
     *
     * @param locator 服务定位器实例
     */
    fun setServiceLocator(locator: ServiceLocator?) {
        serviceLocator = locator
    }

    /**
     * 优先从关联的服务定位器获取服务，获取不到时回退到 ClaymoreServiceLoader
     */
    fun <T : Any> getService(kc: KClass<T>): T? {
        // A missing locator and a null result from the locator both fall back to the loader.
        return serviceLocator?.getService(kc) ?: ClaymoreServiceLoader.loadFirstOrNull(kc.java)
    }
}
