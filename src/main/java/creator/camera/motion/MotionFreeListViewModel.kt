/*
 * Holds the free camera-motion options, loaded from app settings as one page, and the user's
 * multi-selection of them. The selection is a LiveData map keyed by "type-id". updateSelectedBeans
 * toggles entries, keeps one option per type, allows at most maxSelected entries and treats static
 * options as exclusive. Each non-empty update posts a TabWrapper event for the FREE source.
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
import app.media.model.MotionFreeBean
import app.media.model.MotionFreeOptionBean
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.util.getString
import com.pelneren.moss.common.util.showToast
import org.greenrobot.eventbus.EventBus
import ui.panel.camera.TabWrapper
import app.creator.panel.MotionFreeItems
import app.creator.panel.MotionSource

class MotionFreeListViewModel : ListViewModel() {
    /**
     * 最大可选数量
     */
    private val maxSelected = 3

    /**
     * 已选择的条目
     */
    private val selectedBeans = MutableLiveData<Map<String, MotionFreeOptionBean>>(emptyMap())

    private val staticKeywords = listOf("static")

    /**
     * The beans are toggled in list order; an empty list returns before any event is posted.
     */
    fun updateSelectedBeans(beans: List<MotionFreeOptionBean>) {
        if (beans.isEmpty()) {
            return
        }
        // Posted before any change is made, even if every bean ends up refused.
        EventBus.getDefault().post(TabWrapper(MotionSource.FREE))
        val currentSelected: MutableMap<String, MotionFreeOptionBean> =
            (selectedBeans.value ?: emptyMap()).toMutableMap()
        for (bean in beans) {
            val beanKey = beanKey(bean)
            // A bean that is already selected is toggled off.
            if (currentSelected.containsKey(beanKey)) {
                currentSelected.remove(beanKey)
            } else {
                // 单类型模式
                if (isStaticKeyword(beanKey)) {
                    // “无运镜”选项只能单选
                    // 之前有选择其他，直接清空
                    currentSelected.clear()
                    currentSelected[beanKey] = bean
                } else {
                    // 之前有选择“无运镜”，那么清空
                    if (currentSelected.keys.any { isStaticKeyword(it) }) {
                        // For example, with "pan-static" selected, picking "zoom-1" removes
                        // "pan-static" first.
                        currentSelected.entries.removeAll { isStaticKeyword(it.key) }
                    }
                    // 同种类型只能选择一个
                    currentSelected.keys.firstOrNull {
                        // Matches the type followed by "-": with "zoom-2" selected, picking
                        // "zoom-5" replaces it.
                        it.startsWith("${bean.type}-")
                    }?.let {
                        currentSelected.remove(it)
                    }

                    // The limit is checked after the same-type removal, so swapping within a type
                    // works at full capacity; a fourth distinct type shows the toast and is
                    // skipped.
                    if (currentSelected.size < maxSelected) {
                        currentSelected[beanKey] = bean
                    } else {
                        showToast(
                            getString(
                                R.string.camera_control_choose_max_toast, maxSelected
                            )
                        )
                    }
                }
            }
        }
        // Published once, after all beans have been processed.
        selectedBeans.setValueOrPost(currentSelected)
    }

    fun getMaxSelected() = maxSelected

    /**
     * A bean with type "pan" and id 7 gives "pan-7".
     */
    fun beanKey(bean: MotionFreeOptionBean): String {
        return "${bean.type}-${bean.id}"
    }

    fun getSelectedBeans(): MutableLiveData<Map<String, MotionFreeOptionBean>> = selectedBeans

    /**
     * "static" and "pan-STATIC" match, but "static-1" does not, because only the whole key or its
     * "-static" ending counts.
     */
    fun isStaticKeyword(item: String): Boolean {
        return staticKeywords.any {
            // Compares ignoring case against the whole key, or against the option part after the
            // type prefix.
            item.equals(it, true) || item.endsWith("-$it", true)
        }
    }

    /**
     * Items that are not MotionFreeBean are dropped.
     */
    override suspend fun processLoadResult(pageData: PageData, label: LabelState): List<ListItem> {
        val tempList = mutableListOf<ListItem>()
        pageData.items.forEach { itemData ->
            when (itemData) {
                is MotionFreeBean -> tempList.add(MotionFreeItems.CreatorItem(itemData))
            }
        }
        return tempList
    }

    override suspend fun fetchPage(label: LabelState, refresh: Boolean, params: Bundle?): PageData {
        // The list comes whole from the app setting, so the page always reports success and has no
        // further pages.
        val config = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting()

        return PageData(
            success = true,
            hasMore = false,
            items = config.createFreeMotionList,
        )
    }

    class MotionFreeViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always returns this type through an unchecked cast.
            @Suppress("UNCHECKED_CAST") return MotionFreeListViewModel() as T
        }
    }
}
