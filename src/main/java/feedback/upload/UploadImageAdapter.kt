/*
 * Shows images in a feedback upload list using data binding and passes taps back to the caller
 * through the two callbacks given to the adapter. createViewHolder inflates the layout and gives
 * the callbacks to a holder, which makes itself the binding's action handler. bindItem stores the
 * item in the binding. The holder's dispatch methods read the item back from the binding, so a tap
 * always reports the item most recently bound to that row.
 */
package feedback.upload

import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.pelneren.moss.business.detail.impl.R
import detail.databinding.DetailFeedbackUploadImageBinding
import app.list.ListItem

class UploadImageAdapter(
    val onItemClick: (UploadImageAdapter.UploadImage) -> Unit,
    val onDeleteClick: (UploadImageAdapter.UploadImage) -> Unit,
) : ItemBinder<UploadImageAdapter.UploadImage, UploadImageAdapter.UploadImageViewHolder>() {
    override fun bindItem(holder: UploadImageViewHolder, item: UploadImage) {
        super.bindItem(holder, item)
        holder.binding.apply {
            imageModel = item
            // The safe cast leaves lifecycleOwner null when the view's context is not a
            // LifecycleOwner.
            lifecycleOwner = holder.itemView.context as? LifecycleOwner
            // Applies the new item at once, so a recycled row does not briefly show the previous
            // image.
            executePendingBindings()
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): UploadImageViewHolder {
        val binding = R.layout.detail_feedback_upload_image
        val view =
            inflater.inflate(binding, parent, false)
        return UploadImageViewHolder(view, onItemClick, onDeleteClick)
    }

    class UploadImageViewHolder(
        view: View,
        private val onItemClick: (UploadImage) -> Unit,
        private val onDeleteClick: (UploadImage) -> Unit,
    ) : ItemViewHolder<UploadImage>(view) {

        val binding: DetailFeedbackUploadImageBinding = DetailFeedbackUploadImageBinding.bind(view).apply {
            actionHandler = this@UploadImageViewHolder
        }

        fun dispatchDelete() {
            // A tap before any item has been bound does nothing.
            val item = binding.imageModel
                ?: return
            onDeleteClick.invoke(item)
        }

        fun dispatchItemClick() {
            val item = binding.imageModel
                ?: return
            onItemClick.invoke(item)
        }
    }

    class UploadImage(
        val selected: Boolean,
        val uri: Uri? = null,
    ) : ListItem {
        /**
         * UploadImage does not override hashCode, so the id is the identity hash widened to Long.
         * Two instances with the same uri therefore get different ids.
         */
        override val id: Long
            get() = hashCode().toLong()
    }
}
