/*
 * Binds feedback-issue options in a multi-type list in the same way as the image adapter: the
 * holder is the layout's presenter and passes the bound OptionItem to onItemClick, ignoring clicks
 * before any bind. Here, though, the lifecycle owner is looked up once when the holder is created,
 * not on each bind.
 */
package app.feature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import app.list.ListItem
import app.setting.binding.SettingFeedbackOptionBinding
import app.setting.config.FeedbackIssue
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.common.util.ViewUtils

class OptionAdapter(
    private val onItemClick: (OptionItem) -> Unit
) : ItemBinder<OptionAdapter.OptionItem, OptionAdapter.OptionViewHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): OptionViewHolder {
        val view = inflater.inflate(R.layout.setting_feedback_option, parent, false)
        return OptionViewHolder(view, onItemClick)
    }

    override fun bindItem(holder: OptionViewHolder, item: OptionItem) {
        super.bindItem(holder, item)
        holder.binding.apply {
            viewModel = item
            executePendingBindings()
        }
    }

    class OptionItem(
        val data: FeedbackIssue
    ) : ListItem {
        /**
         * Per-item loading flag that starts false; as LiveData it reaches the layout only while
         * the binding has a lifecycle owner.
         */
        val loading = MutableLiveData(false)
        /**
         * Read once from data when the item is built.
         */
        val title = data.text
        override val id: Long
            get() = hashCode().toLong()
    }

    class OptionViewHolder(
        view: View,
        private val onItemClick: (OptionItem) -> Unit
    ) : ItemViewHolder<OptionItem>(view) {
        val binding = SettingFeedbackOptionBinding.bind(view).apply {
            presenter = this@OptionViewHolder
            lifecycleOwner = ViewUtils.findLifecycleOwner(view)
        }

        fun onItemClicked() {
            val data = binding.viewModel ?: return
            onItemClick(data)
        }
    }
}
