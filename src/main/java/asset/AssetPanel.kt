package asset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.list.ListState
import app.paging.StatefulViewModel
import appenv.AppContext
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.creator.impl.R
import kotlin.jvm.internal.FunctionAdapter

/**
 * The asset picker's view model (asset/SelectAssetPanelFragment, whose binding names it so): the
 * picked assets in pick order, the page and filters, and the pick limits of the panel's param. The
 * media picked before the panel opened (their counts and durations by type) count against the
 * limits as well.
 */
class AssetPanel(
    private val param: SelectMediaPanelParam,
    startIndex: Int,
    private var preSelectedVideoCount: Int,
    private var preSelectedImageCount: Int,
    private var preSelectedAudioCount: Int,
    private var preSelectedAudioDurationMs: Long,
    private var preSelectedVideoDurationMs: Long,
) : StatefulViewModel() {

    /** The sub-tabs of the media panel's assets page: the user's uploads and their creations. */
    enum class AssetTab { UPLOADS, CREATION }

    class SelectAssetPanelViewModelFactory(
        private val param: SelectMediaPanelParam,
        private val startIndex: Int,
        private val videoCount: Int,
        private val imageCount: Int,
        private val audioCount: Int,
        private val audioDurationMs: Long,
        private val videoDurationMs: Long,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AssetPanel(param, startIndex, videoCount, imageCount, audioCount, audioDurationMs, videoDurationMs) as T
    }

    /** The picked assets, in pick order (the binding reads them as its data list). */
    val items = MutableLiveData<List<AssetItem>>(emptyList())
    val dataList: LiveData<List<AssetItem>> get() = items

    /** The selected strip's adapter; the panel registers its row binder on each new view. */
    val adapter = ListState()

    /** The page shown: uploads at index 0, creations else. */
    val primaryTab = MutableLiveData(if (startIndex == 0) AssetTab.UPLOADS else AssetTab.CREATION)

    /** The kind of asset the pages list (sound only for an audio-only panel). */
    val assetType = MutableLiveData(AssetType.ALL)

    /** Only the user's pinned assets are listed while true. */
    val favoriteFlag = MutableLiveData(false)

    private val preSelectedCount = MutableLiveData(preSelectedVideoCount + preSelectedImageCount + preSelectedAudioCount)

    /** The "n/max selected" title of the selected strip, pre-selected media included. */
    val title: LiveData<String> = MediatorLiveData<String>().apply {
        val update = Observer<Any?> {
            value = AppContext.get().context.getString(
                R.string.select_media_panel_selected_count,
                items.value.orEmpty().size + (preSelectedCount.value ?: 0),
                param.getEffectiveMaxTotalCount()
            )
        }
        addSource(items, update)
        addSource(preSelectedCount, update)
    }

    /**
     * Whether the selected strip shows: something is picked or pre-selected, and more than one item
     * may be picked (a single pick confirms at once).
     */
    val tabCount: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = Observer<Any?> {
            value = param.getEffectiveMaxTotalCount() != 1 && (items.value.orEmpty().isNotEmpty() || (preSelectedCount.value ?: 0) > 0)
        }
        addSource(items, update)
        addSource(preSelectedCount, update)
    }

    fun setItems(list: List<AssetItem>) {
        items.value = list.toList()
    }

    fun isSelected(id: Long): Boolean = items.value.orEmpty().any { it.id == id }

    /** 1-based place in the selection, 0 when not picked. */
    fun getSelectedIndex(id: Long): Int = items.value.orEmpty().indexOfFirst { it.id == id } + 1

    /** Adds the asset, or removes it when it is picked already; the panel checks the limits first. */
    fun toggleItem(item: AssetItem) {
        val current = items.value.orEmpty()
        items.value = if (current.any { it.id == item.id }) current.filter { it.id != item.id } else current + item
    }

    fun removeItem(item: AssetItem) {
        items.value = items.value.orEmpty().filter { it.id != item.id }
    }

    /** Whether the total count, or the count of the asset's own kind, is at its cap. */
    fun hasReachedTypeLimit(item: AssetItem): Boolean {
        val picked = items.value.orEmpty()
        if (picked.size + (preSelectedCount.value ?: 0) >= param.getEffectiveMaxTotalCount()) return true
        return when {
            item.isVideo -> picked.count { it.isVideo } + preSelectedVideoCount >= param.videoConfig.maxCount
            item.isSound -> picked.count { it.isSound } + preSelectedAudioCount >= param.audioConfig.maxCount
            else -> picked.count { it.isImage } + preSelectedImageCount >= param.imageConfig.maxCount
        }
    }

    /** The total duration cap of the asset's kind; negative when it has none (images never have one). */
    private fun maxTotalDurationMs(item: AssetItem): Long = when {
        item.isVideo -> param.videoConfig.maxTotalDurationMs
        item.isSound -> param.audioConfig.maxTotalDurationMs
        else -> -1L
    }

    /** Duration already picked of the asset's kind, pre-selected media included. */
    private fun usedDurationMs(item: AssetItem): Long = when {
        item.isVideo -> items.value.orEmpty().filter { it.isVideo }.sumOf { it.durationMs } + preSelectedVideoDurationMs
        item.isSound -> items.value.orEmpty().filter { it.isSound }.sumOf { it.durationMs } + preSelectedAudioDurationMs
        else -> 0L
    }

    /** What is left of the total duration of the asset's kind; Long.MAX_VALUE when it has no cap. */
    fun remainingDurationMs(item: AssetItem): Long {
        val max = maxTotalDurationMs(item)
        if (max < 0L) return Long.MAX_VALUE
        return (max - usedDurationMs(item)).coerceAtLeast(0L)
    }

    /** Whether picking the asset would go over the total duration of its kind. */
    fun isTotalDurationExceeded(item: AssetItem): Boolean = item.durationMs > remainingDurationMs(item)

    // The pre-selected media, counted again when one of them is removed from the strip.
    fun updateSelected(count: Int) {
        preSelectedCount.value = count
    }

    fun setPreSelectedVideoCount(count: Int) {
        preSelectedVideoCount = count
    }

    fun setPreSelectedImageCount(count: Int) {
        preSelectedImageCount = count
    }

    fun setPreSelectedAudioCount(count: Int) {
        preSelectedAudioCount = count
    }

    fun setPreSelectedAudioDurationMs(durationMs: Long) {
        preSelectedAudioDurationMs = durationMs
    }

    fun setPreSelectedVideoDurationMs(durationMs: Long) {
        preSelectedVideoDurationMs = durationMs
    }

    /**
     * Wraps a Kotlin lambda as an Observer; two wrappers count as equal when they hold the same
     * function, so observers can be matched by function.
     */
    class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(t: Any?) {
            function(t)
        }

        override fun getFunctionDelegate(): Function<*> = function
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun hashCode() = getFunctionDelegate().hashCode()
    }
}
