/*
 * Holds the camera-motion template list, loaded from app settings as a single page, and at most
 * one selected template. toggleTemplate switches the selection on and off, and posts a TabWrapper
 * event for the TEMPLATE source only when a template is selected.
 */
package creator.camera.motion

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import annotations.ClaymoreServiceLoader
import app.common3.setValueOrPost
import app.list.LabelState
import app.list.ListItem
import app.list.ListViewModel
import app.list.PageData
import app.media.model.MotionTemplateBean
import com.pelneren.moss.business.setting.api.SettingApi
import org.greenrobot.eventbus.EventBus
import ui.panel.camera.TabWrapper
import app.creator.panel.MotionTemplateItems
import app.creator.panel.MotionSource

/**
 * 运镜  Template
 */
class MotionTemplateListViewModel : ListViewModel() {

    /**
     * Null means no template is selected.
     */
    var selectedTemplate: MutableLiveData<MotionTemplateBean?> = MutableLiveData(null)

    override suspend fun processLoadResult(pageData: PageData, label: LabelState): List<ListItem> {
        val tempList = mutableListOf<ListItem>()
        // Items that are not MotionTemplateBean are dropped.
        pageData.items.forEach { itemData ->
            when (itemData) {
                is MotionTemplateBean -> tempList.add(MotionTemplateItems.ItemViewModel(itemData))
            }
        }
        return tempList
    }

    fun toggleTemplate(item: MotionTemplateBean) {
        // Picking the selected item again clears it; the comparison uses the bean's equals.
        if (selectedTemplate.value == item) {
            selectedTemplate.setValueOrPost(null)
        } else {
            selectedTemplate.setValueOrPost(item)
            // Sent after the value is set, and never when the selection is cleared.
            EventBus.getDefault().post(TabWrapper(MotionSource.TEMPLATE))
        }
    }

    override suspend fun fetchPage(label: LabelState, refresh: Boolean, params: Bundle?): PageData {
        val config = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting()
        // The whole list comes from the setting, so there is one successful page with hasMore
        // false.
        return PageData(
            success = true,
            hasMore = false,
            items = config.createMotionTemplateList,
        )
    }

    class MotionTemplateViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always returns this type through an unchecked cast.
            @Suppress("UNCHECKED_CAST") return MotionTemplateListViewModel() as T
        }
    }
}
