/*
 * Backs a reference-image picker sheet that lists either the user's past images or
 * character-library entries, depending on params.subjectDetect, and keeps the user's chosen items
 * in one LiveData list. fetchPage loads a page from UgcRepo, and processLoadResult converts page
 * items into MediaGridAdapter.MediaItem rows. It drops items that lack the ids or urls the picker
 * needs. The selection list can only change through appendMedia and removeMedia, and the confirm
 * flag, the title text and a list-state switch are all derived from it. Previews open a
 * full-screen pager whose select button hands the shown item back through a callback, and uploads
 * are delegated to BaseImageOptionImpl.
 */
package creator.image.vm

import app.assets.MediaGridAdapter
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SelectImageParam
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.setOnDelayedClickListener
import com.pelneren.moss.common.util.setStatusBarMargin
import app.common3.dpToPxRounded
import app.common3.setIfChangedWithCallbackDefault
import app.creator.databinding.SelectImageLayoutBinding
import app.list.ListItem
import app.media.model.CharacterItem
import app.media.model.GetUserImageByTypeReq
import app.media.model.ImageFilterReq
import app.media.model.UserImage
import app.list.ListState
import app.list.ListViewModel
import app.list.LabelState as LoadType
import app.list.PageData
import app.list.RefreshState
import app.preview.PreviewConfig
import app.preview.previewImages
import creator.repo.UgcRepo
import app.network.response.isSuccess
import app.network.response.requireData
import app.paging.LoadingState
import app.paging.MessageState
import app.paging.NetworkErrorState
import app.paging.NoContentState
import app.paging.ViewState
import app.status.CreateType
import android.net.Uri
import androidx.fragment.app.Fragment
import react.scroll.PhotoPickerViewModel

/**
 * 选择参考图弹窗 ViewModel
 *
 * 管理数据加载、选择状态与预览。
 */
class SelectImageViewModel(
    private val params: SelectImageParam
) : ListViewModel(), ImageUploader by BaseImageOptionImpl(), PhotoPickerViewModel {

    /** ViewModel 工厂 */
    class ViewModelFactory(
        private val params: SelectImageParam
    ) : ViewModelProvider.Factory {
        /**
         * The requested modelClass is ignored, so this factory always builds a
         * SelectImageViewModel and the cast succeeds only when that class is asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SelectImageViewModel(params) as T
        }
    }

    // ---------- 分页/游标 ----------
    var viewLoadState: ViewState = NetworkErrorState()

    /**
     * Holds the id of the last image of the latest gallery page and is sent as currentID for the
     * next page. A refresh resets it to null, and the character branch never reads it.
     */
    var nextCursor: String? = null

    val hasMore: Boolean = true

    /**
     * When true, the sheet is in character mode, and selectLimit switches from 10 to
     * params.maxCount.
     */
    val cropEnabled = params.subjectDetect

    /** 判断当前是否为素材库模式（true：素材库；false：角色库） */
    val isGalleryMode: Boolean get() = !cropEnabled

    /** 来源类型（I2V/S2V…） */
    val source = params.type

    /**
     * Read by the picker only through detectJob below.
     */
    val hasFilter = params.postChangeEventValue

    /** 是否多选 */
    val multiSelectEnabled = params.supportMultiImageValue

    /** 单选场景始终 `allowsMultiple=false` */
    val allowsMultiple = multiSelectEnabled && params.maxCountValue > 1

    /** 最大可选数量 */
    val maxCount = params.maxCountValue

    /** 非裁剪模式固定为 10，否则取来源类型的上限 */
    val selectLimit: Int get() = if (!cropEnabled) 10 else params.maxCount

    /** 剩余名额 = 最大数量 - 已选数量 */
    fun remainingCount(): Int = (maxCount - (mediaList.value?.size ?: 0)).coerceAtLeast(0)

    /**
     * Keeps the selected media in pick order and starts empty. It is private, so every change goes
     * through appendMedia or removeMedia, and each change recomputes canConfirmLive and the title.
     */
    private val mediaList = MutableLiveData(emptyList<NativeMedia>())

    val mediaListLive: LiveData<List<NativeMedia>> get() = mediaList

    /** 确认按钮可用性：勾选一张即可确认 */
    val canConfirmLive: LiveData<Boolean> = mediaListLive.map { it.isNotEmpty() }

    /**
     * Exposed to the sheet as selectedItemsAdapter.
     */
    val galleryState = ListState().apply {
        setAutoLoad(true)
    }

    // ---------- UI 标题文案 ----------
    private val titleLive: LiveData<String> = mediaListLive.map { list ->
        val maxCnt = maxCount
        // With a limit of 1, the fixed single-image text is used. Otherwise the format arguments
        // are (1, max, selected, max): for example, maxCount 4 with 2 selected gives (1, 4, 2, 4).
        if (maxCnt == 1) {
            ResourceUtils.getStringRes(R.string.s2v_img_add_ref_1)
        } else {
            ResourceUtils.getStringRes(R.string.s2v_img_add_ref, 1, maxCnt, list.size, maxCnt)
        }
    }
    val titleLiveData: LiveData<String> get() = titleLive

    /** 对 UserImage / CharacterItem 做基本校验后转为 [MediaGridAdapter.MediaItem] */
    override suspend fun processLoadResult(pageData: PageData, loadType: LoadType): List<ListItem> {
        val items = arrayListOf<ListItem>()
        // Gallery rows need a UserImage with a non-empty fileId and url, and are always tagged
        // CreateType.I2V whatever the source is.
        if (isGalleryMode) {
            for (item in pageData.items) {
                val userImage = item as? UserImage
                if (userImage == null || userImage.fileInfo?.fileId.isNullOrEmpty() || userImage.url.isNullOrEmpty()) {
                    continue
                }
                val nativeMedia = NativeMedia(
                    fileId = userImage.fileInfo?.fileId.orEmpty(),
                    url = userImage.url.orEmpty(),
                    type = userImage.fileInfo?.fileType
                )
                items += MediaGridAdapter.MediaItem(CreateType.I2V, nativeMedia)
            }
        } else {
            // Character rows need characterID, fileID and promptImgUrl. imageUrl is not checked,
            // so url may come out empty, while characterUrl, which previews use, is always set.
            for (item in pageData.items) {
                val characterItem = item as? CharacterItem
                val file = characterItem?.file
                if (characterItem == null || file == null
                    || characterItem.characterID.isNullOrEmpty() || file.fileID.isNullOrEmpty() || file.promptImgUrl.isNullOrEmpty()) {
                    continue
                }
                val nativeMedia = NativeMedia(
                    fileId = file.fileID.orEmpty(),
                    url = file.imageUrl.orEmpty(),
                    characterId = characterItem.characterID!!,
                    characterUrl = file.promptImgUrl.orEmpty(),
                    isFromCharacterLib = true
                )
                items += MediaGridAdapter.MediaItem(source, nativeMedia)
            }
        }
        return items
    }

    override suspend fun fetchPage(
        loadType: LoadType,
        byDispatch: Boolean,
        extra: Bundle?
    ): PageData {
        // On refresh, the state is set to loading and the cursor is cleared so the gallery request
        // starts from the first page.
        if (loadType is RefreshState) {
            setIfChangedWithCallbackDefault(stateLiveData(), LoadingState())
            nextCursor = null
        }

        // The character list comes in one unpaged request. A missing or failed response yields the
        // flag false with an empty item list, the same flag the gallery branch sets to false on
        // failure.
        if (!isGalleryMode) {
            val response = UgcRepo.fetchTemplateList()
            val characters = if (response != null && response.isSuccess()) response.requireData() else null
            return PageData(characters != null, items = characters ?: emptyList())
        } else {
            // Requests 30 images per page without the favorites filter, starting after nextCursor.
            val response = UgcRepo.fetchUserHistoryAssets(
                GetUserImageByTypeReq(
                    imageType = 1,
                    currentID = nextCursor,
                    limit = 30,
                    filter = ImageFilterReq(filterFavorite = false)
                )
            )
            if (!response.isSuccess) return PageData(false)
            val resp = response.requireData()
            // The cursor only advances when the page has images, so an empty page keeps the
            // previous cursor.
            resp.images?.lastOrNull()?.let { nextCursor = it.id }
            return PageData(
                true,
                resp.hasNext,
                resp.hasPre,
                items = resp.images.orEmpty()
            )
        }
    }

    /** 判断是否还能继续添加 */
    fun checkAddQuota(block: (remaining: Int) -> Unit) {
        // Single-select always passes 1, whatever is already chosen. Multi-select passes maxCount
        // minus the selected count, and shows a toast instead of calling block when that is 0: for
        // example, maxCount 3 with 3 selected.
        if (!multiSelectEnabled) {
            block(1)
        } else {
            val remaining = remainingCount()
            if (remaining < 1) {
                ResourceUtils.showToastWithTopActivity(ResourceUtils.getStringRes(R.string.s2v_img_add_up_ref))
            } else {
                block(remaining)
            }
        }
    }

    /** 把新选中的媒体去重并追加到 [mediaList] */
    fun appendMedia(newNativeMediaList: List<NativeMedia>) {
        // Items already selected (matched by id) are dropped, and the rest are cut to the
        // remaining quota. For example, maxCount 5, selected [a,b,c], input [b,d,e,f] gives
        // [d,e,f], then remaining 2 appends [d,e].
        if (newNativeMediaList.isEmpty()) return
        val current = mediaList.value.orEmpty()
        if (current.size >= maxCount) return
        val currentIds = current.map { it.id }.toSet()
        val filteredNewList = newNativeMediaList.filter { it.id !in currentIds }
        if (filteredNewList.isEmpty()) return
        val remaining = remainingCount()
        val newToAppend = filteredNewList.take(remaining)
        if (newToAppend.isNotEmpty()) {
            mediaList.value = current + newToAppend
        }
    }

    fun showMediaPicker(
        context: Context,
        nativeMediaList: List<NativeMedia>,
        media: NativeMedia?,
        callback: (NativeMedia) -> Unit
    ) {
        // Gallery items are matched by id and character items by characterId. If there is no
        // match, indexOfFirst returns -1, which is coerced to 0.
        val startPosition = nativeMediaList.indexOfFirst {
            if (isGalleryMode) it.id == media?.id else it.characterId == media?.characterId
        }.coerceAtLeast(0)
        // Updated by onPageChanged as the user swipes, and read by the select button to know which
        // item is shown.
        var currentPosition = startPosition

        val imageUrls = nativeMediaList.map {
            // The elvis binds only to the else branch, so gallery mode uses url and character mode
            // uses characterUrl, or an empty string when that is null.
            val url = if (isGalleryMode) it.url else it.characterUrl ?: ""
            url
        }

        // Five arguments resolve to the imported top-level previewImages, not to this class's
        // four-argument member of the same name. Image margins leave room for the status bar plus
        // 34dp at the top and 80dp at the bottom.
        previewImages(
            context,
            imageUrls,
            startPosition,
            PreviewConfig(
                imageMargin = Rect(
                    0,
                    ResourceUtils.getStatusBarHeight(context) + dpToPxRounded(34f),
                    0,
                    dpToPxRounded(80f)
                ),
                onPageChanged = { _, position -> currentPosition = position }
            ),
            { activity ->
                val binding: SelectImageLayoutBinding =
                    SelectImageLayoutBinding.inflate(LayoutInflater.from(activity), null, false)

                // The close button is pushed below the status bar and finishes the preview
                // activity.
                binding.exit.apply {
                    setStatusBarMargin(ResourceUtils.getStatusBarHeight(context))
                    setOnDelayedClickListener {
                        activity?.finish()
                    }
                }

                // Hands the currently shown media to callback and then closes. If currentPosition
                // is out of range, nothing happens.
                binding.btnSelect.setOnDelayedClickListener {
                    val currentMedia = nativeMediaList.getOrNull(currentPosition)
                    if (currentMedia != null) {
                        callback(currentMedia)
                        activity?.finish()
                    }
                }

                // Flushes pending bindings before returning the root view to the preview host.
                binding.executePendingBindings()
                binding.root
            }
        )
    }

    /**
     * Removes every entry with the same id. Even when nothing matches, a new value is posted, so
     * observers still fire.
     */
    fun removeMedia(nativeMedia: NativeMedia) {
        val currentList = mediaList.value.orEmpty()
        val updatedList = currentList.filter { it.id != nativeMedia.id }
        mediaList.value = updatedList
    }

    /**
     * When a selection becomes non-empty while the list shows NoContentState, the state is
     * switched to MessageState.
     */
    init {
        // 确认按钮与列表空状态联动
        canConfirmLive.observeForever { canConfirm ->
            if (canConfirm == true && stateLiveData().value is NoContentState) {
                setIfChangedWithCallbackDefault(stateLiveData(), MessageState())
            }
        }
    }

    // The names the picker sheet (SelectImageFragment, its layout) reads the members above under.
    override val sourceEnabled: LiveData<Boolean> = MutableLiveData(allowsMultiple)
    /**
     * The title shown as the sheet hint, recomputed from the selection.
     */
    override val hintText: LiveData<String> get() = titleLiveData
    val isMultiSelectEnabled: Boolean get() = multiSelectEnabled
    val isMultiSelectMode: Boolean get() = allowsMultiple
    val isCharacterScene: Boolean get() = !isGalleryMode
    /**
     * Returns params.postChangeEventValue through hasFilter.
     */
    val detectJob: Boolean get() = hasFilter
    /**
     * Maps to the ListViewModel adapter, while selectedItemsAdapter maps to galleryState.
     */
    val historyItemsAdapter: ListState get() = adapter
    val selectedItemsAdapter: ListState get() = galleryState
    val viewState: LiveData<ViewState> get() = stateLiveData()
    val selectedMedias: LiveData<List<NativeMedia>> get() = mediaListLive

    fun attach(fragment: Fragment) = attachToFragment(fragment)

    /**
     * Passes both flags straight to ListViewModel.refresh.
     */
    fun loadData(refresh: Boolean, force: Boolean) = refresh(refresh, force)

    /**
     * Same quota rules as checkAddQuota.
     */
    fun checkSelectable(block: (remaining: Int) -> Unit) = checkAddQuota(block)

    fun addSelected(list: List<NativeMedia>) = appendMedia(list)

    fun removeSelected(nativeMedia: NativeMedia) = removeMedia(nativeMedia)

    /**
     * Opens the pager via showMediaPicker.
     */
    fun previewImages(context: Context, list: List<NativeMedia>, media: NativeMedia?, callback: (NativeMedia) -> Unit) =
        showMediaPicker(context, list, media, callback)

    /**
     * Delegates to checkAndUploadImage from the BaseImageOptionImpl instance this class delegates
     * ImageUploader to.
     */
    suspend fun uploadImage(context: Context, uri: Uri, subKey: String?, targetLimit: Int?, options: Map<String, Any?>?) =
        checkAndUploadImage(context, uri, subKey, targetLimit, options)
}
