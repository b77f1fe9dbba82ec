/*
 * Keeps a list screen's rows in a ListState adapter and edits them: single-row changes copy
 * adapter.items, submit the copy and send the narrowest notice, header and footer edits change the
 * adapter's own lists and redraw everything, and the base class's paging hooks merge results in
 * place. After removals, an adapter with no rows pushes uiState into state.
 */
package app.list

import androidx.lifecycle.MutableLiveData
import app.common3.setIfChanged
import app.paging.ListViewModel as PagingListViewModel
import app.paging.MessageState
import app.binder.OwnerBottomInfoBinder
import app.list.ListState.FooterItem
import app.list.ListState.TipItem
import app.list.ListItem

abstract class ListViewModel : PagingListViewModel() {
    open val pageLiveData: MutableLiveData<Int> = MutableLiveData(0)

    companion object {
        private const val TAG2 = "ListViewModel"
    }

    /**
     * Built at construction from the base class's load-more and load-before callbacks, with
     * diffing on and the owner-bottom-info model bound to its binder.
     */
    open val adapter:ListState = ListState(
        footerItemCallback = onLoadMoreRequest,
        headerItemCallback = onLoadBeforeRequest
    ).apply {
        setDiffEnabled(true)
        register(OwnerBottomInfoBinder.OwnerBottomInfoModel::class.java, OwnerBottomInfoBinder())
    }

    /**
     * 添加一个尾部条目
     */
    fun addFooter(item: FooterItem) {
        // Unlike addHeader there is no duplicate check, so the same footer added twice appears
        // twice.
        adapter.footers().let {
            it.add(item)
        }
        adapter.submitList(adapter.items)
        adapter.notifyDataSetChanged()
    }

    /**
     * 添加一个头部条目
     */
    fun addHeader(item: TipItem) {
        adapter.headers().let {
            // A header that is already present makes this a no-op, with no redraw.
            if (it.contains(item)) {
                return
            }
            it.add(item)
        }
        adapter.submitList(adapter.items)
        adapter.notifyDataSetChanged()
    }

    /**
     * 在头部条目之后的指定位置插入一个条目
     */
    fun insertItem(position: Int, item: ListItem) {
        // position counts content rows only: with 2 headers, position 0 becomes adapter index 2.
        val effectPosition = adapter.headerCount() + position
        val data = adapter.items.toMutableList().apply { add(effectPosition, item) }
        adapter.submitList(data)
        adapter.notifyItemInserted(effectPosition)
        state.setIfChanged(MessageState())
    }

    fun addItemBeforeFooter(item: ListItem) {
        val footerIndex = adapter.items.indexOfFirst { it is FooterItem }
        // With [A, B, Footer] the item lands at index 2; with no footer it is appended.
        val effectPosition = if (footerIndex == -1)adapter.items.size else footerIndex
        val data = adapter.items.toMutableList().apply { add(effectPosition, item) }
        adapter.submitList(data)
        adapter.notifyItemInserted(effectPosition)
        state.setIfChanged(MessageState())
    }

    /**
     * 移除头部
     */
    fun removeHeader(item: TipItem) {
        adapter.headers().remove(item)
        adapter.submitList(adapter.items)
        adapter.notifyDataSetChanged()
    }

    /**
     * 移除条目
     */
    fun removeItemById(id: Long) {
        adapter.items.find { it is ListItem && it.id == id }?.let(::removeItem)
    }

    fun removeItem(item: Any) {
        val position = adapter.items.indexOf(item)
        if (position == -1) {
            return
        }
        val data = adapter.items.toMutableList().apply { removeAt(position) }
        var needUpdate = false
        if (data.size > 0) {
            // If only no-more placeholders remain they are dropped too and the list is redrawn in
            // full; removing X from [X, noMoreItem] leaves it empty.
            val noMoreCount = data.count { it == noMoreItem }
            // 判断如果只剩下没数据占位了，删除当前没数据占位
            if (noMoreCount == data.size) {
                data.removeIf { it == noMoreItem }
                needUpdate = true
            }
        }
        adapter.submitList(data)
        if (needUpdate) {
            adapter.notifyDataSetChanged()
        } else {
            // The index already counts the header rows, so it is the adapter position.
            adapter.notifyItemRemoved(position)
        }
        // Read after submitList, so it sees the shortened list.
        val newEmptyViewEnabled = emptyViewEnabled
        if (newEmptyViewEnabled) {
            state.setIfChanged(uiState)
        }
    }

    /**
     * 移除条目
     */
    fun removeItems(items: List<Any>) {
        if (items.isEmpty())
            return
        val data = adapter.items.toMutableList()
        data.removeAll(items)
        if (data.size > 0) {
            val noMoreCount = data.count { it == noMoreItem }
            // 判断如果只剩下没数据占位了，删除当前没数据占位
            if (noMoreCount == data.size) {
                data.removeIf { it == noMoreItem }
            }
        }

        adapter.submitList(data)
        // Removed rows may be scattered, so one full redraw stands in for per-row notices.
        adapter.notifyDataSetChanged()
        val newEmptyViewEnabled = emptyViewEnabled
        if (newEmptyViewEnabled) {
            state.setIfChanged(uiState)
        }
    }

    /**
     * 移动条目
     */
    fun moveItem(originItem: ListItem, to: Int) {
        // The target is checked against the adapter's rows, which include the header rows.
        if (to <0 || adapter.headerCount() + to >= adapter.items.size) {
            return
        }
        // With 1 header and 4 rows, to may be 0 to 2; to = 2 targets index 3, the last row.
        val toPosition = adapter.headerCount() + to
        val fromIndex = adapter.items.indexOf(originItem)
        if (fromIndex == -1) {
            return
        }
        // Removing first, then inserting into the shortened list, matches notifyItemMoved: moving
        // A in [H, A, B, C] to 2 gives [H, B, C, A].
        val data = adapter.items.toMutableList().apply {
            remove(originItem)
            // The adapter's rows include the headers, so the item goes in at the header-shifted
            // position that the move notification uses.
            add(toPosition, originItem)
        }
        adapter.submitList(data)
        adapter.notifyItemMoved(fromIndex, toPosition)
    }

    /**
     * 替换条目
     */
    fun replaceItem(originItem: ListItem, newItem: ListItem) {
        val fromIndex = adapter.items.indexOf(originItem)
        if (fromIndex == -1) {
            return
        }
        val data = adapter.items.toMutableList().apply {
            // remove drops the first equal element, the one at fromIndex, so newItem takes its
            // slot.
            remove(originItem)
            add(fromIndex, newItem)
        }
        adapter.submitList(data)
        adapter.notifyItemChanged(fromIndex)
    }

    /**
     * 将数据添加到尾部
     */
    override fun appendLoadMoreItems(result: List<ListItem>) {
        //添加到尾部占位之前
        val data = adapter.items as? MutableList<Any> ?: return
        // Results go before the first FooterItem, or at the end; items that are not a MutableList
        // make the method return. The list is edited in place without submitList.
        val matchIndex = data.indexOfFirst { it is FooterItem }
        val matchPosition = if (matchIndex > -1) matchIndex else data.size
        data.addAll(matchPosition, result)
        adapter.notifyItemRangeInserted(matchPosition, result.size)
    }

    /**
     * 将数据添加到头部
     */
    override fun insertLoadBeforeItems(result: List<ListItem>) {
        val data = adapter.items as? MutableList<Any> ?: return
        // New rows go before the first TipItem, or at index 0 when there is none, edited in place
        // like appendLoadMoreItems.
        val matchIndex = data.indexOfFirst { it is TipItem }
        val matchPosition = if (matchIndex > -1) matchIndex else 0
        data.addAll(matchPosition, result)
        adapter.notifyItemRangeInserted(matchPosition, result.size)
    }

    /**
     * 过滤数据
     */
    override fun filterLoadedItems(data: List<ListItem>): List<ListItem> {
        val desires = arrayListOf<ListItem>()

        //过滤掉重复的数据
        for (item in data) {
            // Keeps items whose id matches no loaded ListItem; repeats within data itself all
            // pass, since only adapter.items is checked.
            if (adapter.items.find { it is ListItem && it.id == item.id } == null) {
                desires += item
            }
        }
        return desires
    }

    /**
     * Final, so every refresh replaces the whole list and redraws everything.
     */
    final override fun submitRefreshedItems(data: List<ListItem>) {
        adapter.submitList(data)
        adapter.notifyDataSetChanged()
    }

    /**
     * removeItem and removeItems read this to decide whether to push uiState.
     */
    override val emptyViewEnabled: Boolean
        get() = adapter.itemCount <= 0
}
