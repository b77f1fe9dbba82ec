/*
 * Shows an image preview item in a zoomable image view whose URL reaches the layout through
 * LiveData and data binding. Each holder registers itself as the binding's viewModel with a
 * lifecycle owner, so changes to urlData update the layout. setItem pushes the item and its URI
 * string, and re-attaching the view emits the same URL again.
 */
package creator.preview

import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.creator.databinding.MediaPreviewImageItemBinding

/**
 * 媒体预览图片 item 的 binder，支持缩放。
 */
class ImagePreviewBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val onZoom: (() -> Unit)? = null,
) : ItemBinder<MediaPreviewItem, ImagePreviewBinder.ImagePreviewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ImagePreviewHolder {
        val binding = MediaPreviewImageItemBinding.inflate(inflater, parent, false)
        // Every holder shares the binder's lifecycle owner and zoom callback.
        return ImagePreviewHolder(binding, lifecycleOwner, onZoom)
    }

    class ImagePreviewHolder(
        val binding: MediaPreviewImageItemBinding,
        private val lifecycleOwner: LifecycleOwner,
        private val onZoom: (() -> Unit)?,
    ) : ItemViewHolder<MediaPreviewItem>(binding.root) {

        /** 图片 URL，由布局绑定读取。 */
        val urlData: MutableLiveData<String> = MutableLiveData()

        init {
            // The layout reads urlData through this viewModel. It can only observe that LiveData
            // because a lifecycleOwner is set on the binding.
            binding.viewModel = this
            binding.lifecycleOwner = lifecycleOwner
            // 启用缩放
            binding.imageView.zoomEnabled = true
            // 缩放器存在时，把回调转给外部
            binding.imageView.getZoomer()?.setOnZoomListener { _, _, _ -> onZoom?.invoke() }

            // View 重新 attach 到窗口时重新设置当前 URL
            binding.imageView.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: android.view.View) {
                    // Setting the same value still dispatches it to the binding's observers, so
                    // the layout reloads the URL after re-attach. A null value is skipped.
                    urlData.value?.let { urlData.value = it }
                }
                override fun onViewDetachedFromWindow(v: android.view.View) {}
            })
        }

        override fun setItem(item: MediaPreviewItem) {
            super.setItem(item)
            binding.item = item
            // The URI string becomes the URL the layout loads.
            urlData.value = item.media.uri.toString()
        }
    }
}
