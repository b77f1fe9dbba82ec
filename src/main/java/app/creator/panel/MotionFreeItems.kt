/*
 * Binds the RecyclerView cells of a motion list in which each cell shows up to two options of one
 * MotionFreeBean side by side. CreatorItem reads the bean's first two options once, and
 * ViewHolder.setItem sizes the cell from the screen width, loads both preview images and wires the
 * clicks. Tapping a container passes that option to onTemplateSelect. Selection marks come from
 * the view model's selected map, looked up by beanKey, and are read only when a cell is bound.
 */
package app.creator.panel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.common3.dpToPxRounded
import app.creator.databinding.BottomMotionFreeItemBinding
import app.ids.ImpressionAdapter
import app.ids.ImpressionItem
import app.ids.ImpressionItemImpl
import app.ids.ImpressionManager
import app.media.model.MotionFreeBean
import app.media.model.MotionFreeOptionBean
import appenv.AppContext
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.setDebouncedClickListener
import com.pelneren.moss.common.util.ViewUtils
import app.common3.loadImage
import android.view.ViewGroup.MarginLayoutParams
import creator.camera.motion.MotionFreeListViewModel
import app.list.ListItem

class MotionFreeItems(
    impressionManager: ImpressionManager,
    private val viewModel: MotionFreeListViewModel,
    private val onTemplateSelect: (MotionFreeOptionBean) -> Unit
) : ImpressionAdapter<MotionFreeItems.CreatorItem, MotionFreeItems.ViewHolder>(impressionManager) {

    companion object {
        /**
         * Two cells fit across the short screen side after the 12dp outer padding on both sides
         * and an 8dp gap between cells. If the short side is 1080px, 12dp rounds to 36px and 8dp
         * to 24px, this gives (1080 - 72 - 24) / 2 = 492px.
         */
        val itemWidth = (ResourceUtils.getScreenShortSide(AppContext.instance().context()) - 12f.dpToPxRounded() * 2 - 8f.dpToPxRounded()) / 2.toFloat()
        /**
         * The height keeps a 16:10 ratio: 492 * 0.625 = 307.5, which setItem truncates to 307.
         */
        val itemHeight = itemWidth * 0.625f
    }

    /**
     * The view is inflated without attaching it to the parent, which leaves it for the
     * RecyclerView to attach.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val currentState = BottomMotionFreeItemBinding.inflate(
            inflater,
            parent,
            false
        )
        return ViewHolder(currentState, viewModel, onTemplateSelect)
    }

    class CreatorItem(val data: MotionFreeBean) : ListItem, ImpressionItem by ImpressionItemImpl("motion_free_item_view") {

        /**
         * A missing option, video or field gives an empty string, and setItem skips loading an
         * image whose Extra value is empty.
         */
        private val firstItem = data.options?.getOrNull(0)
        val firstTitle = firstItem?.video?.poster ?: ""
        val firstCaption = firstItem?.label ?: ""
        val firstExtra = firstItem?.video?.webpUrl ?: ""

        private val secondItem = data.options?.getOrNull(1)
        val secondTitle = secondItem?.video?.poster ?: ""
        val secondCaption = secondItem?.label ?: ""
        val secondExtra = secondItem?.video?.webpUrl ?: ""

        /**
         * Both flags start false and change only in the loadImage callbacks in setItem, so an
         * option without a webp URL stays false.
         */
        val firstSelected = MutableLiveData(false) // 第一张图是否加载成功
        val secondSelected = MutableLiveData(false) // 第二张图是否加载成功

        /**
         * The id follows the bean's hashCode, so two equal beans in the list get the same id.
         */
        override val id: Long get() = data.hashCode().toLong()
    }

    class ViewHolder(
        val binding: BottomMotionFreeItemBinding,
        private val viewModel: MotionFreeListViewModel,
        private val onTemplateSelect: (MotionFreeOptionBean) -> Unit
    ) : ImpressionAdapter.ImpressionViewHolder<CreatorItem>(binding.root) {

        override fun setItem(item: CreatorItem) {
            super.setItem(item)
            binding.item = item
            // Setting a lifecycle owner lets LiveData used by the layout, such as the two load
            // flags, update the views. executePendingBindings then applies the new item now rather
            // than on the next frame.
            binding.lifecycleOwner = ViewUtils.findLifecycleOwner(binding.root)

            binding.executePendingBindings()

            //按屏幕宽度计算的尺寸设置宽高
            binding.root.layoutParams.width = itemWidth.toInt()
            // With 4dp on every side, two neighbouring cells are 8dp apart, which is the gap
            // itemWidth reserves.
            binding.root.layoutParams.height = itemHeight.toInt()
            (binding.root.layoutParams as MarginLayoutParams).setMargins(4f.dpToPxRounded(), 4f.dpToPxRounded(), 4f.dpToPxRounded(), 4f.dpToPxRounded())

            //点击第一个模板
            binding.fistContainer.setDebouncedClickListener {
                // The option is read from item.data at click time. If there is no option at that
                // index, the click does nothing.
                item.data.options?.getOrNull(0)?.let { onTemplateSelect(it) }
            }
            //点击第二个模板
            binding.secondContainer.setDebouncedClickListener {
                item.data.options?.getOrNull(1)?.let { onTemplateSelect(it) }
            }

            //加载第一个模板的预览图
            if (item.firstExtra.isNotEmpty()) {
                // The load result of the first option goes into firstSelected. The second option's
                // result goes into secondSelected further down.
                binding.coverImage.loadImage(item.firstExtra) { loaded ->
                    item.firstSelected.setValue(loaded)
                }
            }
            //加载第二个模板的预览图
            if (item.secondExtra.isNotEmpty()) {
                binding.firstMotionImage.loadImage(item.secondExtra) { loaded ->
                    item.secondSelected.setValue(loaded)
                }
            }
            // Visibility follows the option count. With 0 options both containers are hidden, with
            // 1 only the first is shown, and with 3 or more only the first two are shown.
            val size = item.data.options?.size ?: 0
            binding.fistContainer.visibility = if (size > 0) View.VISIBLE else View.GONE
            binding.secondContainer.visibility = if (size > 1) View.VISIBLE else View.GONE

            // 设置选择结果
            val selectedMap = viewModel.getSelectedBeans().value ?: emptyMap()
            // A bean without a title hides both masks whatever is selected, and it leaves the
            // title colours as they were.
            if (item.data.title == null) {
                binding.selectMask1.visibility = View.GONE
                binding.selectMask2.visibility = View.GONE
            } else {
                //第一个模板是否有选中
                val firstTemplate = item.data.options?.getOrNull(0)
                // An option counts as selected when its beanKey is in the map. A selected option
                // shows its mask with text_00 titles, and an unselected one hides it with text_02.
                if (firstTemplate != null && selectedMap.containsKey(viewModel.beanKey(firstTemplate))) {
                    binding.selectMask1.visibility = View.VISIBLE
                    binding.titleText.setTextColor(ResourceUtils.getColorCompat(R.color.text_00))
                } else {
                    binding.selectMask1.visibility = View.GONE
                    binding.titleText.setTextColor(ResourceUtils.getColorCompat(R.color.text_02))
                }
                //第二个模板是否有选中
                val secondTemplate = item.data.options?.getOrNull(1)
                if (secondTemplate != null && selectedMap.containsKey(viewModel.beanKey(secondTemplate))) {
                    binding.selectMask2.visibility = View.VISIBLE
                    binding.secondTitleText.setTextColor(ResourceUtils.getColorCompat(R.color.text_00))
                } else {
                    binding.selectMask2.visibility = View.GONE
                    binding.secondTitleText.setTextColor(ResourceUtils.getColorCompat(R.color.text_02))
                }
            }
        }
    }
}
