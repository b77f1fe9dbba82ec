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
import app.image.ImageLoadOptions
import app.list.ListItem
import app.media.model.MotionTemplateBean
import appenv.AppContext
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.findAppCompatActivity
import com.pelneren.moss.common.util.getColorCompat
import com.pelneren.moss.common.util.getScreenShortSide
import com.pelneren.moss.common.util.loadImage
import com.pelneren.moss.common.util.setGuardedClickListener
import com.pelneren.moss.common.util.setMargins
import creator.camera.motion.MotionTemplateListViewModel

/**
 * Lists motion templates as square cells. Each holder gets the shared view model and the selection
 * callback.
 */
internal class MotionTemplateItems(
    impressionManager: ImpressionManager,
    private val viewModel: MotionTemplateListViewModel,
    private val onTemplateSelect: (ItemViewModel) -> Unit
) : ImpressionAdapter<MotionTemplateItems.ItemViewModel, MotionTemplateItems.ViewHolder>(impressionManager) {

    class ItemViewModel(val data: MotionTemplateBean) : ListItem, ImpressionItem {
        private val baseItem = ImpressionItemImpl("motion_template_item_view")

        /**
         * Empty when templateVideo or its alias is null.
         */
        val coverUrl = data.templateVideo?.posterAlias.orEmpty()

        /**
         * Empty when there is no preview; bind then starts no image load.
         */
        val previewUrl = data.templateVideo?.webpUrlAlias.orEmpty()

        /**
         * Holds the title. Selection matching in bind uses data.templateId instead.
         */
        val templateId = data.templateTitle

        override fun getKey(): String {
            return baseItem.getKey()
        }

        val imageLoaded = MutableLiveData(false)

        override fun isEnabled() = baseItem.isEnabled()

        override fun getId(): Long {
            // Falls back to this object's hashCode when templateId is null, so that id holds only
            // for this instance.
            return data.templateId?.hashCode()?.toLong() ?: hashCode().toLong()
        }

        override fun isChecked() = baseItem.isChecked()

        override fun isExpanded() = baseItem.isExpanded()

        override fun setChecked(checked: Boolean) {
            baseItem.setChecked(checked)
        }

        override fun setSelectable(selectable: Boolean) {
            baseItem.setSelectable(selectable)
        }

        override fun getExtras() = baseItem.getExtras()

        override fun getTimestamp() = baseItem.getTimestamp()

        override fun release() {
            baseItem.release()
        }
    }

    internal class ViewHolder(
        internal val binding: CreatorBottomMotionTemplateItemBinding,
        private val viewModel: MotionTemplateListViewModel,
        private val onTemplateSelect: (ItemViewModel) -> Unit
    ) : ImpressionAdapter.ImpressionViewHolder<ItemViewModel>(binding.root) {

        override fun bind(item: ItemViewModel) {
            super.bind(item)
            binding.item = item
            binding.U0(binding.root.findAppCompatActivity())
            binding.w()

            // Uses the fixed size from the companion, so every cell is the same size.
            binding.cardView.layoutParams.width = itemWidth.toInt()
            binding.cardView.layoutParams.height = itemHeight.toInt()
            binding.root.setMargins(4f.dpToPxRounded(), 4f.dpToPxRounded(), 4f.dpToPxRounded(), 4f.dpToPxRounded())
            binding.root.setGuardedClickListener {
                onTemplateSelect(item)
            }

            val motionImage = binding.motionImage
            // When this is skipped, imageLoaded keeps its current value, which starts at false.
            if (item.previewUrl.isNotEmpty()) motionImage.loadImage(
                url = item.previewUrl,
                options = ImageLoadOptions(),
                onSuccess = { item.imageLoaded.o(true) },
                onFail = {
                    item.imageLoaded.o(false)
                }
            )

            // Read on each bind, so a selection change shows only after the item is rebound.
            val selectedTemplate = viewModel.selectedTemplate.f()
            if (selectedTemplate?.templateId == item.data.templateId) {
                binding.selectedMask.isVisible = true
                binding.titleText.setTextColor(R.color.text_00.getColorCompat())
            } else {
                binding.selectedMask.isVisible = false
                binding.titleText.setTextColor(R.color.text_02.getColorCompat())
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = CreatorBottomMotionTemplateItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, viewModel, onTemplateSelect)
    }
    companion object {
        // Four square items per row: 12dp padding on each side and 8dp between items.
        private val itemWidth = (AppContext.getInstance().getContext().getScreenShortSide() - 12f.dpToPxRounded() * 2 - 8f.dpToPxRounded() * 3) / 4f
        /**
         * Cells are square. At a 1080px short side and 3x density: (1080 - 72 - 72) / 4 = 234px.
         */
        private val itemHeight = itemWidth
    }
}
