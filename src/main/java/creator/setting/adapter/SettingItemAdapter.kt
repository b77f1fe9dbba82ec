/*
 * Binds setting rows, each offering up to two option choices, into views for an impression-tracked
 * list. The adapter only builds view holders, giving each one the shared view model and both click
 * callbacks. The holder's setItem pushes the row model into the data binding, wires the clicks,
 * and paints the selected option by reading the view model's selectedValues map, which is keyed by
 * setting type. GenerateSettingItemModel works out its option texts and flags once, when it is
 * constructed from configList.
 */
package creator.setting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.bean.wallet.ModelSetting
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.setDebouncedClickListener
import app.creator.databinding.CreatorGenerateSettingItemBinding2
import app.common3.dpToPxRounded
import kotlin.Function3
import app.ids.ImpressionAdapter
import app.ids.ImpressionItem
import app.ids.ImpressionItemImpl
import app.ids.ImpressionManager
import app.list.ListItem
import panel.setting.SettingViewModel

/**
 * Both callbacks reach every holder unchanged; settingClickListener receives the row's type, the
 * tapped option and that option's flag.
 */
internal class SettingItemAdapter(
    val viewModel: SettingViewModel,
    impressionManager: ImpressionManager,
    private val titleClickListener: (GenerateSettingItemModel) -> Unit,
    private val settingClickListener: Function3<SettingType, ModelSetting, Boolean, Unit>
) : ImpressionAdapter<SettingItemAdapter.GenerateSettingItemModel, SettingItemAdapter.SettingViewHolder>(impressionManager) {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): SettingViewHolder {
        val binding = CreatorGenerateSettingItemBinding2.inflate(inflater, parent, false)

        return SettingViewHolder(viewModel, binding, titleClickListener, settingClickListener)
    }

    internal class SettingViewHolder(
        val viewModel: SettingViewModel,
        val binding: CreatorGenerateSettingItemBinding2,
        private val titleClickListener: (GenerateSettingItemModel) -> Unit,
        private val settingClickListener: Function3<SettingType, ModelSetting, Boolean, Unit>
    ) : ImpressionAdapter.ImpressionViewHolder<GenerateSettingItemModel>(binding.root) {
        /**
         * Index i here matches option i in configList: container 1 and valueText show the first
         * option, container 2 and unitText the second.
         */
        private val frameList = listOf<FrameLayout>(binding.optionContainer1, binding.optionContainer2)
        private val textViewList = listOf<TextView>(binding.valueText, binding.unitText)
        override fun setItem(item: GenerateSettingItemModel) {
            super.setItem(item)
            // executePendingBindings applies the binding now rather than on the next frame, so the
            // views are current before the clicks and colors below are set.
            binding.setItem(item)
            binding.executePendingBindings()
            binding.titleContainer.setDebouncedClickListener {
                titleClickListener(item)
            }
            binding.info.isVisible = item.settingType == SettingType.SPEED
            // Clickability is set after the listener is attached, so only SPEED rows respond to
            // title taps, matching the info icon shown just for them.
            if (item.settingType != SettingType.SPEED) {
                binding.titleContainer.isClickable = false
            } else {
                binding.titleContainer.isClickable = true
            }

            // With one option the second container is hidden and the first gets a 2dp end margin;
            // with zero options the listeners below do nothing, since getOrNull returns null.
            binding.optionContainer2.isVisible = item.configList.size > 1
            if (item.configList.size == 1) {
                (binding.optionContainer1.layoutParams as? LinearLayout.LayoutParams)?.marginEnd = 2f.dpToPxRounded()
            }

            binding.optionContainer1.setDebouncedClickListener {
                item.configList.getOrNull(0)?.let { setting ->
                    settingClickListener.invoke(item.settingType, setting, item.firstEnabled)
                }
            }
            binding.optionContainer2.setDebouncedClickListener {
                item.configList.getOrNull(1)?.let { setting ->
                    settingClickListener.invoke(item.settingType, setting, item.secondEnabled)
                }
            }

            // Highlight the option whose type matches the selected value for this setting
            val alias = viewModel.selectedValues.value?.get(item.settingType)
            // indexOfFirst returns -1 when no option's typeAlias matches, so both frames take the
            // unselected style; with options typed 0 and 1 and alias 1, only the second frame is
            // highlighted.
            if (alias != null) {
                item.configList.indexOfFirst { it.typeAlias == alias }.let { index ->
                    frameList.forEachIndexed { i, frame ->
                        if (i == index) {
                            frame.background =
                                ResourceUtils.getDrawableRes(R.drawable.creator_bg_solid_bg008_stroke_text01_radius8)
                            textViewList.getOrNull(i)
                                ?.setTextColor(ResourceUtils.getColorCompat(R.color.text_00))
                        } else {
                            frame.background =
                                ResourceUtils.getDrawableRes(R.drawable.common_solid_bg00_8_radius_8_bg)
                            textViewList.getOrNull(i)
                                ?.setTextColor(ResourceUtils.getColorCompat(R.color.text_01))
                        }
                    }
                }
            } else {
                // With no selection for this type, both options get the unselected background and
                // text color.
                binding.optionContainer1.background =
                    ResourceUtils.getDrawableRes(R.drawable.common_solid_bg00_8_radius_8_bg)
                binding.valueText.setTextColor(ResourceUtils.getColorCompat(R.color.text_01))
                binding.optionContainer2.background =
                    ResourceUtils.getDrawableRes(R.drawable.common_solid_bg00_8_radius_8_bg)
                binding.unitText.setTextColor(ResourceUtils.getColorCompat(R.color.text_01))
            }
        }
    }

    class GenerateSettingItemModel(
        val title: String,
        val settingType: SettingType,
        val configList: List<ModelSetting>
    ) : ListItem, ImpressionItem by ImpressionItemImpl("item_view") {
        /**
         * The id comes from the enum ordinal, so rows of the same setting type share an id.
         */
        override val id: Long
            get() = settingType.ordinal.toLong()
        val displayTitle = title

        // What the row's layout (CreatorGenerateSettingItemBinding) shows: the setting's name, the two
        // options' texts, and a lock mark on each option that needs an upgrade.
        val hint: String get() = displayTitle
        val value: String get() = firstValue
        val unit: String get() = secondValue
        val isTitleVisible: Boolean get() = firstEnabled
        val isSubtitleVisible: Boolean get() = secondEnabled
        val firstValue = buildValueText(0)
        /**
         * True when the first option is absent or its canUseAlias is false, so a missing option
         * counts as true.
         */
        val firstEnabled = !(configList.getOrNull(0)?.canUseAlias ?: false)
        val secondValue = buildValueText(1)
        val secondEnabled = !(configList.getOrNull(1)?.canUseAlias ?: false)

        /**
         * Turns the option at index into its display text; with RESOLUTION, valueAlias 720 gives
         * 720p, and a missing option gives just p.
         */
        fun buildValueText(index: Int): String {
            val config = configList.getOrNull(index)
            return when (settingType) {
                SettingType.RESOLUTION -> "${config?.valueAlias.orEmpty()}p"
                SettingType.DURATION -> "${config?.valueAlias.orEmpty()}s"
                // Only typeAlias 1 maps to the relax label; any other value, including a missing
                // option, maps to fast.
                SettingType.SPEED -> if (config?.typeAlias == 1L) {
                    ResourceUtils.getStringRes(R.string.generation_speed_relax)
                } else {
                    ResourceUtils.getStringRes(R.string.generation_speed_fast)
                }
            }
        }
    }
}
