/*
 * Shows motion templates as a grid of square, impression-tracked cells for picking one. Each
 * MotionTemplateBean is wrapped in an ItemViewModel. The adapter inflates a binding per cell and
 * passes it, with the shared view model and select callback, to a ViewHolder. On each bind,
 * setItem sizes the card from the companion dimensions, wires the click, starts the preview load
 * and marks the cell if it matches the current selectedTemplate.
 */
package app.creator.panel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import app.common3.dpToPxRounded
import app.creator.databinding.CreatorBottomMotionTemplateItemBinding
import app.ids.ImpressionAdapter
import app.ids.ImpressionItem
import app.ids.ImpressionItemImpl
import app.ids.ImpressionManager
import app.list.ListItem
import app.media.model.MotionTemplateBean
import appenv.AppContext
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.ViewUtils
import com.pelneren.moss.common.util.ResourceUtils
import app.common3.loadImage
import com.pelneren.moss.common.util.onSingleClick
import android.view.ViewGroup.MarginLayoutParams
import creator.camera.motion.MotionTemplateListViewModel

internal class MotionTemplateItems(
    impressionManager: ImpressionManager,
    private val viewModel: MotionTemplateListViewModel,
    private val onTemplateSelect: (ItemViewModel) -> Unit
) : ImpressionAdapter<MotionTemplateItems.ItemViewModel, MotionTemplateItems.ViewHolder>(impressionManager) {

    class ItemViewModel(val data: MotionTemplateBean) : ListItem, ImpressionItem by ImpressionItemImpl("motion_template_item_view") {

        val coverUrl = data.video?.poster.orEmpty()

        /**
         * Empty when the video or its webp URL is absent, and setItem then skips loading.
         */
        val previewUrl = data.video?.webpUrl.orEmpty()

        val templateId = data.title

        /**
         * Starts false and is set from the load callback in setItem.
         */
        val imageLoaded = MutableLiveData(false)

        override val id: Long
            get() {
                // Uses the hash of the bean id. A null id falls back to this wrapper's own hash,
                // so wrapping the same bean again yields a different id.
                return data.id?.hashCode()?.toLong() ?: hashCode().toLong()
            }
    }

    internal class ViewHolder(
        internal val binding: CreatorBottomMotionTemplateItemBinding,
        private val viewModel: MotionTemplateListViewModel,
        private val onTemplateSelect: (ItemViewModel) -> Unit
    ) : ImpressionAdapter.ImpressionViewHolder<ItemViewModel>(binding.root) {

        override fun setItem(item: ItemViewModel) {
            super.setItem(item)
            binding.item = item
            // The lifecycle owner lets bound LiveData such as imageLoaded update the views.
            // executePendingBindings applies the new item now instead of on the next frame.
            binding.lifecycleOwner = ViewUtils.findLifecycleOwner(binding.root)
            binding.executePendingBindings()

            binding.cardView.layoutParams.width = itemWidth.toInt()
            binding.cardView.layoutParams.height = itemHeight.toInt()
            (binding.root.layoutParams as MarginLayoutParams).setMargins(4f.dpToPxRounded(), 4f.dpToPxRounded(), 4f.dpToPxRounded(), 4f.dpToPxRounded())
            // The listener is reassigned on every bind so a recycled cell selects its current
            // item.
            binding.root.onSingleClick {
                onTemplateSelect(item)
            }

            val motionImage = binding.motionImage
            if (item.previewUrl.isNotEmpty()) motionImage.loadImage(item.previewUrl) { loaded ->
                item.imageLoaded.setValue(loaded)
            }

            // Selection is read once at bind time, so a change to selectedTemplate shows only
            // after the cell is rebound.
            val selectedTemplate = viewModel.selectedTemplate.value
            if (selectedTemplate?.id == item.data.id) {
                binding.selectedMask.isVisible = true
                binding.titleText.setTextColor(ResourceUtils.getColorCompat(R.color.text_00))
            } else {
                binding.selectedMask.isVisible = false
                binding.titleText.setTextColor(ResourceUtils.getColorCompat(R.color.text_02))
            }
        }
    }

    /**
     * Passing the parent without attaching gives the root layout params, which setItem casts to
     * MarginLayoutParams.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = CreatorBottomMotionTemplateItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, viewModel, onTemplateSelect)
    }
    /**
     * Computed once, from the screen's short side so the size does not change with rotation. For
     * example, a 1080px short side at 3x density gives (1080 - 72 - 72) / 4 = 234px per side.
     */
    companion object {
        // Four square items per row: 12dp padding on each side and 8dp between items.
        private val itemWidth = (ResourceUtils.getScreenShortSide(AppContext.getInstance().getContext()) - 12f.dpToPxRounded() * 2 - 8f.dpToPxRounded() * 3) / 4f
        private val itemHeight = itemWidth
    }
}
