/*
 * Builds the option list for one model from the user's equity data and keeps the chosen value for
 * each setting type in selectedValues. applyModelControl looks up the model and adds one adapter
 * item for each option list that is present. It then seeds the selection from
 * computeDefaultSelection and sets the paging state. Later, updateSelection rewrites the value for
 * one type, and publishSelection pushes the map and redraws the shared optionAdapter.
 */
package panel.setting

import app.common3.longOrDefault
import app.common3.setValueOrPost
import app.log2.Logger
import app.paging.MessageState
import app.paging.NoContentState
import app.paging.StatefulViewModel
import androidx.lifecycle.MutableLiveData
import com.pelneren.moss.business.creator.api.bean.SettingOption
import com.pelneren.moss.business.creator.impl.R as CreatorResources
import com.pelneren.moss.common.bean.wallet.ModelControl
import com.pelneren.moss.common.bean.wallet.ModelSetting
import com.pelneren.moss.common.bean.wallet.UserEquityData
import com.pelneren.moss.common.util.ResourceUtils
import creator.setting.adapter.SettingItemAdapter
import creator.setting.adapter.SettingType
import ui.adapter.DebugAdapter

class SettingViewModel : StatefulViewModel() {

    val selectedValues = MutableLiveData<Map<SettingType, Long>>()

    fun applyModelControl(
        data: UserEquityData,
        modelId: String,
        currentSetting: SettingOption?
    ) {
        val targetModel = data.modelControl.firstOrNull { it.modelIdentifier == modelId }
        // An unknown modelId shows the empty state and leaves the adapter items and the selection
        // as they were.
        if (targetModel == null) {
            setValueOrPost(state, NoContentState())
            return
        }

        // Items are added in a fixed order, resolution then duration then speed, and a null list
        // simply produces no item.
        val itemList = mutableListOf<Any>()

        targetModel.resolutions?.also {
            itemList.add(
                SettingItemAdapter.GenerateSettingItemModel(
                    ResourceUtils.getString(CreatorResources.string.image_resolution_title),
                    SettingType.RESOLUTION,
                    it
                )
            )
        }

        targetModel.durationList?.also {
            itemList.add(
                SettingItemAdapter.GenerateSettingItemModel(
                    ResourceUtils.getString(CreatorResources.string.time_length_title),
                    SettingType.DURATION,
                    it
                )
            )
        }

        targetModel.modeList?.also {
            itemList.add(
                SettingItemAdapter.GenerateSettingItemModel(
                    ResourceUtils.getString(CreatorResources.string.generation_speed_title),
                    SettingType.SPEED,
                    it
                )
            )
        }

        // The adapter is not redrawn here because the notifyDataSetChanged below covers it once
        // the new items are in place.
        computeDefaultSelection(targetModel, currentSetting).also {
            if (it.isNotEmpty()) {
                publishSelection(it, false)
            }
        }

        optionAdapter.items = itemList
        optionAdapter.notifyDataSetChanged()
        // If all three lists were null, the list is empty and the empty state is shown.
        setValueOrPost(state, if (itemList.isEmpty()) NoContentState() else MessageState())
    }

    /**
     * Passing notifyData as false lets a caller that redraws the adapter itself skip the extra
     * refresh.
     */
    fun publishSelection(newValues: Map<SettingType, Long>, notifyData: Boolean = true) {
        setValueOrPost(selectedValues, newValues)
        if (notifyData) {
            optionAdapter.notifyDataSetChanged()
        }
    }

    /**
     * For each type, the value is the option whose typeAlias equals the matching field of
     * targetSelectSetting, otherwise the first option flagged defaultSelectAlias, otherwise the
     * type is left out. Example: resolutions 1 and 2, with 2 as the default and 3 requested, give
     * RESOLUTION the value 2.
     */
    fun computeDefaultSelection(
        modelControl: ModelControl,
        targetSelectSetting: SettingOption?
    ): Map<SettingType, Long> {
        Logger.logInfo("SettingTabFragment") { "computeTargetSelect modelControl: $modelControl targetSelectSetting:$targetSelectSetting" }
        // Prefer the value from the given option, otherwise fall back to the model's default entry
        return buildMap {
            val resolution = modelControl.resolutions?.firstOrNull {
                it.typeAlias == targetSelectSetting?.resolutionsValue
            }?.typeAlias ?: modelControl.resolutions?.firstOrNull { it.defaultSelectAlias == true }?.typeAlias
            resolution?.also { put(SettingType.RESOLUTION, it) }

            val duration = modelControl.durationList?.firstOrNull {
                it.typeAlias == targetSelectSetting?.durationsValue
            }?.typeAlias ?: modelControl.durationList?.firstOrNull { it.defaultSelectAlias == true }?.typeAlias
            duration?.also { put(SettingType.DURATION, it) }

            val speed = modelControl.modeList?.firstOrNull {
                it.typeAlias == targetSelectSetting?.modesValue
            }?.typeAlias ?: modelControl.modeList?.firstOrNull { it.defaultSelectAlias == true }?.typeAlias
            speed?.also { put(SettingType.SPEED, it) }
        }
    }

    fun updateSelection(type: SettingType, setting: ModelSetting) {
        // Works on a copy so the map already published in selectedValues is not changed in place;
        // with no published map it starts empty.
        val updatedValues = selectedValues.value?.toMutableMap() ?: mutableMapOf()

        val selected = updatedValues[type]
        if (selected == null || selected != setting.typeAlias) {
            updatedValues[type] = setting.typeAlias.longOrDefault()
        }

        // Publishes and redraws even when the value did not change.
        publishSelection(updatedValues)
    }

    val optionAdapter = DebugAdapter()
}
