/*
 * Holds the state of a creation page that hosts a web view. The init parameter decides which web
 * page loads, how the bridge is configured and which parameters reach the page, while LiveData
 * fields carry the user's selections, panel state and upload flag to observers. Image work such as
 * crop options, preprocessing, uploads and subject detection is forwarded unchanged to one
 * BaseImageOptionImpl held for the view model's life. Web calls go through jsBridge, which must be
 * assigned before registerJsbHandlers or callJsOnMain have any effect, because both skip silently
 * while it is null.
 */
package creator

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.bridge.BridgeManager2
import app.bridge.MethodCall
import app.bridge.ResultCallback
import app.common3.Result
import app.common3.intOrDefault
import app.creator.bean.CameraOption
import app.creator.panel.MotionSource
import app.creator.util.CreatorWebMonitor
import app.creator.util.showProtocolDialogIfNeeded
import app.creator2.CreatePanelButton
import app.executor.AppDispatchers
import app.paging.StatefulViewModel
import app.status.CreateScene
import app.status.CreateType
import app.status.PresetOption
import app.status.SubjectCropper
import app.ui.util.DisplayUtils
import app.upload.UploadFileBean
import app.rennotro.OfflineConfig
import app.rennotro.RennoTroConfig
import appenv.AppContext
import creator.image.vm.BaseImageOptionImpl
import creator.image.vm.ImageUploader
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SettingOption
import com.pelneren.moss.business.creator.api.bean.SubjectDetectParam
import com.pelneren.moss.business.creator.api.bean.UgcCropParam
import com.pelneren.moss.business.creator.api.bean.UgcCropResult
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.StringUtils
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import network.NetworkManager
import timeline.TimelineTracker
import timeline.TimelineTrackerManager

/**
 * AncestorViewModel 实现了集成图片的能力
 */
class AncestorViewModel(initCreateParam: CreateInitParam) : StatefulViewModel(), ImageUploader {

    /**
     * This is the single delegate that every ImageUploader member forwards to, so any state it
     * keeps is shared across all of those calls.
     */
    private val delegate = BaseImageOptionImpl()

    /**
     * Reads and writes go straight to the delegate's property, and this view model keeps no copy
     * of its own.
     */
    override var uploadOptions: SubjectCropper?
        get() = delegate.uploadOptions
        set(value) {
            delegate.uploadOptions = value
        }

    override suspend fun preprocessImage(
        context: Context,
        uri: Uri,
        targetWidth: Int?
    ): Result<Uri>? = delegate.preprocessImage(context, uri, targetWidth)

    override suspend fun uploadImageBitmap(
        context: Context,
        uri: Uri
    ): Result<String>? = delegate.uploadImageBitmap(context, uri)

    /**
     * The fragment is handed to the delegate, and the view model itself keeps no reference to it.
     */
    override fun attachToFragment(fragment: Fragment) {
        delegate.attachToFragment(fragment)
    }

    override suspend fun detectSubject(subjectDetectParam: SubjectDetectParam): NativeMedia? =
        delegate.detectSubject(subjectDetectParam)


    override suspend fun uploadImage(
        uri: Uri,
        presetType: String?,
        options: Map<String, Any?>?
    ): Result<UploadFileBean>? = delegate.uploadImage(uri, presetType, options)

    override suspend fun uploadWithDetectFace(
        context: Context,
        uri: Uri,
        options: Map<String, Any?>?
    ): Result<Uri>? = delegate.uploadWithDetectFace(context, uri, options)

    /**
     * Unlike most of the forwarded calls, this one returns a non-null Result, which matches the
     * delegate's signature.
     */
    override suspend fun checkAndUploadImage(
        context: Context,
        uri: Uri,
        presetType: String?,
        targetWidth: Int?,
        options: Map<String, Any?>?
    ): Result<UploadFileBean> =
        delegate.checkAndUploadImage(context, uri, presetType, targetWidth, options)

    override suspend fun uploadFromUrl(context: Context, url: String): Result<String>? =
        delegate.uploadFromUrl(context, url)

    override suspend fun cropUgcImage(param: UgcCropParam): UgcCropResult? =
        delegate.cropUgcImage(param)

    /**
     * This is declared before webBridge so it is already set when webBridge's initializer calls
     * buildWebUrl and pageUrlFor, since Kotlin runs property initializers in declaration order.
     */
    val initParam: CreateInitParam = initCreateParam

    /**
     * 与 Web 页面交互的桥接对象
     */
    var jsBridge: BridgeManager2? = null

    /***
     * 注册桥接方法
     */
    fun registerJsbHandlers(jsbList: List<MethodCall<*>>) {
        // Each handler is registered only if jsBridge is already set, so calling this before the
        // bridge is assigned drops every handler without error.
        jsbList.forEach {
            jsBridge?.registerBridge(it)
        }
    }

    private fun buildWebUrl(): String {
        // The URL starts from NetworkManager.baseUrl, keeps its existing path and query, and then
        // has the parameters appended.
        val builder = Uri.parse(NetworkManager.baseUrl).buildUpon()
        // The page parameter is h5Page when it is non-null and otherwise the type's value.
        builder.appendQueryParameter(
            "page",
            initParam.h5Page ?: initParam.type.value
        )
        // Only agent-template pages get a templateID, and only when getFeedString() is neither
        // null nor empty, so other types never carry it.
        if (initParam.type == CreateType.AGENT_TEMPLATE) {
            if (StringUtils.isNotNullOrEmpty(initParam.getFeedString())) {
                builder.appendQueryParameter(
                    "templateID",
                    initParam.getFeedString()
                )
            }

        }
        return builder.build().toString()
    }


    /**
     * This supplies the offline entryPath, while buildWebUrl supplies the online URL for the same
     * type.
     */
    private fun pageUrlFor(type: CreateType): String {
        return when (type) {
            CreateType.AGENT_TEMPLATE -> "agent.html"
            else -> "create.html"
        }
    }

    /**
     * This is built once during construction from initParam.type, so later changes to pageType do
     * not alter it. The status bar height goes through takeIf, so a zero or negative measurement
     * becomes null and is passed to intOrDefault with 44 dp converted to px. The resulting px
     * value is then converted back to dp for the page.
     */
    val webBridge: RennoTroConfig = RennoTroConfig(
        offlineConfig = OfflineConfig(
            bundleName = "videoApp_android",
            entryPath = pageUrlFor(initParam.type),
            url = buildWebUrl(),
            resourcePrefix = NetworkManager.baseUrl
        ),
        extraQueryParameter = mapOf(
            "statusBarHeight" to (DisplayUtils.intPxToDp(
                ResourceUtils.getStatusBarHeight(AppContext.instance().context()).takeIf { it > 0 }.intOrDefault(
                    DisplayUtils.intDpToPx(44)
                )
            ).toString())
        ),
    )


    /**
     * The same object is also exposed as modelId below, so both names share one LiveData and its
     * observers.
     */
    val errorMessage: MutableLiveData<String?> = MutableLiveData()

    // 这是用户交互选择的结果
    val selectedKeys: MutableLiveData<Set<String>> = MutableLiveData<Set<String>>(setOf())

    /**
     * 缺少必选项时为 true
     */
    val canGenerate: LiveData<Boolean> = selectedKeys.map { set ->
        isMissingRequired(set)
    }
    /**
     * NONE means no panel is open, and visibleLiveData is derived from this value.
     */
    val pageState: MutableLiveData<CreatePanelButton> = MutableLiveData(CreatePanelButton.NONE)

    /**
     * 是否在触发上传动作
     */
    val isUploading = MutableLiveData(false)
    val templateOption = MutableLiveData<CameraOption?>()
    val settingOption = MutableLiveData<SettingOption?>()
    /**
     * This is set to null explicitly, so observers get null at once, unlike templateOption and
     * settingOption, which hold no value until first set.
     */
    val uploadTypeClicked = MutableLiveData<PresetOption?>(null)

    // The names the generation-settings tab (panel/setting) reads the page state under: the model
    // the page's script picked (showCreatePanel keeps it in errorMessage), the settings it asked for,
    // and whether the bottom panel is open.
    val modelId: MutableLiveData<String?> get() = errorMessage
    /**
     * This returns the same object as settingOption, so writes through either name reach the same
     * observers.
     */
    @Suppress("UNCHECKED_CAST") // only ever set to an option (showCreatePanel)
    val settingOptionLiveData: MutableLiveData<SettingOption> get() = settingOption as MutableLiveData<SettingOption>
    /**
     * This is true whenever the button is anything other than NONE, including KEYBOARD.
     */
    val visibleLiveData: LiveData<Boolean> = pageState.map { it != CreatePanelButton.NONE }

    /**
     * It starts from initParam.type but can be changed, and processReferImage reads this value
     * rather than initParam.type.
     */
    var pageType: CreateType = initParam.type

    /**
     * This is recomputed through toTemplateType on every templateOption change, so observers see a
     * MotionSource rather than the option itself.
     */
    val templateType = templateOption.map {
        toTemplateType(it)
    }

    /**
     * It returns null when initParam has no timelineId, and otherwise whatever tracker
     * TimelineTrackerManager holds for that id.
     */
    fun parseInitialDraft(): TimelineTracker? =
        initParam.timelineId?.let { TimelineTrackerManager.getTracker(it) }

    fun createMediaPicker(fragment: Fragment): CreatorWebMonitor = CreatorWebMonitor(
        fragment = fragment
    ).also {
        // Each call builds a new monitor and records initParam on it before returning it.
        it.recordCreateParam(initParam)
    }

    /**
     * 图生图，像，标准图，基准图，参考图，就是自身
     */
    fun processReferImage(
        fragment: VideoCreateFragment,
        onSingleImage: (NativeMedia) -> Unit
    ) {
        // 主体参考这个特例
        if (initParam.createScene != CreateScene.SUBJECT_REFERENCE) {
            // Every other scene returns at once without launching anything.
            return
        }
        // It also stops when the init parameter carries no native media.
        val uri = initParam.getNativeMedia() ?: return
        // This runs in the fragment's lifecycle scope on the main dispatcher, so the work is
        // cancelled with the fragment rather than with this view model.
        fragment.lifecycleScope.launch(AppDispatchers.main) {
            val valid = showProtocolDialogIfNeeded(buttonAction = pageType, fragment = fragment)
            // A false result from the protocol dialog ends the coroutine without calling
            // onSingleImage.
            if (!valid) return@launch
            // Detection runs in a child coroutine, and a null detection result means onSingleImage
            // is never invoked.
            launch {
                val param = SubjectDetectParam(pageType, uri, null)
                val result = detectSubject(param)
                if (result != null) {
                    onSingleImage(result)
                }
            }
        }

    }

    companion object {
        /**
         * The required keys are the key of every CreatePanelButton entry except NONE and KEYBOARD.
         * It returns true when any of them is absent, so an empty selection returns true whenever
         * at least one other entry exists.
         */
        fun isMissingRequired(set: Set<String>): Boolean {
            val requiredItems = CreatePanelButton.entries
                .filter { it != CreatePanelButton.NONE && it != CreatePanelButton.KEYBOARD }
                .map { it.key }

            // 检查是否包含所有必选项
            return !set.containsAll(requiredItems)
        }

        fun toTemplateType(template: CameraOption?): MotionSource {
            // Only the exact tab string free_selection maps to FREE, while a null option or any
            // other tab maps to TEMPLATE.
            return if (template?.tab == "free_selection") MotionSource.FREE else MotionSource.TEMPLATE
        }
    }

    class ViewModelFactory(creatorParam: CreateInitParam) : ViewModelProvider.Factory {
        private val initParam = creatorParam
        override fun <T : ViewModel> create(
            modelClass: Class<T>
        ): T {
            // modelClass is ignored, and every call returns a new AncestorViewModel for the stored
            // parameter cast to the requested type, so the factory should only be used to request
            // this class.
            @Suppress("UNCHECKED_CAST")
            return AncestorViewModel(initParam) as T
        }
    }


    /**
     * 执行和Web相关的操作，在主线程执行并监听结果
     */
    inline fun <reified T : Any> callJsOnMain(
        methodName: String,
        inData: Any? = null,
        noinline cb: (T?) -> Unit = {},
    ) {
        // This is launched on viewModelScope with the main dispatcher, and if jsBridge is null the
        // call is skipped and cb never runs.
        viewModelScope.launch(AppDispatchers.main) {
            jsBridge?.callJsWithCallBack(methodName, inData, object : ResultCallback<T> {
                // The reified T lets the callback report the expected result class to the bridge
                // through getType.
                private val typeToken = T::class
                private var runnable: Runnable? = null

                override fun getType(): KClass<T> = typeToken

                override fun addCancelListener(runnable: Runnable?) {
                    // Only the latest cancel action is kept, so a second call replaces the first,
                    // and getCancelAction returns it.
                    this.runnable = runnable
                }

                override fun getCancelAction(): Runnable? = this.runnable

                override fun onResult(result: T?) {
                    // The result, which may be null, goes straight to cb, and the default cb
                    // ignores it.
                    cb.invoke(result)
                }
            })
        }
    }

}
