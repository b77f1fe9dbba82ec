/*
 * Presents a bottom sheet where the user picks images from their history, the camera or the album,
 * and returns the chosen media through one callback. The companion show() puts the
 * SelectImageParam and an optional event model into the arguments and stores the callback.
 * initViews wires the view model's history grid and selected-image strip, then observes viewState
 * and selectedMedias. Every pick goes through handleImageSelection, which uploads local images and
 * may run subject detection before calling updateSelection. finishWithResult sets pendingResult
 * before dismissing, so that onDismiss reports "user canceled" only for dismissals that did not
 * deliver a result.
 */
package soldalin

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import appenv.AppContext
import app.creator.databinding.CreatorSelectImageFragmentBinding
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SelectImageParam
import com.pelneren.moss.business.creator.api.bean.SubjectDetectParam
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.business.creator.impl.image.ui.dialog.DetectEventModel
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.CameraHelper
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.setOnSingleClickListener
import com.pelneren.moss.common.util.visible
import app.paging.LoadingState
import app.paging.NetworkErrorState
import app.paging.ViewState
import app.status.CreateType
import app.analytics3.EventDelegate
import analytics.Event
import app.common3.Result as DataResult
import app.common3.dataOrNull
import app.common3.description
import app.common3.messageText
import app.common3.orThrow
import app.common3.resolveImagePath
import app.ids.ImpressionManager
import inspector.api.InspectionResult
import inspector.api.InspectorDataSource
import inspector.api.InspectorTarget
import annotations.ClaymoreServiceLoader
import app.assets.DeletableMediaAdapter
import app.assets.MediaGridAdapter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import creator.face.detect.FaceDetectFailDialog
import app.logging2.DefaultBizType as DefaultLogChannel
import app.log2.Logger
import creator.image.vm.SelectImageViewModel
import app.executor.AppDispatchers.uiDispatcher
import app.ui.context.FragmentModel
import app.ui.context.putEventModelToBundle
import loading.showLoadingDialog
import kotlin.math.roundToInt

/**
 * 选择图片的BottomSheet Fragment
 * 支持相机拍照和相册选择功能，多条目支持单选和多选模式
 */
class SelectImageFragment : BaseBottomSheetDialogFragment(),
    FragmentModel<EventModel> by EventDelegate<EventModel>() {

    override val cancelable: Boolean = true
    override val fullScreen: Boolean = true
    /**
     * Receives a success from finishWithResult or an error from onDismiss. show() sets it after
     * construction, so a fragment the system recreates from saved state has it null, and both
     * calls then do nothing.
     */
    var resultCallback: ((DataResult<List<NativeMedia>>) -> Unit)? = null

    /**
     * Only its nullness matters: finishWithResult sets it, and onDismiss checks it to decide
     * whether to report a cancel.
     */
    private var pendingResult: String? = null
    /**
     * The same instance is passed to both adapters and is attached to the history RecyclerView in
     * createBinding.
     */
    private val touchHelper = ImpressionManager(this)

    override val imageMimeTypes: List<String> = listOf("image/*")

    /**
     * The factory falls back to an I2V param, so it always receives a non-null param even when the
     * arguments lack one.
     */
    val viewModel: SelectImageViewModel by viewModels(
        factoryProducer = {
            SelectImageViewModel.ViewModelFactory(param ?: SelectImageParam(CreateType.I2V))
        }
    )

    /**
     * Read once from the arguments; it is null when the fragment was not built through show(), and
     * initViews then dismisses.
     */
    private val param: SelectImageParam? by lazy {
        arguments?.getParcelable<SelectImageParam?>(KEY_SELECT_IMAGE_PARAM)
    }

    /**
     * Null whenever param is null, which is why the tracking calls below fall back to I2V's
     * functionName.
     */
    private val sceneType: CreateType? by lazy { param?.type }

    /**
     * 是否为视频场景（S2V或A2I）
     */
    val isVideoSceneEnabled: Boolean by lazy {
        // True only for the S2V and A2I scene types; the value is fixed after the first read.
        sceneType == CreateType.S2V || sceneType == CreateType.A2I
    }

    /**
     * 是否角色模式
     */
    private val isCharacterMode: Boolean get() = sceneType != CreateType.T2V

    /**
     * Read live from the view model on each access, unlike the lazy copy below it.
     */
    private val isMultiSelectEnabled: Boolean get() = viewModel.isMultiSelectEnabled
    /**
     * Captures isMultiSelectEnabled on first access, so later changes in the view model are not
     * reflected in hasBottomBar().
     */
    private val hasBottomBarLazy by lazy { isMultiSelectEnabled }
    /**
     * The peek height is computed once from isMultiSelectMode; if that mode changes later, the
     * sheet keeps its first height.
     */
    private val themeResLazy by lazy { computePeekHeight() }
    /**
     * Plain history clicks go to onHistoryClick, which selects the item, and preview gestures go
     * to onHistoryPreview.
     */
    val historyAdapter by lazy {
        MediaGridAdapter(touchHelper, ::onHistoryClick, ::onHistoryPreview)
    }
    /**
     * Tapping an item in the selected strip removes it from the selection.
     */
    val localAdapter by lazy {
        DeletableMediaAdapter(
            touchHelper,
            ::onLocalItemClick
        )
    }

    /**
     * layoutId below returns this value.
     */
    override val layoutRes: Int = R.layout.creator_select_image_fragment

    /**
     * onCameraClick uses it to take a photo, and the resulting uri is then handled as a local
     * source.
     */
    private val uploadHelper = CameraHelper(this)

    /**
     * Falls back to "video_home_page" when there is no parentPage, and is passed to
     * DetectEventModel when the face-detect dialog is shown.
     */
    override val title: String by lazy { value2?.parentPage ?: "video_home_page" }

    override val binding: CreatorSelectImageFragmentBinding
        get() = super.binding as CreatorSelectImageFragmentBinding

    companion object {
        const val TAG = "TAG_SELECT_IMAGE_FRAGMENT"
        const val KEY_SELECT_IMAGE_PARAM = "_key_select_image_param"
        /**
         * Half of the screen height, rounded; for example, a 2400 px screen gives 1200. It is
         * computed once, when the companion is first used.
         */
        val halfPeekHeight = (ResourceUtils.screenHeight(AppContext.app.context) * 0.5f).roundToInt()
        /**
         * 80% of the screen height, so 1920 on a 2400 px screen; it is also the maximum height of
         * sheetContainer.
         */
        val fullPeekHeight = (ResourceUtils.screenHeight(AppContext.app.context) * 0.8f).roundToInt()
        /**
         * Checks only whether a fragment with TAG is registered in the given manager.
         */
        fun isShowing(fm: FragmentManager): Boolean {
            return fm.findFragmentByTag(TAG) != null
        }

        fun show(
            fm: FragmentManager,
            param: SelectImageParam,
            eventModel: EventModel?,
            callback: (DataResult<List<NativeMedia>>) -> Unit
        ) {
            // When a sheet is already showing, the new call returns and its callback is never
            // invoked.
            if (isShowing(fm)) {
                Logger.info(DefaultLogChannel, TAG) { "SelectImageFragment is already showing" }
                return
            }
            SelectImageFragment().apply {
                // The event model is written into the bundle only when one is given.
                this.arguments = bundleOf(
                    KEY_SELECT_IMAGE_PARAM to param
                ).apply { eventModel?.let { putEventModelToBundle(it) } }
                // The callback is assigned before show() so that it is in place before any
                // lifecycle callback can dismiss the sheet.
                resultCallback = callback
            }.show(fm, TAG)
        }
    }

    /**
     * Delegates to layoutRes, so the two layout values cannot diverge.
     */
    override val layoutId: Int get() = layoutRes

    /**
     * Uses the lazy value, so computePeekHeight runs only once.
     */
    override val peekHeight: Int get() = themeResLazy

    val emptyHint: String
        get() {
            // The character-history header is chosen only for S2V or A2I with isCharacterScene;
            // every other case, including a null sceneType, uses the historical-images header.
            return when (sceneType) {
                CreateType.S2V,
                CreateType.A2I -> {
                    if (viewModel.isCharacterScene) {
                        ResourceUtils.getString(R.string.create_page_character_history)
                    } else {
                        ResourceUtils.getString(R.string.historical_images_header)
                    }
                }

                else -> ResourceUtils.getString(R.string.historical_images_header)
            }
        }
    /**
     * Loading config whose background color is bg_03.
     */
    val statusBarConfig = ViewState.LoadConfig(backgroundColor = ResourceUtils.getColor(this, R.color.bg_03))

    /**
     * 并行检查本地图片
     */
    suspend fun persistImageSourcesInternal(source: List<ImageSource>) {
        // coroutineScope suspends until every launched inspection has finished. If one inspection
        // throws, the others are cancelled and the exception reaches the caller, where
        // handleImageSelection's catch shows the failure toast.
        coroutineScope {
            // History sources are skipped; only local URIs are inspected, each in its own child
            // coroutine.
            source.forEach { imageSource ->
                if (imageSource is ImageSource.Local) {
                    launch { inspectImage(imageSource.uri) }
                }
            }
        }
    }

    /**
     * The order matters: adapters are registered on the view model's multi-type adapters before
     * those adapters are attached to the lists. Loading starts before the observers are added.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Without a param the sheet closes at once; onDismiss then reports a cancel to any
        // callback.
        if (param == null) {
            dismissSafely()
            return
        }
        viewModel.attach(this)
        // Caps the sheet at fullPeekHeight whatever the content height is.
        if (this.context != null) {
            binding.sheetContainer.maxHeight = fullPeekHeight
        }
        //历史列表
        viewModel.historyItemsAdapter.register(MediaGridAdapter.MediaItem::class.java, historyAdapter)
        binding.recyclerView.adapter = viewModel.historyItemsAdapter

        //本地图片列表
        viewModel.selectedItemsAdapter.register(
            DeletableMediaAdapter.DeletableMediaItem::class.java,
            localAdapter
        )
        binding.selectedImages.adapter = viewModel.selectedItemsAdapter

        binding.nextBtn.setOnSingleClickListener {
            onNextClicked(it)
        }
        //加载历史图片
        viewModel.loadData(true, false)

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed even though
        // the fragment itself may live on.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { onLoadingStateChanged(it) })
        //观察选中的媒体列表
        viewModel.selectedMedias.observe(viewLifecycleOwner, Observer(::submitSelectedMedia))
    }

    /**
     * Returns the value captured on first access, not the view model's current flag.
     */
    fun hasBottomBar(): Boolean = hasBottomBarLazy


    /**
     * Only logs whether a face was found and how long the check took; hasFace is null when the
     * result is missing or is not a Face result. requireContext throws if the fragment is detached
     * by then.
     */
    private suspend fun inspectImage(uri: Uri) {
        val startTime = SystemClock.elapsedRealtime()
        // Uses the first InspectorDataSource found by the service loader and asks it only for the
        // Face target.
        val hasFace = (ClaymoreServiceLoader.loadFirst(
            InspectorDataSource::class.java
        ).loadDetails(
            requireContext(),
            uri,
            setOf(InspectorTarget.Face)
        )[InspectorTarget.Face] as? InspectionResult.Face)?.hasFace

        val duration = SystemClock.elapsedRealtime() - startTime
        Logger.info(DefaultLogChannel, TAG) {
            "inspectImage: hasFace=$hasFace, time=${duration}ms, uri=$uri"
        }
    }

    /**
     * Runs on every dismissal, whether by back press, outside touch (cancelable is true) or
     * dismissSafely. Only dismissals that did not go through finishWithResult produce the "user
     * canceled" error.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.info(DefaultLogChannel, TAG) {
            "onDismiss"
        }
        if (pendingResult == null) {
            resultCallback?.invoke(DataResult.error("user canceled"))
        }
    }

    /**
     * Multi-select mode opens the sheet at 80% of the screen height; single-select opens it at
     * 50%.
     */
    private fun computePeekHeight(): Int =
        when {
            viewModel.isMultiSelectMode -> fullPeekHeight
            else -> halfPeekHeight
        }

    /**
     * 点击下一步
     */
    private fun onNextClicked(view: View) {

        // With no selection value, the callback still receives a success with an empty list.
        finishWithResult(viewModel.selectedMedias.value ?: emptyList())
    }

    /**
     * Wraps each media item and replaces the strip's whole list, then does a full refresh instead
     * of item-level updates.
     */
    private fun submitSelectedMedia(t: List<NativeMedia>) {
        val nativeMedia = t.map { DeletableMediaAdapter.DeletableMediaItem(it) }
        viewModel.selectedItemsAdapter.items = nativeMedia
        viewModel.selectedItemsAdapter.notifyDataSetChanged()
    }

    private fun onLocalItemClick(t: DeletableMediaAdapter.DeletableMediaItem) {
        // The removal goes through the view model, whose selectedMedias update re-renders the
        // strip through submitSelectedMedia.
        viewModel.removeSelected(t.nativeMedia)
    }

    /**
     * The content is hidden only while loading or after a network error; every other state shows
     * it.
     */
    private fun onLoadingStateChanged(state: ViewState) {
        binding.contentLayout.visibility =
            if ((state is NetworkErrorState || state is LoadingState)) View.GONE
            else View.VISIBLE
    }

    /**
     * 历史图片点击
     */
    private fun onHistoryClick(item: MediaGridAdapter.MediaItem) {
        //选中埋点
        Event(
            "history_image_click",
            mapOf(
                "function" to (sceneType?.functionName ?: CreateType.I2V.functionName),
                "image_url" to item.nativeMedia.url
            )
        ).track(this)

        // Despite its name, previewImage selects the item, subject to checkSelectable.
        previewImage(item.nativeMedia)
    }

    /**
     * A preview gesture opens the full-screen preview rather than selecting the item directly.
     */
    private fun onHistoryPreview(preview: MediaGridAdapter.MediaItem) {
        previewSelected(preview.nativeMedia)
    }

    /**
     * Previews the whole history list, starting at the tapped item. Whatever the user confirms
     * there is tracked and then selected. Nothing happens while the fragment has no context.
     */
    fun previewSelected(nativeMedia: NativeMedia) {
        context?.let { ctx ->
            viewModel.previewImages(
                ctx,
                viewModel.historyItemsAdapter.items.mapNotNull {
                    (it as? MediaGridAdapter.MediaItem)?.nativeMedia
                },
                nativeMedia
            ) { result ->
                Logger.info(DefaultLogChannel, TAG) { "previewImage result $result" }
                // The tracked image is the one returned from the preview, which may differ from
                // the item first tapped.
                Event(
                    "select_image_click",
                    mapOf(
                        "function" to (sceneType?.functionName ?: CreateType.I2V.functionName),
                        "image_url" to result.url
                    )
                ).track(this@SelectImageFragment)
                // The confirmed item goes through the same selectable check and selection path as
                // a plain history click.
                previewImage(result)
            }
        }

    }

    /**
     * Wraps the media as a History source, so it skips upload, and runs the selection only if
     * checkSelectable calls back.
     */
    private fun previewImage(result: NativeMedia) {
        viewModel.checkSelectable {
            handleImageSelection(
                listOf(ImageSource.History(result))
            )
        }
    }

    /**
     * pendingResult must be set before dismissal so that onDismiss does not also send a cancel
     * error. dismissAllowingStateLoss lets this run even after the state has been saved.
     */
    fun finishWithResult(list: List<NativeMedia>) {
        pendingResult = "success"
        resultCallback?.invoke(DataResult.success(list))
        dismissAllowingStateLoss()
    }


    /**
     * 更新选中的图片
     */
    fun updateSelection(nativeMedias: List<NativeMedia>) {
        // In multi-select mode the picks are added to the view model's selection and the strip is
        // shown, and the sheet stays open for the Next button. In single-select mode the picks are
        // returned at once.
        if (viewModel.isMultiSelectMode) {
            //多选逻辑
            viewModel.addSelected(nativeMedias)
            //显示出下本地LocalList
            binding.selectedImages.visible()
            return
        }
        finishWithResult(nativeMedias)
    }

    /**
     * 主体检测
     *
     * @param result 原始图片
     * @return 检测后的图片
     */
    suspend fun detectSubjectSuspend(result: NativeMedia): NativeMedia? {
        // Defaults to I2V when there is no scene type and passes the view model's detectJob. A
        // null return means the image is dropped from the selection.
        return viewModel.detectSubject(
            SubjectDetectParam(
                sceneType ?: CreateType.I2V,
                result,
                null,
                viewModel.detectJob
            )
        )
    }

    /**
     * 处理图片选择的核心逻辑
     * @param source 图片来源列表，可以为空
     */
    fun handleImageSelection(source: List<ImageSource>) {
        // Runs on the UI dispatcher in lifecycleScope, so the pending upload or detection is
        // cancelled when the fragment is destroyed. Any exception inside the try ends with the
        // generic failure toast.
        lifecycleScope.launch(uiDispatcher()) block@{
            try {
                //安全锁，检查页面状态
                if (!isFragmentActive(this@SelectImageFragment)) {
                    Logger.warn(DefaultLogChannel, TAG) { "is not safe for UI source: $source" }
                    return@block
                }
                //图片来源为空，直接返回
                if (source.isEmpty()) return@block
                Logger.warn(DefaultLogChannel, TAG) { "handleImageSelection source: $source" }
                // History-only lists skip the upload and subject detection and go straight to
                // updateSelection.
                if (source.all { it is ImageSource.History }) {
                    val nativeMedias =
                        source.map { (it as ImageSource.History).nativeMedia }
                    if (isCharacterMode) {
                        persistImageSourcesInternal(source)
                    }
                    //历史图片直接返回
                    updateSelection(nativeMedias)
                    return@block
                }

                // Because persistImageSourcesInternal waits for all inspections, the uploading
                // dialog appears only after they finish.
                if (isCharacterMode) {
                    persistImageSourcesInternal(source)
                }
                // Keeps only the message of the last failed upload. For example, if the second and
                // third of three uploads fail, the first one still succeeds and no toast appears.
                // The message is shown only when every source was dropped.
                var lastError: String? = null

                // Uploads run one after another inside mapNotNull, because each uploadImage call
                // suspends before the next starts.
                val imageSources: List<ImageSource> =
                    showLoadingDialog(
                        this@SelectImageFragment,
                        this@SelectImageFragment,
                        ResourceUtils.getString(R.string.popup_s2v_add_character_uploading),
                        false
                    ) {
                        // History entries pass through unchanged, while local entries are replaced
                        // by their upload result or dropped.
                        source.mapNotNull { imageSource ->
                            when (imageSource) {
                                is ImageSource.History -> imageSource

                                is ImageSource.Local -> {
                                    //上传本地图片
                                    val uploadResult =
                                        uploadImage(
                                            imageSource.uri
                                        )
                                    // A null media in the pair marks a failed upload, and the
                                    // second value carries its message.
                                    if (uploadResult.first == null) {
                                        lastError = uploadResult.second
                                        null
                                    } else {
                                        // The uploaded media is stored on the Local instance
                                        // itself, which the next step reads back.
                                        imageSource.localMedia = uploadResult.first
                                        imageSource
                                    }
                                }
                            }
                        }
                    }
                // An empty list here means every local upload failed, so the last error message is
                // preferred over the generic toast.
                if (imageSources.isEmpty()) {
                    ResourceUtils.toast(
                        lastError ?: ResourceUtils.getString(R.string.create_i2v_photo_fail_toast)
                    )
                    return@block
                }

                //获取到nativeMedia
                val uploadedMedias = imageSources.mapNotNull {
                    when (it) {
                        is ImageSource.Local -> it.localMedia
                        is ImageSource.History -> it.nativeMedia
                    }
                }

                // Empty only when every surviving source carried no media.
                if (uploadedMedias.isEmpty()) {
                    ResourceUtils.toast(ResourceUtils.getString(R.string.create_i2v_photo_fail_toast))
                    return@block
                }
                // Outside character scenes the uploaded media is passed on unchanged.
                var filterNativeMedias: List<NativeMedia> = uploadedMedias
                // 是否需要执行主体检测
                if (viewModel.isCharacterScene) {
                    // Detection runs one image at a time, and images for which detection returns
                    // null are dropped.
                    filterNativeMedias = uploadedMedias.mapNotNull { detectSubjectSuspend(it) }
                }

                // All images were rejected by subject detection.
                if (filterNativeMedias.isEmpty()) {
                    ResourceUtils.toast(ResourceUtils.getString(R.string.create_i2v_photo_fail_toast))
                    return@block
                }
                updateSelection(nativeMedias = filterNativeMedias)
            } catch (e: Exception) {
                // Logs only the message; the user sees the generic photo-failure toast.
                Logger.warn(DefaultLogChannel, TAG) { "handleImageSelection error: ${e.message}" }
                ResourceUtils.toast(ResourceUtils.getString(R.string.create_i2v_photo_fail_toast))
                return@block
            }

        }
    }

    suspend fun showFaceDetectFailDialog() {
        // Switches to the UI dispatcher so that coroutines on other dispatchers can call it; the
        // dialog is hosted in childFragmentManager.
        withContext(uiDispatcher()) {
            FaceDetectFailDialog.show(
                childFragmentManager,
                false,
                DetectEventModel(sceneType, title)
            ) {
                // Closing the dialog is only logged and does not change the selection.
                Logger.info(DefaultLogChannel, TAG) { "showFaceDetectFailDialog user close" }
            }
        }
    }

    /**
     * 点击S2V提示，展示人脸检测失败弹窗
     */
    fun onClickS2vTips() {
        // Launches in lifecycleScope because showing the dialog is a suspend call.
        lifecycleScope.launch(uiDispatcher()) {
            showFaceDetectFailDialog()
        }
    }

    /**
     * 上传图片
     *
     * @param uri 图片uri
     * @param fileScene 文件场景，为空时使用当前创建类型
     * @return 返回图片nativeMedia和错误信息，nativeMedia为null表示失败
     */
    suspend fun uploadImage(uri: Uri, fileScene: Int? = null): Pair<NativeMedia?, String?> {
        // The start time feeds the duration field of the upload tracking event.
        val startTime: Long = SystemClock.elapsedRealtime()
        // An explicit fileScene wins over the scene type's fileScene; the map value can still be
        // null when both are absent.
        val result = viewModel.uploadImage(
            requireContext(),
            uri,
            null,
            1088,
            mapOf("fileScene" to (fileScene ?: sceneType?.fileScene))
        )
        // Every upload is tracked with result_type 1 for success and 2 for failure. Empty strings
        // are sent when there is no description or ossPath.
        Event(
            "upload_image_result",
            mapOf(
                "function" to (sceneType?.functionName ?: CreateType.I2V.functionName),
                "result_type" to (if (result.isSuccess) 1 else 2),
                "error_message" to (result.description ?: ""),
                "image_url" to (result.dataOrNull?.ossPath ?: ""),
                "duration" to SystemClock.elapsedRealtime() - startTime,
                "image_type" to uri.resolveImagePath()
            )
        ).track(this@SelectImageFragment)
        // A failure returns a null media with the result's message text. A success returns the
        // media with a null message, which is the pair shape handleImageSelection checks.
        return if (!result.isSuccess) {
            null to result.messageText
        } else {
            // Missing fileIdAlt or ossPath values become empty strings, and type is left null.
            result.orThrow!!.run {
                NativeMedia(
                    fileId = fileIdAlt ?: "",
                    url = ossPath ?: "",
                    type = null,
                ) to null
            }
        }
    }

    /**
     * Exposes the fragment as selectImageViewModel and the view model as photoPickerViewModel to
     * the binding. executePendingBindings applies them at once, before the views are used in
     * initViews.
     */
    override fun createBinding(view: View): ViewBinding {
        return CreatorSelectImageFragmentBinding.bind(view).apply {
            // Binding to viewLifecycleOwner ties LiveData-driven bindings to the view's lifetime.
            lifecycleOwner = viewLifecycleOwner
            selectImageViewModel = this@SelectImageFragment
            photoPickerViewModel = viewModel
            // Attaches the shared ImpressionManager to the history list.
            touchHelper.attachRecyclerView(recyclerView)
            executePendingBindings()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // bindFragment runs before the view is inflated, and the view-shown event is tracked each
        // time a view is created.
        bindFragment()
        //埋点
        Event(
            "create_startup_wnd_view",
            mapOf("function" to (sceneType?.functionName ?: CreateType.I2V.functionName))
        ).track(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * 点击相机按钮
     */
    fun onCameraClick() {
        //点击埋点
        Event(
            "camera_image_click",
            mapOf("function" to (sceneType?.functionName ?: CreateType.I2V.functionName))
        ).track(this@SelectImageFragment)

        //导入系统相机
        viewModel.checkSelectable {
            // takePhoto suspends until the camera returns; a null uri, such as when the camera is
            // cancelled, ends the flow silently.
            lifecycleScope.launch {
                val uri = uploadHelper.takePhoto() ?: return@launch
                // The photo is handled as a local source, so it is uploaded and may be inspected
                // and subject-detected.
                handleImageSelection(listOf(ImageSource.Local(uri)))
            }
        }
    }

    /**
     * 点击导入按钮
     */
    fun onUploadClick() {

        // The click is tracked even when checkSelectable later refuses the pick.
        Event(
            "upload_image_click",
            mapOf("function" to (sceneType?.functionName ?: CreateType.I2V.functionName))
        ).track(this)
        // Passes the count that checkSelectable provides on to the album picker.
        viewModel.checkSelectable { count ->
            pickImagesFromAlbum(count) { onAlbumSelected(it) }
        }
    }

    /**
     * 相册选择回调
     */
    private fun onAlbumSelected(uriList: List<Uri>) {
        // Each uri becomes a Local source; an empty pick returns early inside
        // handleImageSelection.
        Logger.info(DefaultLogChannel, TAG) { "onSelectFromAlbum uris:$uriList" }
        // The whole album pick is handled in one call, so it is uploaded under a single loading
        // dialog.
        handleImageSelection(uriList.map(ImageSource::Local))
    }

    /**
     * 图片来源
     */
    sealed class ImageSource {
        /**
         * Media that has already been uploaded, so handleImageSelection uses it without another
         * upload.
         */
        data class History(val nativeMedia: NativeMedia) : ImageSource()

        /**
         * A device image that handleImageSelection must upload before it can be selected.
         */
        data class Local(val uri: Uri) : ImageSource() {
            /**
             * Declared in the body, so it is not part of the data class's equals, hashCode or
             * toString; handleImageSelection sets it after a successful upload.
             */
            var localMedia: NativeMedia? = null
        }
    }

}
