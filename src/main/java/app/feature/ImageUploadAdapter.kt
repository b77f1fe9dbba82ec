/*
 * Binds image-upload slots in a multi-type list. createViewHolder inflates the slot layout and
 * passes both click callbacks to the holder, and bindItem puts an ImageItem into the holder's data
 * binding. The holder is the layout's presenter: on a click it reads back the bound item and
 * forwards it, so a click before the first bind does nothing.
 */
package app.feature

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import app.list.ListItem
import app.setting.binding.SettingFeedbackUploadImageBinding
import com.pelneren.moss.business.setting.impl.R

class ImageUploadAdapter(
    private val onItemClick: (ImageItem) -> Unit,
    private val onDeleteClick: (ImageItem) -> Unit
) : ItemBinder<ImageUploadAdapter.ImageItem, ImageUploadAdapter.ImageViewHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ImageViewHolder {
        val view = inflater.inflate(R.layout.setting_feedback_upload_image, parent, false)
        return ImageViewHolder(view, onItemClick, onDeleteClick)
    }

    override fun bindItem(holder: ImageViewHolder, item: ImageItem) {
        super.bindItem(holder, item)
        holder.binding.apply {
            viewModel = item
            // Set on every bind; if the context is not a LifecycleOwner this becomes null and
            // LiveData used by the layout is not observed.
            lifecycleOwner = holder.itemView.context as? LifecycleOwner
            // Applies the new item now rather than on the next frame, so a recycled view does not
            // briefly show the previous slot.
            executePendingBindings()
        }
    }

    /**
     * With uri null the slot has no image attached yet.
     */
    class ImageItem(
        val selected: Boolean,
        val uri: Uri? = null
    ) : ListItem {
        /**
         * ImageItem is not a data class, so this is the identity hash: two items with the same uri
         * normally get different ids.
         */
        override val id: Long get() = hashCode().toLong()
    }

    class ImageViewHolder(
        view: View,
        private val onItemClick: (ImageItem) -> Unit,
        private val onDeleteClick: (ImageItem) -> Unit
    ) : ItemViewHolder<ImageItem>(view) {
        val binding = SettingFeedbackUploadImageBinding.bind(view).apply {
            presenter = this@ImageViewHolder
        }

        fun onItemClicked() {
            val data = binding.viewModel ?: return
            onItemClick(data)
        }

        fun onDeleteClicked() {
            val data = binding.viewModel ?: return
            onDeleteClick(data)
        }
    }
}
