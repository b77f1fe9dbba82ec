/*
 * Keeps the multi-select state for a grid as a LiveData list of items matched by id, and mirrors
 * it into a ListState as rows built by toBinder. toggleSelect and deselect copy the list, change
 * it, invoke the callbacks, publish the new list and then resync, while setInitialItems replaces
 * the list wholesale. hasSelection and selectionLabel are derived from the same LiveData, so they
 * follow every published change. Values are set with LiveData's setValue, so these calls belong on
 * the main thread.
 */
package app.selectpanel.grid

import app.list.ListState

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.pelneren.moss.business.creator.impl.R

import appenv.AppContext

import app.log2.Logger

import app.list.ListItem

/**
 * 列表条目多选代理，实现 [ItemSelection]。
 *
 * 管理已选项的存储、增删查以及将选中集合转换为 [ListItem] 并提交到
 * [ListState]。
 *
 * @param maxSelection 最大选数；用于 [selectionLabel] 的文案。
 * @param canAdd 是否允许再添加一项（如视频数量未满）。
 * @param isFull 是否已达上限（用于 canSelect）。
 * @param toBinder 已选项 → [ListItem] 的映射，用于 [syncToBinders]。
 * @param onAdded 可选：添加成功后的回调。
 * @param onRemoved 可选：移除时的回调。
 * @param autoSync 是否在 [syncToBinders] 中将已选项提交到列表适配器；默认 true。
 */
class ItemSelectionDelegate<T : ListItem>(
    private val maxSelection: Int,
    private val canAdd: (selected: List<T>, item: T) -> Boolean,
    private val isFull: (selected: List<T>) -> Boolean,
    private val toBinder: (T) -> ListItem,
    var onAdded: ((T) -> Unit)? = null,
    var onRemoved: ((T) -> Unit)? = null,
    private val autoSync: Boolean = true,
) : ItemSelection<T> {

    companion object {
        const val TAG = "ItemSelectionDelegate"
    }

    /**
     * Each change publishes a fresh list rather than mutating the held one, so observers always
     * receive a new instance.
     */
    private val selectedItems = MutableLiveData<List<T>>(emptyList())
    private val listState = ListState()

    override val hasSelection: LiveData<Boolean> = selectedItems.map { it.isNotEmpty() }

    override val selectionLabel: LiveData<String> = selectedItems.map { items ->
        AppContext.instance().context().getString(R.string.select_media_panel_selected_count, items.size, maxSelection)
    }

    override fun getSelectedItems(): MutableLiveData<List<T>> = selectedItems

    override fun getListState(): ListState = listState

    override fun setInitialItems(items: List<T>) {
        Logger.d(TAG) { "setInitialItems: input=${items.size} ids=${items.map { it.id }}" }
        // Copied so that later changes to the caller's list do not leak into the selection.
        selectedItems.value = items.toList()
        Logger.d(TAG) { "setInitialItems: after set, selectedItems.value?.size=${selectedItems.value?.size}" }
        syncToBinders()
    }

    override fun toggleSelect(item: T) {
        val current = selectedItems.value?.toMutableList() ?: mutableListOf()
        // Matching is by id only, so a different instance with the same id toggles the stored one
        // off, and onRemoved then receives the stored instance rather than the argument.
        val existing = current.find { it.id == item.id }
        Logger.d(TAG) { "toggleSelect: id=${item.id}, existing=$existing, currentSize=${current.size}" }
        if (existing != null) {
            current.remove(existing)
            onRemoved?.invoke(existing)
            Logger.d(TAG) { "toggleSelect: removed, newSize=${current.size}" }
        } else {
            val can = canAdd(current, item)
            Logger.d(TAG) { "toggleSelect: canAdd=$can" }
            // A rejected add returns before publishing or syncing, so observers see no change at
            // all.
            if (!can) return
            current.add(item)
            onAdded?.invoke(item)
            Logger.d(TAG) { "toggleSelect: added, newSize=${current.size}" }
        }
        selectedItems.value = current
        Logger.d(TAG) { "toggleSelect: selectedItems.value set to size=${selectedItems.value?.size}" }
        if (autoSync) syncToBinders()
    }

    override fun canSelect(itemId: Long): Boolean {
        val current = selectedItems.value ?: return false
        // 已选中的项返回 false，其余项直接返回 isFull 的结果
        if (current.any { it.id == itemId }) return false
        return isFull(current)
    }

    override fun isSelected(itemId: Long): Boolean = selectedItems.value?.any { it.id == itemId } == true

    override fun getSelectedPosition(itemId: Long): Int {
        val current = selectedItems.value ?: return 0
        val index = current.indexOfFirst { it.id == itemId }
        // Positions are 1-based for display: with [a, b, c] selected, b has index 1 and returns 2,
        // and an unselected id returns 0.
        return if (index >= 0) index + 1 else 0
    }

    override fun deselect(item: T) {
        val current = selectedItems.value?.toMutableList() ?: mutableListOf()
        current.removeAll { it.id == item.id }
        // onRemoved fires even when no stored item had this id, and it receives the passed item,
        // not a stored one.
        onRemoved?.invoke(item)
        selectedItems.value = current
        syncToBinders()
    }

    fun syncToBinders() {
        // With autoSync off, nothing here ever submits rows to the ListState.
        if (!autoSync) return
        val items = selectedItems.value ?: emptyList()
        listState.submitList(items.map { toBinder(it) })
        listState.notifyDataSetChanged()
    }
}
