/*
 * Presents a bottom sheet where the user picks an image for a creation flow, either from history
 * tabs in a pager, the camera or a file chooser, and returns a NativeMedia through resultCallback.
 * The companion show() stores the parameter and event model in the arguments, sets the callback
 * and adds the sheet under TAG; onViewCreated then binds the view model and builds the tabs, or
 * dismisses at once when no parameter was passed. Every pick path ends in handleImageSelection,
 * which may run a face inspection that is only logged, then asks the view model to load the
 * source. Depending on the outcome it delivers the media directly, crops and then uploads,
 * uploads, or shows a toast. pendingResult records that a success was delivered, so onDismiss
 * sends a cancellation error only when no pick went through.
 */
package soldalin

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.assets.AssetTabAdapter
import app.assets.AssetType
import app.common3.Result
import app.common3.dataOrNull
import app.common3.description
import loading.withLoadingDialog
import app.common3.dpToPxRounded
import app.common3.resolveImagePath
import app.common3.setIfChanged
import app.executor.AppDispatchers.backgroundDispatcher
import app.creator.databinding.ImageTabItemBinding
import app.creator.databinding.SelectImageFragmentBinding
import app.creator.util.setTabIndicatorByResource as applyIndicator
import app.analytics3.EventDelegate
import app.log2.CreatorModule.INSTANCE as CreatorModule
import app.log2.Logger
import app.status.CreateType
import app.ui.context.FragmentModel
import app.ui.context.chooseFile
import app.ui.context.putEventModelToBundle
import app.ui.util.applyH5BodyMediumM
import app.ui.util.applyH5BodyMediumR
import analytics.Event
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.creator.api.bean.CropConfig
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SelectImageParam
import com.pelneren.moss.business.creator.api.bean.UgcCropParam
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.pelneren.moss.common.ui.tabs.TabLayoutMediator
import com.pelneren.moss.common.util.CameraHelper
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.clickThrottled
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.setupPager
import creator.image.vm.I2vSelectImageViewModel
import creator.image.vm.I2vSelectImageViewModel.ImageSource
import creator.repo.UgcRepo
import inspector.api.InspectionResult
import inspector.api.InspectorDataSource
import inspector.api.InspectorTarget
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * 图生视频选择图片弹窗
 * 展示图片列表，支持选择图片、裁剪和上传，支持收藏筛选和历史图片
 */
class I2vSelectImageFragment : BaseBottomSheetDialogFragment(),
    FragmentModel<EventModel> by EventDelegate<EventModel>(),
    MediaPickerListener {

    override val layoutRes = R.layout.creator_i2v_select_image_fragment
    /**
     * Last tab passed to onTabSelected. The camera and history click events read its tag, so while
     * it is null they report the uploaded-history tab.
     */
    private var selectedTab: TabLayout.Tab? = null

    /**
     * Read from the arguments on first access. It is null when the arguments lack the parcelable,
     * and onViewCreated then dismisses the sheet.
     */
    private val selectImageParamLazy: SelectImageParam? by lazy { this.readSelectImageParam() }
    /**
     * Unlike createType this stays null when the parameter or its type is missing; the face-check
     * switch and the upload fileScene read this one.
     */
    private val createTypeLazy: CreateType? by lazy { this.getCreateTypeFromParam() }
    private val pageNameLazy: String by lazy { this.getDefaultPageName() }
    /**
     * Created lazily with this fragment as its owner, on the first getPagerAdapter call from
     * onViewCreated or bindTab.
     */
    private val pagerAdapterLazy: AssetTabAdapter by lazy { this.createPagerAdapter() }

    /**
     * Receives a success with the picked media from handleImageSelection, or the "user canceled"
     * error from onDismiss when no success was recorded.
     */
    var resultCallback: ((Result<NativeMedia>) -> Unit)? = null
    /**
     * URL of the media already handed to resultCallback. Being non-null is what stops onDismiss
     * from also reporting a cancellation; an upload that yields an empty url still sets it to ""
     * and so still counts.
     */
    private var pendingResult: String? = null

    private val selectImageParam
        get() = this.selectImageParamLazy

    /**
     * Falls back to I2V when the parameter or its type is null; this value feeds every analytics
     * "function" field and the crop parameter.
     */
    private val createType
        get() = this.selectImageParam?.type ?: CreateType.I2V

    // 非图转视频（T2V）类型时进行人脸检测
    private val hasCreateType: Boolean
        get() = createTypeLazy != CreateType.T2V

    /**
     * Null before the view is bound, and also if the base class holds a binding of another type.
     */
    override val binding: SelectImageFragmentBinding? get() {
        return super.binding as? SelectImageFragmentBinding
    }

    private val viewModelLazy: I2vSelectImageViewModel by viewModels()

    fun getViewModel(): I2vSelectImageViewModel {
        return this.viewModelLazy
    }

    /**
     * Built at field initialisation with this fragment. onPickFinished uses it to take a photo.
     */
    private val uploadHelper: CameraHelper = CameraHelper(this)

    fun getPagerAdapter(): AssetTabAdapter {
        return this.pagerAdapterLazy
    }

    override val title: String get() {
        return this.pageNameLazy
    }

    override val layoutId: Int get() {
        return this.layoutRes
    }

    // 是否允许上下拖动
    override val draggable get() = true

    fun hasHeaderBar() = true

    /**
     * For example, with a null parameter this reports create_type as the reportName of I2V.
     */
    override val extras: Map<String, Any?> get() = mapOf("create_type" to createType.reportName)

    private val mimeTypes = listOf("image/*")
    override val imageMimeTypes: List<String> get() {
        return this.mimeTypes
    }

    /**
     * The view lifecycle owner lets layout observers stop with the view. The fragment itself is
     * set as the layout's viewModel variable, and executePendingBindings applies both before the
     * view is returned.
     */
    override fun initBinding(view: View): ViewBinding {
        return SelectImageFragmentBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@I2vSelectImageFragment
            executePendingBindings()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindFragment()
        // Sent on every view creation, so a recreated view logs the startup window again.
        Event(
            "create_startup_wnd_view",
            mapOf("function" to createType.reportName)
        ).add(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.logInfo(CreatorModule, TAG) { "onDismiss" }
        // A null pendingResult means no success was delivered, whether the user closed the sheet
        // or onViewCreated dismissed it for a missing parameter.
        pendingResult ?: run {
            resultCallback?.invoke(Result.error("user canceled"))
        }
    }

    /**
     * Half the screen width, for example 1080 px gives 540. It is computed on first read with
     * requireContext, so that read must happen while the fragment is attached.
     */
    private val peekHeightLazy: Int by lazy { this.computePeekHeight() }

    override val expandedHeight: Int get() {
        return this.peekHeightLazy
    }

    /**
     * 监听 Fragment 创建完成，处理基本初始化
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a parameter there is nothing to show. Returning here leaves the pager, tabs and
        // listeners unset.
        if (this.selectImageParam == null) {
            dismissSafely()
            return
        }
        getViewModel().bindFragment(this)
        context?.let {
            val screenHeight = ResourceUtils.getScreenHeight(it)
            // Caps the list at 80% of the screen height, for example 2400 px gives 1920.
            binding?.mediaList?.maxHeight = (screenHeight * 0.8f).toInt()
        }
        val binding = binding ?: return

        binding.viewPager.apply {
            // Keeps one neighbouring page built beside the visible one.
            offscreenPageLimit = 1
            adapter = getPagerAdapter()
            setupPager()
        }
        binding.favIcon.clickThrottled { it ->
            this.onFavoriteClicked(binding, it)
        }

        binding.tabLayout.apply {
            applyIndicator(
                R.color.text_00,
                dpToPxRounded(2f),
                0f,
                dpToPxRounded(8f),
                dpToPxRounded(8f)
            )
            // Selected tabs use medium weight and the primary colour, and their tag decides the
            // favourite filter and the badge.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    selectedTab = tab
                    tab?.customView?.findViewById<TextView>(R.id.tabText)?.let {
                        it.applyH5BodyMediumM(true)
                        it.setTextColor(ResourceUtils.getColor(this@I2vSelectImageFragment, R.color.text_00))
                    }

                    // Handle fav filter button visibility
                    binding.favIcon.isVisible = tab?.tag == "CREATION"
                    if (tab?.tag == "CREATION") {
                        // 移除小红点
                        if (UgcRepo.hasShowI2vCreationDot.not()) {
                            // The flag is set the first time the CREATION tab is selected. bindTab
                            // reads the same flag, so tabs bound later no longer show the badge.
                            UgcRepo.hasShowI2vCreationDot = true
                            // 隐藏小红点
                            tab?.customView?.findViewById<View>(R.id.tabBadge)?.isVisible =
                                false
                        }
                    }
                    //点击Tab
                    Event(
                        "history_image_tab_click",
                        mapOf(
                            "function" to createType.reportName,
                            "clk_tab" to if (tab?.tag == "CREATION") "history_assetes" else "historical_uploaded"
                        )
                    ).add(this@I2vSelectImageFragment)
                }

                // Unselection restyles the tab to the regular weight and secondary color, while
                // onTabSelected uses medium weight and the primary color.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<TextView>(R.id.tabText)?.let {
                        it.applyH5BodyMediumR(true)
                        it.setTextColor(ResourceUtils.getColor(this@I2vSelectImageFragment, R.color.text_02))
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
        // Calls bindTab for each pager position. It is attached after the adapter is set on the
        // pager.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            bindTab(binding, tab, position)
        }.attach()
    }

    private fun computePeekHeight(): Int {
        val screenWidth = ResourceUtils.getScreenWidth(this.requireContext())
        return (screenWidth * 0.5f).roundToInt()
    }

    private fun readSelectImageParam(): SelectImageParam? {
        return this.arguments?.getParcelable<SelectImageParam>(SELECT_IMAGE_PARAM_KEY)
    }

    private fun getCreateTypeFromParam(): CreateType? {
        return (this.selectImageParamLazy)?.type
    }

    private fun getDefaultPageName(): String {
        // Uses the parentPage of value2 when present, otherwise a fixed default page name.
        return value2?.parentPage ?: "video_home_page"
    }

    private fun createPagerAdapter(): AssetTabAdapter {
        return AssetTabAdapter(this)
    }

    /**
     * 点击收藏
     */
    private fun onFavoriteClicked(
        binding: SelectImageFragmentBinding,
        view: View
    ) {
        // clk_type is computed before the toggle, so it reflects the state being left: 1 when the
        // filter is turned on, 2 when it is turned off.
        Event(
            "only_favourite_click",
            mapOf(
                "function" to createType.reportName,
                "clk_type" to if (binding.favIcon.isSelected) 2 else 1
            )
        ).add(this)
        Logger.logInfo(CreatorModule, TAG) { "filter favorite_image_click:" + binding.favIcon.isSelected }
        binding.favIcon.isSelected = !binding.favIcon.isSelected
        // The new selection state is written to the view model's processingState through
        // setIfChanged.
        getViewModel().processingState.setIfChanged(binding.favIcon.isSelected)
    }

    /**
     * 绑定Tab视图
     */
    private fun bindTab(
        binding: SelectImageFragmentBinding,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // A position outside the adapter's items leaves the tab without a custom view, title or
        // tag.
        val tabData = this.getPagerAdapter().items.getOrNull(position) ?: return
        val tabBinding = ImageTabItemBinding.inflate(
            LayoutInflater.from(binding.root.context),
            null,
            false
        )
        tab.customView = tabBinding.root
        // The custom view replaces the default tab view, so the selection listener styles tabText
        // inside it.
        tabBinding.tabText.text = tabData.getTitle()
        // 未展示过小红点时展示，选中后隐藏
        tabBinding.tabBadge.isVisible = tabData.getType() == AssetType.CREATION && !UgcRepo.hasShowI2vCreationDot
        // Holds the enum name, which the listeners and click events compare against "CREATION".
        tab.tag = tabData.getType().name
    }

    /**
     * 拍照选择图片
     */
    override fun onPickFinished() {
        // Records the camera click, then opens the camera. The captured uri arrives through
        // onTakePhotoResult.
        Event(
            "camera_image_click",
            mapOf(
                "function" to createType.reportName,
                "clk_tab" to if (selectedTab?.tag == "CREATION") "history_assetes" else "historical_uploaded"
            )
        ).add(this)
        // Launched in lifecycleScope, so the photo request is cancelled if the fragment is
        // destroyed.
        lifecycleScope.launch {
            uploadHelper.takePhoto {
                onTakePhotoResult(it)
            }
        }
    }

    override fun onMediaSelected(nativeMedia: NativeMedia) {
        // 历史图片点击
        Event(
            "history_image_click",
            mapOf(
                "function" to createType.reportName,
                "image_url" to nativeMedia.url,
                "clk_tab" to if (selectedTab?.tag == "CREATION") "history_assetes" else "historical_uploaded"
            )
        ).add(this)
        // Both a direct history click and a choice made in preview arrive here as a History
        // source.
        handleImageSelection(ImageSource.History(nativeMedia))
    }

    override fun onPickCancelled() {
        // 上传图片点击
        Event(
            "upload_image_click",
            mapOf(
                "function" to createType.reportName,
            )
        ).add(this)
        // Records the upload click and opens the file chooser, whose uris go to onSelectFromAlbum.
        chooseFile { uris ->
            onSelectFromAlbum(uris)
        }
    }

    private fun onSelectFromAlbum(uris: List<Uri>) {
        Logger.logInfo(CreatorModule, TAG) { "onSelectFromAlbum uris:" + uris }
        // An empty list shows the failure toast. With several uris, only the first is used.
        val value = uris.firstOrNull()
        if (value != null) {
            handleImageSelection(ImageSource.Local(value))
        } else {
            ResourceUtils.showToast(ResourceUtils.getString(R.string.create_i2v_photo_fail_toast))
        }
    }

    private fun onTakePhotoResult(uri: Uri?) {
        Logger.logInfo(CreatorModule, TAG) { "onTakePhoto uris:" + uri }
        // A null uri is dropped without a toast.
        if (uri != null) {
            handleImageSelection(ImageSource.Local(uri))
        }
    }

    override fun onMediaSelected(nativeMedia: NativeMedia, nativeMediaList: List<NativeMedia>) {
        context?.let {
            // Opens a preview over the whole list. A choice there comes back through
            // onPreviewResult, which logs select_image_click and then calls the single-argument
            // overload, so history_image_click is logged too.
            getViewModel().showMediaPicker(
                context = it,
                nativeMediaList = nativeMediaList,
                currentMedia = nativeMedia,
                callback = ::onPreviewResult,
            )
        }
    }

    private fun onPreviewResult(result: NativeMedia) {
        Logger.logInfo(CreatorModule, TAG) { "previewImage result " + result }
        // 埋点 选择图片（大图展示后，点击选择）
        Event(
            "select_image_click",
            mapOf(
                "function" to createType.reportName,
                "image_url" to result.url
            )
        ).add(this)
        onMediaSelected(result)
    }

    // 核心的流程 处理逻辑
    // On the main thread: it shows the loading dialog, the crop page and toasts; the downloads and
    // uploads inside switch to their own threads.
    private fun handleImageSelection(source: ImageSource) {
        // Runs in lifecycleScope, so the whole pick, crop and upload chain stops when the fragment
        // is destroyed.
        lifecycleScope.launch {
            try {
                Logger.logError(CreatorModule, TAG) { "handleImageSelection source: $source" }
                // 非 T2V 类型时进行人脸检测
                if (hasCreateType) {
                    try {
                        // 检测是否有人脸
                        val localUri = when (source) {
                            is ImageSource.Local -> source.uri
                            is ImageSource.History -> coroutineScope {
                                // A history item is resolved to a local uri by the view model. A
                                // null result skips the inspection.
                                getViewModel().resolveHistoryUri(source)
                            }
                        }
                        if (localUri != null) {
                            inspectImage(localUri)
                        }
                    } catch (e: Exception) {
                        Logger.logError(CreatorModule, TAG) { "inspectImage error: " + e.message }
                    }
                }
                // The view model decides, under a loading dialog, whether the source is ready,
                // needs cropping, needs uploading, has failed or yields nothing.
                val selectResult = withLoadingDialog {
                    getViewModel().loadImageSource(source)
                }

                when (val result: I2vSelectImageViewModel.SelectResult = selectResult) {
                    is I2vSelectImageViewModel.SelectResult.Success -> {
                        // A Success whose media is null does nothing, and the sheet stays open.
                        result.nativeMedia?.let {
                            pendingResult = it.url
                            resultCallback?.invoke(Result.success(it))
                            dismissAllowingStateLoss()
                        }
                    }

                    is I2vSelectImageViewModel.SelectResult.NeedCrop -> {
                        // The target width and height come from the NeedCrop result. A null crop
                        // result gives a null outUri, which resolveSelection then classifies.
                        val cropResult = getViewModel().cropUgcImage(
                            UgcCropParam(
                                type = this@I2vSelectImageFragment.createType,
                                srcUri = result.srcUri,
                                cropConfig = CropConfig(
                                    targetWidth = result.targetSize.width,
                                    targetHeight = result.targetSize.height
                                )
                            )
                        )
                        val outUri = cropResult?.outLocalUri
                        // After cropping, only NeedUpload goes on to the upload. Empty is ignored,
                        // and any other outcome, including Success, shows the failure toast.
                        when (val cropSelectResult =
                            getViewModel().resolveSelection(outUri, result.targetSize)) {
                            is I2vSelectImageViewModel.SelectResult.NeedUpload -> {
                                val uploadResult = uploadImage(cropSelectResult.uri)
                                uploadResult?.let {
                                    pendingResult = it.url
                                    resultCallback?.invoke(Result.success(it))
                                    dismissAllowingStateLoss()
                                }
                            }

                            is I2vSelectImageViewModel.SelectResult.Empty -> {
                                // does nothing
                            }

                            else -> {
                                ResourceUtils.showToast(ResourceUtils.getString(R.string.create_i2v_photo_fail_toast))
                            }
                        }
                    }

                    is I2vSelectImageViewModel.SelectResult.NeedUpload -> {
                        result.let {
                            // A null upload result delivers nothing and leaves the sheet open; the
                            // upload path has already shown any toast.
                            val uploadResult = uploadImage(it.uri)
                            uploadResult?.let {
                                pendingResult = it.url
                                resultCallback?.invoke(Result.success(it))
                                dismissAllowingStateLoss()
                            }
                        }
                    }

                    is I2vSelectImageViewModel.SelectResult.Error -> {
                        ResourceUtils.showToast(result.errorMessage)
                    }

                    is I2vSelectImageViewModel.SelectResult.Empty -> {
                        // does nothing
                    }
                }
            } catch (e: Exception) {
                // Any exception escaping the steps above ends with a log and the generic failure
                // toast.
                Logger.logError(CreatorModule, TAG) { "handleImageSelection error: " + e.message }
                ResourceUtils.showToast(ResourceUtils.getString(R.string.create_i2v_photo_fail_toast))
            }
        }
    }

    /**
     * 上传图片并处理结果
     */
    private suspend fun uploadImage(uri: Uri): NativeMedia? {
        // Start of the duration reported in the upload_image_result event.
        val startTime = SystemClock.elapsedRealtime()
        val uploadResult = withLoadingDialog(
            ResourceUtils.getString(R.string.popup_s2v_add_character_uploading)
        ) {
            // fileScene takes the code of createTypeLazy and is null when no type was passed.
            getViewModel().checkAndUploadImage(
                requireContext(),
                uri,
                null,
                1088,
                mapOf("fileScene" to createTypeLazy?.code),
            )
        }
        // If the fragment is no longer active once the upload ends, it returns null without
        // logging or a toast, so the caller delivers nothing.
        if (!isFragmentActive) {
            return null
        }
        // 图片上传结果反馈埋点
        Event(
            "upload_image_result",
            mapOf(
                "function" to createType.reportName,
                "result_type" to if (uploadResult.isSuccess.not()) 2 else 1,
                "error_message" to (uploadResult.description ?: ""),
                "image_url" to (uploadResult.dataOrNull?.ossPath ?: ""),
                "duration" to (SystemClock.elapsedRealtime() - startTime),
                "image_type" to uri.resolveImagePath(),
            )
        ).add(this)
        if (uploadResult.isSuccess.not()) {
            val err = uploadResult.description
            // Shows the upload's own description when it has one, otherwise the generic failure
            // text.
            ResourceUtils.showToast(err ?: ResourceUtils.getString(R.string.create_i2v_photo_fail_toast))
            return null
        }
        // A success without data returns null. A missing fileIdAlt or ossPath becomes an empty
        // string.
        return uploadResult.dataOrNull?.let {
            NativeMedia(
                fileId = it.fileIdAlt ?: "",
                url = it.ossPath ?: ""
            )
        }
    }

    private suspend fun inspectImage(uri: Uri) {
        val startTime = SystemClock.elapsedRealtime()
        // Uses the first registered InspectorDataSource and asks only for face detection.
        val inspector = ClaymoreServiceLoader.loadFirst(InspectorDataSource::class.java)
        val map = inspector.loadDetails(
            requireContext(),
            uri,
            setOf(InspectorTarget.Face)
        )
        val detail = map[InspectorTarget.Face]
        // hasFace is null when no face entry is returned or it is of another type.
        val hasFace = (detail as? InspectionResult.Face)?.hasFace
        val time = SystemClock.elapsedRealtime() - startTime
        Logger.logInfo(CreatorModule, TAG) {
            "inspectImage: hasFace=" + hasFace + ", time=" + time + "ms, uri=" + uri
        }
    }

    companion object {
        /**
         * Argument key under which show() stores the SelectImageParam that readSelectImageParam
         * reads back.
         */
        const val SELECT_IMAGE_PARAM_KEY = "_key_select_image_param"

        /**
         * 用于保证同时只展示一个弹窗
         */
        const val TAG = "TAG_SELECT_IMAGE_FRAGMENT"

        fun show(
            fm: FragmentManager,
            param: SelectImageParam,
            value2: EventModel?,
            callback: (Result<NativeMedia>) -> Unit
        ) {
            // When a sheet with TAG already exists, this call returns early and its callback is
            // never invoked.
            if (isShowing(fm)) {
                Logger.logInfo(CreatorModule, TAG) { "SelectImageFragment is already showing" }
                return
            }

            val fragment = I2vSelectImageFragment()
            val bundle = bundleOf(SELECT_IMAGE_PARAM_KEY to param)
            // The event model is added to the arguments only when given.
            value2?.let { it1 -> bundle.putEventModelToBundle(it1) }
            fragment.arguments = bundle
            // The callback lives only in this field and not in the arguments, so a fragment that
            // the FragmentManager re-creates starts with no callback.
            fragment.resultCallback = callback

            fragment.show(fm, TAG)
        }

        fun isShowing(fm: FragmentManager): Boolean {
            // Looks up any fragment registered under TAG in this manager.
            return fm.findFragmentByTag(TAG) != null
        }
    }
}
