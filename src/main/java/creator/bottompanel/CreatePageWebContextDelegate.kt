/*
 * Connects the creation fragment's bottom panel to a web page hosted in a WebView, and forwards
 * native panel events to that page as named JavaScript calls through the fragment's view model.
 * setCreatorListener is the entry point: it stores the fragment, registers an image picker, sets
 * up the WebView clients, registers the JS bridges and starts a timer that shows a loading state.
 * Two self-removing task lists decide what happens next. Work queued through runWhenInit runs once
 * setUiState marks the page finished, and work queued through setOnClose runs if the timer fires
 * first. Event methods such as onPresetChanged do nothing until a fragment has been set.
 */
package creator.bottompanel

import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bridge.ResultCallback
import app.common3.ThreadUtils
import app.common3.setValueOrPost
import app.bridge.callJs
import app.common3.whenCreated
import app.creator.bean.OnCameraChangedResp
import app.creator.bean.OnCreatePanelDidShowResp
import app.creator.bean.OnPresetChangedResp
import app.creator.bean.OnReferMediaChangedResp
import app.creator.util.CreatorWebMonitor
import app.creator.jsb.PreviewReferMediaBridge
import app.creator.jsb.SaveDraftBridge
import app.creator.jsb.ShowCreatePanelBridge
import app.creator.jsb.ShowLoadingBridge
import app.creator.jsb.SubjectDetectBridge
import app.creator2.CreatePanelButton
import app.creator2.CreatorWebView
import app.creator2.MotionSession
import app.media.model.PresetInfo
import app.paging.LoadingState
import app.paging.MessageState
import app.status.CreateType
import app.log2.Logger
import app.log2.CreatorModule.INSTANCE as CreatorModule
import phase.TimelinePhase
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SettingOption
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.StringUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

class CreatePageWebContextDelegate : CreatorWebView {

    /**
     * Set only through setBottomSheet and returned unchanged by getPendingAction; null until set.
     */
    private var listener: MotionSession? = null
    /**
     * Null until setCreatorListener runs; while it is null, getPresenter returns null and every
     * JS-forwarding event method below is skipped.
     */
    private var container: VideoCreateFragment? = null

    override fun setBottomSheet(listener: MotionSession?) {
        this.listener = listener
    }

    /**
     * Set to true only inside setUiState; runWhenInit reads it to choose between running a task
     * now and queueing it in pageFinishTasks.
     */
    private var pageInitFinished = false
    /**
     * Kept as a single instance so that setUiState can cancel the pending timeout by passing this
     * same Runnable to removeCallbacks.
     */
    private val initTimeoutTask = Runnable { onInitTimeout() }

    companion object {
        private const val TAG = "CreatePageWebContextDelegate"
        private const val TIMEOUT_MS = 5000L
    }

    /**
     * Because this is lateinit, calling getWebView before attachWebView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webView: WebView

    override fun getWebView(): WebView = webView

    override fun attachWebView(webView: WebView) {
        this.webView = webView
    }
    /**
     * Assigned in setupWebView. doWhenInitFinish and doWhenInitFinishTimeout both report through
     * it, so they depend on setupWebView having run first, which setCreatorListener ensures.
     */
    private lateinit var webMonitor: CreatorWebMonitor
    private fun getPresenter() = container?.viewModel


    private fun setupWebView(container: VideoCreateFragment) {
        webMonitor = container.viewModel.createMediaPicker(container)
        container.webContainer.setPageListener(webMonitor)
        val webView = container.webContainer.webView
        container.attachWebView(webView)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Logger.logInfo(CreatorModule, TAG) { "onConsoleMessage message:${consoleMessage?.message()} sourceId:${consoleMessage?.sourceId() ?: ""} lineNumber:${consoleMessage?.lineNumber()}" }
                // Returning true marks the message as handled, so the WebView does not also write
                // it to its default console log.
                return true
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // With no callback there is nowhere to deliver a result, so returning false tells
                // the WebView that no chooser was opened.
                if (filePathCallback == null) {
                    return false
                }
                // Kept until onFileChosen delivers the picked image; a newer chooser request
                // overwrites it.
                fileChooserCallback = filePathCallback
                (fileChooserLauncher)?.launch("image/*")
                Logger.logInfo(CreatorModule, TAG) { "onShowFileChooser" }
                return true
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                Logger.logInfo(CreatorModule, TAG) { "onReceivedError request:${request?.url} description:${error?.description} code:${error?.errorCode}}" }
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                Logger.logInfo(CreatorModule, TAG) { "onReceivedSslError error:${error?.url}}" }
                super.onReceivedSslError(view, handler, error)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // For a null request, returning null leaves loading to the WebView's normal
                // handling.
                if (request == null) {
                    return null
                } else {
                    // always served by the container's own web view, not the calling one
                    return webView.interceptRequest(request)
                }
            }
        }
        webView.settings.displayZoomControls = false
        // A transparent background and no overscroll effect mean the web page draws no backdrop or
        // edge glow of its own.
        webView.setBackgroundColor(ResourceUtils.getColor(container, R.color.transparent))
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        // The container view fills the binding's web container; if binding is null, nothing is
        // added.
        container.binding?.webContainer?.addView(
            container.webContainer.containerView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun startInit(container: VideoCreateFragment) {
        // The loading tip stays until doWhenInitFinish or doWhenInitFinishTimeout replaces it with
        // an empty MessageState.
        container.viewModel.state.setValueOrPost(
            LoadingState(
                content = ResourceUtils.getString(R.string.resource_loading_tips_new)
            )
        )
        // The timer is posted before the bridge check. So the 5000 ms timer still runs when
        // jsBridge is null and the method returns early without queueing any finish or timeout
        // work.
        ThreadUtils.mainHandler.postDelayed(initTimeoutTask, TIMEOUT_MS)
        val bridgeManager = container.viewModel.jsBridge ?: return
        // If setUiState runs first, it clears the timeout queue and only the finish path runs. If
        // the timer fires first, the timeout path runs, and the finish path can still follow
        // later.
        runWhenInit {
            doWhenInitFinish(container)
        }
        setOnClose {
            doWhenInitFinishTimeout(container)
        }
        container.whenCreated {
            bridgeManager.callJs<Any>("onWebViewHidden", null)
        }
    }

    private fun doWhenInitFinish(container: VideoCreateFragment) {
        Logger.logInfo(CreatorModule, TAG) { "create page doWhenInitFinish" }
        container.viewModel.state.setValueOrPost(MessageState())
        webMonitor.reportInitFinished()

        // A non-null result from processReferImage is sent to the page as a one-element list
        // through onReferMediaChanged.
        container.viewModel.processReferImage(container) {
            if (it != null) {
                Logger.logInfo(CreatorModule, TAG) { "processReferImage subject:${it}" }
                onReferMediaChanged(listOf(it))
            }
        }
    }

    /**
     * Mirrors doWhenInitFinish but reports a timeout to the monitor. The loading tip is cleared
     * and any reference image is still sent, even though the page never signalled it was ready.
     */
    private fun doWhenInitFinishTimeout(container: VideoCreateFragment) {
        container.viewModel.state.setValueOrPost(MessageState())
        webMonitor.reportInitTimeout()

        container.viewModel.processReferImage(container) {
            if (it != null) {
                Logger.logInfo(CreatorModule, TAG) { "processReferImage subject:${it}" }
                onReferMediaChanged(listOf(it))
            }
        }
        Logger.logInfo(CreatorModule, TAG) { "doWhenInitFinishTimeout" }
    }

    /**
     * After the timeout has fired, func runs at once; before that, it waits in initTasks. Each
     * wrapper removes itself after running. CopyOnWriteArrayList iterates over a snapshot, so that
     * removal during the forEach in onInitTimeout does not disturb the loop.
     */
    override fun setOnClose(func: () -> Unit) {
        if (initTimedOut) {
            func()
        } else {
            initTasks.add(object : Runnable {
                override fun run() {
                    func()
                    initTasks.remove(this)
                }
            })
        }
    }

    override fun onPanelDidShow(data: OnCreatePanelDidShowResp) {
        Logger.logInfo(CreatorModule, TAG) { "onCreatePanelDidShow data:$data" }
        getPresenter()?.let { presenter ->
            presenter.callJsOnMain<OnCreatePanelDidShowResp>("onCreatePanelDidShow", data)
        }
    }

    override fun onPanelDidHide() {
        Logger.logInfo(CreatorModule, TAG) { "onCreatePanelDidHide" }
        getPresenter()?.let { presenter ->
            presenter.callJsOnMain<JsonObject>("onCreatePanelDidHide", null)
        }
    }

    override fun onPresetChanged(presetInfo: PresetInfo) {
        // A null presenter or a null pageType gives false here.
        val isI2VMode = listOf(CreateType.I2V).contains(getPresenter()?.pageType)
        getPresenter()?.let { presenter ->
            val resp = OnPresetChangedResp(
                prompt = presetInfo.prompt ?: "",
                imageList = if (isI2VMode) {
                    // For example, in I2V mode a non-empty thumbUrl gives a one-item imageList. An
                    // empty or null thumbUrl, or any other mode, gives null. A null prompt is sent
                    // as an empty string.
                    presetInfo.thumbUrl.takeIf { StringUtils.isNotEmpty(it) }?.let {
                        listOf(NativeMedia(url = it))
                    }
                } else null,
            )
            presenter.callJsOnMain<JsonObject>("onPresetChanged", resp)
        }
    }

    override fun onPromptCleared() {
        getPresenter()?.let { presenter ->
            presenter.callJsOnMain<JsonObject>("onPromptClear", null)
        }
    }

    override fun onRequestFocus() {
        Logger.logInfo(CreatorModule, TAG) { "requestFocus" }
        getPresenter()?.let { presenter ->
            presenter.callJsOnMain<JsonObject>("requestFocus", null)
        }
    }

    override fun onSettingChanged(data: SettingOption) {
        getPresenter()?.let { presenter ->
            presenter.callJsOnMain<JsonObject>("onSettingChanged", data)
        }
    }

    override fun getPendingAction() = listener

    /**
     * Runs on the main thread through the fragment's lifecycleScope, so nothing happens before
     * setCreatorListener. A null argument keeps the current pageType but still completes init.
     */
    override fun setUiState(container: CreateType?) {
        this.container?.lifecycleScope?.launch(Dispatchers.Main) {
            if (container != null) {
                this@CreatePageWebContextDelegate.container?.viewModel?.pageType = container
            }
            pageInitFinished = true
            this@CreatePageWebContextDelegate.container?.viewModel?.let { viewModel ->
                viewModel.parseInitialDraft()?.runIfFirstPhase(TimelinePhase.PAGE_INIT_FINISH) {
                    reportSuccess(
                        TimelinePhase.PAGE_INIT_FINISH,
                        viewModel.pageType
                    )
                }
            }
            // Queued runWhenInit tasks remove themselves while this loop runs; snapshot iteration
            // keeps the loop unaffected by those removals.
            pageFinishTasks.forEach {
                it.run()
            }
            // Cancelling the timer and clearing initTasks here means queued setOnClose work is
            // dropped when init finishes in time. If the timer already fired, those tasks have
            // already run.
            ThreadUtils.mainHandler.removeCallbacks(initTimeoutTask)
            initTasks.clear()
        }
    }

    override fun onRequestBlur() {
        Logger.logInfo(CreatorModule, TAG) { "requestBlur" }
        getPresenter()?.let { presenter ->
            presenter.callJsOnMain<JsonObject>("requestBlur", null)
        }
    }

    /**
     * Also called by both init paths with the reference image found by processReferImage.
     */
    override fun onReferMediaChanged(newNativeMedia: List<NativeMedia>) {
        Logger.logInfo(CreatorModule, TAG) { "onReferImageChanged newImages:$newNativeMedia" }
        getPresenter()?.let { presenter ->
            presenter.callJsOnMain<NativeMedia>(
                "onReferMediaChanged",
                OnReferMediaChangedResp(mediaList = newNativeMedia)
            )
        }
    }

    override fun onCameraChanged(data: OnCameraChangedResp) {
        Logger.logInfo(CreatorModule, TAG) { "onCameraChanged data:$data" }
        getPresenter()?.let { presenter ->
            presenter.callJsOnMain<OnCameraChangedResp>("onCameraChanged", data)
        }
    }

    /**
     * Only logs; button clicks are not forwarded to the page.
     */
    override fun onButtonClick(button: CreatePanelButton) {
        Logger.logInfo(CreatorModule, TAG) { "onCreatePanelTypeChanged" }
    }

    // run when the page init times out; dropped once init finishes
    private val initTasks = CopyOnWriteArrayList<Runnable>()
    private var initTimedOut = false

    /**
     * Same pattern as setOnClose but keyed on pageInitFinished. func runs immediately once
     * setUiState has run; otherwise it is queued in pageFinishTasks until then.
     */
    override fun runWhenInit(func: () -> Unit) {
        if (pageInitFinished) {
            func()
        } else {
            pageFinishTasks.add(object : Runnable {
                override fun run() {
                    func()
                    pageFinishTasks.remove(this)
                }
            })
        }
    }

    private val pageFinishTasks = CopyOnWriteArrayList<Runnable>()
    /**
     * Runs on the main thread through mainHandler after TIMEOUT_MS. Setting initTimedOut first
     * makes any later setOnClose call run its function immediately.
     */
    private fun onInitTimeout() {
        initTimedOut = true
        initTasks.forEach {
            it.run()
        }
    }

    private var fileChooserLauncher: ActivityResultLauncher<String>? = null
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * registerForActivityResult has to be called before the fragment is started, so this method
     * must run early in the fragment's lifecycle. The launcher is created before setupWebView so
     * it already exists when the page asks for a file. startInit comes only after the JS bridges
     * are registered.
     */
    override fun setCreatorListener(container: VideoCreateFragment) {
        Logger.logInfo(CreatorModule, TAG) { "registerCreateWebContext" }
        this.container = container
        fileChooserLauncher =
            container.registerForActivityResult(ActivityResultContracts.GetContent()) { onFileChosen(it) }
        setupWebView(container)

        // PreviewReferMediaBridge and SubjectDetectBridge receive this instance as well as the
        // fragment.
        container.viewModel.registerJsbHandlers(
            listOf(
                ShowCreatePanelBridge(container),
                ShowLoadingBridge(container),
                SaveDraftBridge(container.viewModel),
                PreviewReferMediaBridge(container, this),
                SubjectDetectBridge(container, this),
            )
        )
        startInit(container)
        container.webContainer.setEventListener(container.viewModel.webBridge)
    }

    private fun onFileChosen(uri: Uri?) {
        // The chooser result is always delivered, even when the user cancels: a null result
        // is passed on as a null array.
        fileChooserCallback?.onReceiveValue(uri?.let { arrayOf(it) })
        // Cleared so that each chooser request gets at most one result.
        fileChooserCallback = null
    }
}
