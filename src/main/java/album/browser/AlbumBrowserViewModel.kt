/*
 * Backs a media picker screen that lists device albums and tracks a limited multi-selection. Four
 * quotas live in one shared IntArray in the order total, video, image, audio, and every limit
 * check adds them to the counts of the live selection. The selection delegate's lambdas read that
 * same array, so the quota setters change later checks without rebuilding the delegate. Two
 * MediatorLiveData values recompute the confirm flag and the count label whenever the selected
 * list or the total quota changes. loadAlbums fills the album list off the main thread and puts a
 * synthetic Recent bucket first.
 */
package album.browser

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.list.ListItem
import app.list.ListState
import app.log2.Logger
import app.media.LocalMediaLoader
import app.media.MediaItem
import app.paging.LoadingState
import app.paging.MessageState
import app.paging.StatefulViewModel
import app.selectpanel.grid.ItemSelectionDelegate
import app.selectpanel.grid.SelectionDelegate
import app.common3.setValueOrPost
import appenv.AppContext
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.creator.impl.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import select.panel.adapter.DeletableMediaBinder
import select_panel.canAddMediaItem
import select_panel.getAcceptedMimeTypes
import select_panel.hasAudioCountLimit
import select_panel.isSelectionComplete
import select_panel.effectiveMaxTotalCount
import select_panel.videoConfigValue
import select_panel.audioConfigValue
import select_panel.imageConfigRef

class AlbumBrowserViewModel private constructor(
        private val panelParam: SelectMediaPanelParam,
        private val counts: IntArray
) : StatefulViewModel(), SelectionDelegate<MediaItem> {
        /**
         * Packs the four quotas into counts in the fixed index order 0 total, 1 video, 2 image, 3
         * audio, which every check below relies on.
         */
        constructor(
                panelParam: SelectMediaPanelParam,
                totalQuota: Int = 0,
                videoQuota: Int = 0,
                imageQuota: Int = 0,
                audioQuota: Int = 0
        ) : this(
                panelParam,
                intArrayOf(totalQuota, videoQuota, imageQuota, audioQuota)
        )
    companion object {
        const val TAG = "AlbumBrowserVM"
        const val RECENT_ALBUM_NAME = "Recent"

        // An item passes only if the total, its own type limit and canAddMediaItem all agree. For
        // example, with a max of 9, a total quota of 3 and 5 selected, 5 + 3 = 8 < 9 passes the
        // total check.
        private fun isItemAllowed(
                counts: IntArray,
                param: SelectMediaPanelParam,
                current: List<MediaItem>,
                item: MediaItem
        ): Boolean {
            val currentTotal = current.size
            val quotaSlot = counts[0]
            val canAddTotal = currentTotal + quotaSlot < param.effectiveMaxTotalCount
            // Anything that is neither video nor audio is checked against the image limit, but
            // only items flagged isImage count toward it.
            val typeAllowed = when {
                item.isVideo -> current.count { it.isVideo } + counts[1] < param.videoConfigValue.maxCount
                item.isAudio -> current.count { it.isAudio } + counts[3] < param.audioConfigValue.maxCount
                else -> current.count { it.isImage } + counts[2] < param.imageConfigRef.maxCount
            }

            return canAddTotal && typeAllowed && canAddMediaItem(param, current, item)
        }

        // Full either when the total quota plus selection leaves no room or when
        // isSelectionComplete says so.
        private fun isSelectionFull(
                counts: IntArray,
                param: SelectMediaPanelParam,
                current: List<MediaItem>
        ): Boolean {
            val hasTotalQuotaLeft = current.size + counts[0] < param.effectiveMaxTotalCount
            return !hasTotalQuotaLeft || isSelectionComplete(param, current)
        }

        private fun wrapItem(item: MediaItem): ListItem {
            return DeletableMediaBinder.DeletableItem(item)
        }
    }

    /**
     * The lambdas capture counts by reference, so quota setters affect canAdd and isFull right
     * away. maxSelection is read once here and does not include the total quota.
     */
    private val selectionManager = ItemSelectionDelegate(
            maxSelection = panelParam.effectiveMaxTotalCount,
            canAdd = { current, item -> isItemAllowed(counts, panelParam, current, item) },
            isFull = { current -> isSelectionFull(counts, panelParam, current) },
            toBinder = { item -> wrapItem(item) },
            autoSync = true
    )

    /**
     * Seeded with the total quota; the totalQuota setter posts to it so both mediators below
     * re-run when that quota changes.
     */
    private val selectedCount = MutableLiveData(counts[0])

    /**
     * Must stay declared after selectionManager and selectedCount, because addSource reads both
     * while the object is constructed. The callback runs only while the mediator has an active
     * observer.
     */
    private val confirmEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(getSelectedItems()) {
            updateConfirmEnabled(this)
        }
        addSource(selectedCount) {
            updateConfirmEnabled(this)
        }
    }

    private val selectedCountText: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(getSelectedItems()) {
            updateSelectedCountText(this)
        }
        addSource(selectedCount) {
            updateSelectedCountText(this)
        }
    }
    override fun getSelectedItems(): MutableLiveData<List<MediaItem>> = selectionManager.getSelectedItems()
    override fun getConfirmEnabled(): LiveData<Boolean> = confirmEnabled
    override fun getSelectionLabel(): LiveData<String> = selectedCountText
    override val listState: ListState get() = selectionManager.getListState()
    /**
     * Besides storing the value, this setter updates selectedCount, which refreshes the confirm
     * flag and the label; the other three setters only change counts.
     */
    var totalQuota: Int
        get() = counts[0]
        set(value) {
            counts[0] = value
            selectedCount.setValueOrPost(value)
        }
    var videoQuota: Int
        get() = counts[1]
        set(value) {
            counts[1] = value
        }
    var imageQuota: Int
        get() = counts[2]
        set(value) {
            counts[2] = value
        }
    var audioQuota: Int
        get() = counts[3]
        set(value) {
            counts[3] = value
        }
    // True when the total limit or the limit for the item's media type is already reached
    fun isLimitReached(item: MediaItem): Boolean {
        // With no selected list yet, nothing counts as reached. Unlike isItemAllowed,
        // canAddMediaItem is not consulted here.
        val current = getSelectedItems().value ?: return false
        // For example, with a max of 9, a total quota of 3 and 6 selected, 6 + 3 = 9 >= 9, so the
        // limit is reached.
        if (current.size + counts[0] >= panelParam.effectiveMaxTotalCount) {
            return true
        }
        return when {
            item.isVideo -> current.count { it.isVideo } + counts[1] >= panelParam.videoConfigValue.maxCount
            item.isAudio -> current.count { it.isAudio } + counts[3] >= panelParam.audioConfigValue.maxCount
            else -> current.count { it.isImage } + counts[2] >= panelParam.imageConfigRef.maxCount
        }
    }

    val albums = MutableLiveData(emptyList<LocalMediaLoader.AlbumBucket>())
    val selectedAlbum = MutableLiveData<LocalMediaLoader.AlbumBucket?>(null)

    /** Whether the album list is open over the grid (its binding shows the list while true). */
    val albumListExpanded = MutableLiveData(false)

    val loaded = MutableLiveData(false)

    /**
     * Runs on viewModelScope, so the work stops when the ViewModel is cleared. Only the loader
     * call runs on the IO dispatcher.
     */
    fun loadAlbums(context: Context) {
        viewModelScope.launch {
            state.setValueOrPost(LoadingState())

            val loadedAlbums = withContext(Dispatchers.IO) {
                LocalMediaLoader.loadAlbums(
                        context = context,
                        mimeTypeFilter = panelParam.getAcceptedMimeTypes(),
                        includeAudio = hasAudioCountLimit(panelParam)
                )
            }
            Logger.logInfo(TAG) { "loadAlbums: found ${loadedAlbums.size} albums" }
            loadedAlbums.forEachIndexed { index, album ->
                Logger.logInfo(TAG) { "  album[$index]: id=${album.albumId}, name=${album.displayName}, count=${album.itemCount}" }
            }

            // The Recent bucket counts the sum of all album counts and takes its cover from the
            // first loaded album. With no albums it has a count of 0, a null thumbnail, and is the
            // only entry in the list.
            val totalCount = loadedAlbums.sumOf { it.itemCount }
            // A bucket id of -1 marks this synthetic bucket.
            val recentAlbum = LocalMediaLoader.AlbumBucket(
                    bucketId = -1L,
                    bucketName = RECENT_ALBUM_NAME,
                    count = totalCount,
                    thumbnailUri = loadedAlbums.firstOrNull()?.coverUri
            )
            val finalAlbums = listOf(recentAlbum) + loadedAlbums
            albums.setValueOrPost(finalAlbums)
            Logger.logInfo(TAG) { "loadAlbums: selectedAlbum=${recentAlbum.displayName}, bucketId=${recentAlbum.albumId}" }
            // Recent is chosen only after albums is posted, so the selected bucket is always
            // present in the list.
            selectedAlbum.setValueOrPost(recentAlbum) // Default to Recent
            // The loading state is cleared and loaded is set last, after the list and the selected
            // bucket are posted.
            state.setValueOrPost(MessageState())
            loaded.setValueOrPost(true)
        }
    }
    override fun selectItem(item: MediaItem) {
        selectionManager.toggleSelect(item)
    }
    override fun deselectItem(item: MediaItem) {
        selectionManager.deselect(item)
    }
    override fun setInitialItems(items: List<MediaItem>) {
        selectionManager.setInitialItems(items)
    }
    override fun isSelected(id: Long): Boolean = selectionManager.isSelected(id)
    override fun getSelectedPosition(id: Long): Int = selectionManager.getSelectedPosition(id)
    override fun canSelect(id: Long): Boolean = selectionManager.canSelect(id)


    class AlbumBrowserViewModelFactory(
            private val panelParam: SelectMediaPanelParam,
            private val totalQuota: Int = 0,
            private val videoQuota: Int = 0,
            private val imageQuota: Int = 0,
            private val audioQuota: Int = 0
    ) : ViewModelProvider.Factory {
        // Ignores modelClass and always builds an AlbumBrowserViewModel, passing the four quotas
        // in constructor order.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AlbumBrowserViewModel(panelParam, totalQuota, videoQuota, imageQuota, audioQuota) as T
        }
    }

    // ========== Helper Functions ==========

    private fun updateSelectedCountText(target: MediatorLiveData<String>) {
        // This local name hides the selectedCount field. The label shows the selection plus the
        // total quota against the max; for example, 2 selected with a quota of 3 and a max of 9
        // gives the values 5 and 9.
        val selectedCount = getSelectedItems().value?.size ?: 0
        target.setValueOrPost(
                AppContext.instance().context()
                        .getString(
                                R.string.select_media_panel_selected_count,
                                selectedCount + totalQuota,
                                panelParam.effectiveMaxTotalCount
                        )
        )
    }

    /**
     * Always false when the max total is 1. Otherwise it is true if anything is selected or the
     * total quota is positive; for example, no selection with a quota of 2 still enables confirm.
     */
    private fun updateConfirmEnabled(target: MediatorLiveData<Boolean>) {
        target.setValueOrPost(
                panelParam.effectiveMaxTotalCount != 1 &&
                        (getSelectedItems().value?.isNotEmpty() == true ||
                                totalQuota > 0)
        )
    }
}
