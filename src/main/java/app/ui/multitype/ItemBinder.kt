package app.ui.multitype

import locator.ServiceLocator
import locator.ServiceLocatorImpl
import app.list.ListItem
import adapter.BaseBinder

/**
 * MultiType 列表项绑定器基类
 *
 * 实现 ServiceLocator 接口（委托给 ServiceLocatorImpl），提供列表项绑定的基本能力
 * 子类需要实现具体的视图创建和数据绑定逻辑
 *
 * @param T 列表项类型
 * @param V 对应的ViewHolder类型
 */
abstract class ItemBinder<T : ListItem, V : ItemViewHolder<T>>() : BaseBinder<T, V>(), ServiceLocator by ServiceLocatorImpl() {

    /**
     * 获取列表项的唯一标识
     *
     * @param item 列表项数据
     * @return 唯一标识值
     */
    override fun getItemId(item: T): Long {
        return item.id
    }

    /**
     * 绑定时将当前绑定器作为服务定位器注入 ViewHolder，并设置数据
     */
    override fun bindItem(holder: V, item: T) {
        // The locator is set before the item, so a setItem override can already resolve services
        // through this binder.
        holder.setServiceLocator(this)
        holder.setItem(item)
    }

    override fun recycle(holder: V) {
        super.recycle(holder)
        // The item is cleared after the base recycle, so a recycled holder holds no stale data.
        holder.clearItem()
    }
}
