/*
 * Supplies the footer row that shows loading state at the end of a list and lets the user retry.
 * The item exposes LiveData that the data-bound layout observes. The view holder passes the
 * layout's retry click to the callback given to the binder.
 */
package app.ui.multitype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.databinding.CommonListLoadmoreItemLayoutBinding
import app.list.ListItem
import app.list.ListState2
import androidx.lifecycle.LiveData
import app.list.LoadMore
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.findActivity

class LoadMoreItemBinder(
    val onLoadMore: (() -> Unit)? = null
) : ItemBinder<LoadMoreItemBinder.LoadMoreItem, LoadMoreItemBinder.LoadMoreViewHolder>() {
    class LoadMoreItem : ListItem, loadmore.LoadMore.ViewModel {
        /**
         * Starts true, so the footer shows as soon as it is added; visible reads this same
         * LiveData.
         */
        var loading: MutableLiveData<Boolean> = MutableLiveData(true)
        override var state: MutableLiveData<ListState2> = MutableLiveData(LoadMore.INSTANCE)

        override val visible: LiveData<Boolean>
            get() = loading

        /**
         * 生成唯一标识
         */
        override val id: Long
            get() = this.hashCode().toLong()
    }

    class LoadMoreViewHolder(
        itemView: View,
        val onRetry: (() -> Unit)?
    ) : ItemViewHolder<LoadMoreItem>(itemView), loadmore.LoadMore.ClickHandler {
        val binding: CommonListLoadmoreItemLayoutBinding = CommonListLoadmoreItemLayoutBinding.bind(itemView).also {
            // Using the activity as lifecycle owner lets the layout observe the item's LiveData
            // through that activity's lifecycle.
            it.lifecycleOwner = itemView.context.findActivity()
            it.clickHandler = this
        }

        fun retry() {
            onRetry?.invoke()
        }

        override fun onRetryClick() = retry()
    }

    override fun bindItem(holder: LoadMoreViewHolder, item: LoadMoreItem) {
        // Replaces the base bind step: the item goes to the layout binding as its view model.
        holder.binding.viewModel = item
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): LoadMoreViewHolder {
        val v = inflater.inflate(R.layout.common_list_loadmore_item_layout, parent, false)
        return LoadMoreViewHolder(v, onLoadMore)
    }
}
