/*
 * Turns each ImagePreviewItem into a zoomable image page. createViewHolder inflates the binding
 * and gives every holder the same lifecycle owner and optional tap callback. Each holder binds
 * itself and its item into the layout and publishes the item's preview URL through currentUrl. It
 * sets that URL again whenever the image view is attached to a window.
 */
package creator.preview2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.creator.databinding.AbstractImagePreviewItemBinding
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder

/**
 * Image preview container delegate
 */
class ImagePreviewDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val onClick: (() -> Unit)? = null,
) : ItemBinder<ImagePreviewItem, ImagePreviewDelegate.ImagePreviewViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ImagePreviewViewHolder {
        // Passing false leaves attaching the row view to the parent's owner instead of adding it
        // here.
        val binding = AbstractImagePreviewItemBinding.inflate(inflater, parent, false)
        return ImagePreviewViewHolder(
            binding = binding,
            lifecycleOwner = lifecycleOwner,
            onClick = onClick
        )
    }

    class ImagePreviewViewHolder(
        val binding: AbstractImagePreviewItemBinding,
        private val lifecycleOwner: LifecycleOwner,
        private val onClick: (() -> Unit)?
    ) : ItemViewHolder<ImagePreviewItem>(binding.root) {

        // 当前显示的URL
        val currentUrl = MutableLiveData<String>()

        /**
         * The lifecycle owner is set on the binding before any item arrives, so LiveData the
         * layout observes can deliver as soon as setItem runs.
         */
        init {
            // Bind the holder as the item view model
            binding.setItemViewModel(this)
            binding.setLifecycleOwner(lifecycleOwner)

            // Setup zoom functionality
            setupZoom()

            // 监听附加状态，触发UI更新
            addAttachListener()
        }

        /**
         * A holder can receive several items over its life. Each call replaces the bound item and
         * overwrites currentUrl, so the previous item's URL never stays visible.
         */
        override fun setItem(item: ImagePreviewItem) {
            super.setItem(item)

            // 设置ViewModel
            binding.viewModel = item

            // 设置初始URL
            currentUrl.value = item.getPreviewUrl()
        }

        /**
         * 添加附加状态监听器
         */
        fun addAttachListener() {
            binding.itemImage.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                // Setting the same value again still notifies active observers, so bound views
                // reload the current URL after re-attachment. Before the first setItem the value
                // is null and nothing happens.
                override fun onViewAttachedToWindow(v: View) {
                    // 确保在视图附加时UI状态正确更新
                    currentUrl.value?.let { url ->
                        currentUrl.value = url
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }

        fun setupZoom() {
            binding.itemImage.zoomEnabled = true

            // Setup single tap listener
            binding.itemImage.setOnClickListener {
                // When no callback was passed to the delegate, a tap does nothing.
                onClick?.invoke()
            }
        }
    }
}
