/*
 * Hosts a creation page as a dialog fragment whose content is a pooled web container, with web,
 * callback, analytics, keyboard and login behavior supplied by interface delegation. newInstance
 * copies create parameters and the event model from an intent into arguments, and the lazy
 * createInitParam reads them back to build the view model. onViewCreated wires the container into
 * the delegates and the view model before the base class runs, and onDestroy reports page close
 * and then returns the container to the pool. EventBus handlers forward wallet, media and
 * processing events to the page's JS bridge or to native panels.
 */
package com.pelneren.moss.business.creator.impl.create.ui

import analytics.Event
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.paging.BaseDialogFragment
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.business.creator.api.bean.ImageMediaConfig
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.creator.api.event.CreatorPageEventModel
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.util.getColor
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.runWhenResumed
import com.pelneren.moss.common.util.vm.viewModels
import app.creator2.CreatorCallbacks
import app.creator2.CreatorWebView
import creator.bottompanel.CreatePageBottomPanelDelegate
import creator.bottompanel.CreatePageWebContextDelegate
import app.status.CreateType
import creator.media.IndexedMedia
import creator.media.ModuleInfo
import creatorpanel.CreatorPanel
import creator.AncestorViewModel
import app.creator.databinding.CreatorCreateVideoFragmentBinding
import app.executor.AppDispatchers
import app.bridge.callJs
import kotlinx.coroutines.launch
import app.log2.CreatorModule.INSTANCE as CreatorModule
import app.log2.Logger
import app.login.LoginCheck
import app.login.LoginChecker
import notification.processing.ProcessingNotificationDelegate
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.context.FragmentModel
import app.ui.context.getEventModel
import app.ui.context.putEventModelToBundle
import app.analytics3.EventDelegate
import app.processing.ProcessingEvent
import phase.TimelinePhase
import timeline.useTracker
import app.common.isLocalUri
import app.wallet2.WalletFlagHolder
import app.wallet2.WalletRouteHolder
import app.webview.WebContainer
import app.activity.WebPageContext
import app.activity.setActivityTag
import app.webview.WebContainerConfig
import ui.KeyboardUiContext
import ui.UiContext
import web.jsb.WebContext
import webpool.WebContainerPool
import app.webview3.WebNavigator

/**
 * Each delegate is built together with the fragment, so its state lasts as long as this fragment
 * instance, and the fragment registers itself with them in initViews.
 */
class VideoCreateFragment : BaseDialogFragment(),
  WebPageContext by WebContext(),
  CreatorCallbacks by CreatePageBottomPanelDelegate(),
  FragmentModel<EventModel> by EventDelegate<EventModel>(),
  CreatorWebView by CreatePageWebContextDelegate(),
  UiContext by KeyboardUiContext(),
  LoginChecker by LoginCheck() {

  val backHandlingEnabled: Boolean = true

  val immersiveEnabled: Boolean = true

  private val processingNotification: ProcessingNotificationDelegate = ProcessingNotificationDelegate()

  // The @Subscribe handlers below take their events while the page is created.
  override fun isEventBusEnabled(): Boolean = true

  override val layoutId: Int = R.layout.creator_create_video_fragment

  /**
   * Inflated on first access with no parent, so the root's XML layout params are not applied; the
   * background is set only if the content container id is found.
   */
  val pageLoadingView: View by lazy {
    val view = LayoutInflater.from(context)
      .inflate(com.pelneren.moss.common.util.R.layout.common_loading_view, null)
    view.findViewById<ViewGroup>(R.id.commonStateContentContainer)
      ?.setBackground(ColorDrawable(getColor(R.color.bg_01)))
    view
  }

  /**
   * The key must match the one written in newInstance; this is null when arguments are missing or
   * the key is absent.
   */
  val createInitParam: CreateInitParam? by lazy {
    arguments?.getParcelable<CreateInitParam>("_key_create_param")
  }

  /**
   * When no create parameter was passed, the view model is built from
   * CreateInitParam.createDefault().
   */
  override val viewModel: AncestorViewModel by viewModels {
    AncestorViewModel(createInitParam ?: CreateInitParam.createDefault())
  }

  // Reuses a pooled web container and hands its navigator to the view model.
  val webContainer: WebContainer by lazy {
    // The factory runs only when the pool has no container under this key; the navigator is handed
    // to viewModel.jsBridge once, on first access of this property.
    WebContainerPool.getOrCreate("CreatorWebView") {
      ClaymoreServiceLoader.loadFirst(WebNavigator::class.java).newWebSession(requireContext(), WebContainerConfig("CreatorWebView"))
    }.also { container -> viewModel.jsBridge = container.navigator }
  }

  /**
   * Null when the base binding is not yet created or is of another type.
   */
  override val binding: CreatorCreateVideoFragmentBinding?
    get() = super.binding as? CreatorCreateVideoFragmentBinding

  /**
   * Setting the lifecycle owner lets data-bound observables follow the view lifecycle;
   * executePendingBindings applies the initial values at once.
   */
  override fun createBinding(view: View): ViewBinding {
    return CreatorCreateVideoFragmentBinding.bind(view).apply {
      lifecycleOwner = viewLifecycleOwner
      executePendingBindings()
    }
  }

  override fun initViews(view: View, savedInstanceState: Bundle?) {
    super.initViews(view, savedInstanceState)
    Logger.logInfo(CreatorModule, TAG) { "VideoCreateActivity.initViews" }
    // Registers this fragment with the delegates, so web callbacks come back to its overrides.
    setCreatorListener(this)
    setListener(this)
  }

  /**
   * Order matters: setup(webContainer) creates the container and sets jsBridge before
   * viewModel.attachToFragment, and super runs last so the base class sees everything wired.
   * ENTER_CREATE_PAGE is reported only when parseInitialDraft returns a tracker.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    Logger.logInfo(CreatorModule, TAG) { "VideoCreateActivity.onViewCreated" }
    setup(webContainer)
    attachToFragment()
    bindFragment()
    viewModel.attachToFragment(this)
    viewModel.parseInitialDraft()?.let { tracker ->
      tracker.page = this
      tracker.reportSuccess(TimelinePhase.ENTER_CREATE_PAGE, viewModel.pageType)
    }
    super.onViewCreated(view, savedInstanceState)
  }

  override fun onDestroy() {
    Logger.logInfo(CreatorModule, TAG) { "VideoCreateActivity.onDestroy" }
    viewModel.parseInitialDraft()?.useTracker {
      reportSuccess(TimelinePhase.PAGE_CLOSE, viewModel.pageType)
    }
    super.onDestroy()
    // The container goes back to the pool only after super.onDestroy() and the PAGE_CLOSE report,
    // so the page-close report runs while the container is still this page's.
    WebContainerPool.release("CreatorWebView", webContainer)
  }

  /**
   * Returning true consumes the press by stepping back in web history; quit_click is reported, and
   * false returned, only once that history is empty.
   */
  override fun onBackPressed(): Boolean {
    Logger.logInfo(CreatorModule, TAG) { "onBackPressed:" + webView.canGoBack() }
    if (webView.canGoBack()) {
      webView.goBack()
      return true
    }
    reportQuitClick()
    return false
  }

  fun webContext(): CreatorWebView {
    return this
  }

  /**
   * For example, a pageType of AGENT_TEMPLATE gives "agent_template_create_page"; every type other
   * than A2I and AGENT_TEMPLATE falls through to the video name.
   */
  override val title: String get() {
    return when (viewModel.pageType) {
      CreateType.A2I -> {
        "image_create_page"
      }
      CreateType.AGENT_TEMPLATE -> {
        "agent_template_create_page"
      }
      else -> {
        "video_create_page"
      }
    }
  }

  /**
   * Copies each non-null entry of the model's extra bundle into a map, so keys with null values
   * are dropped; any other model type yields an empty map.
   */
  override val extras: Map<String, Any?> get() {
    val model = value2
    return if (model is CreatorPageEventModel) {
      model.extra.keySet().mapNotNull { key ->
        model.extra.get(key)?.let { value -> key to value }
      }.toMap()
    } else {
      emptyMap()
    }
  }

  override fun reportPageView() {
    super.reportPageView()
    Event("page_view", mapOf("function" to viewModel.pageType.functionName)).trackFragment(this)
  }

  fun onPageDuration(duration: Long) {
    Event(
      "page_duration",
      mapOf("function" to viewModel.pageType.functionName, "duration" to duration)
    ).trackFragment(this)
  }

  fun reportQuitClick() {
    Event("quit_click", mapOf("function" to viewModel.pageType.functionName)).trackFragment(this)
  }

  /**
   * The JS call is skipped when the fragment is inactive or bridgeManager is null.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onContinueGeneration(event: WalletRouteHolder) {
    Logger.logInfo(CreatorModule, TAG) { "ContinueGeneration:$event" }
    if (isFragmentActive()) {
      bridgeManager?.callJs<Any>("continueGeneration", null)
    }
  }

  /**
   * Events with an empty URL are ignored. The work runs in lifecycleScope, so it is cancelled when
   * the fragment's lifecycle ends. A local URI only adds a debug log; local and remote media reach
   * onReferMediaChanged the same way.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onCreateImageChanged(event: IndexedMedia) {
    if (isFragmentActive() && event.newNativeMedia.url.isNotEmpty()) {
      lifecycleScope.launch(AppDispatchers.main) {
        Logger.logInfo(CreatorModule, TAG) { "onShowImageSelectDialog:$event" }
        val uri = Uri.parse(event.newNativeMedia.url)
        val media = event.newNativeMedia
        if (isLocalUri(uri) == true) {
          Logger.logDebug(TAG) { "update refer image from local resource:$uri" }
        }
        webContext().onReferMediaChanged(listOf(media))
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onShowImageSelectDialog(event: ModuleInfo) {
    // Waits until the fragment is resumed and gives up if it has no activity. The panel allows one
    // image, and only the first selected item is used.
    runWhenResumed {
      Logger.logInfo(CreatorModule, TAG) { "onShowImageSelectDialog:$event" }
      val type = viewModel.pageType
      val ignoreRatio = type == CreateType.S2V || type == CreateType.A2I
      val param = SelectMediaPanelParam(
        imageConfig = ImageMediaConfig(1),
        maxTotalCount = 1,
        createType = type
      )
      val creatorPanel = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
      val fragmentManager = activity?.supportFragmentManager ?: return@runWhenResumed
      creatorPanel.showSelectMediaPanel(fragmentManager, param) { _, _, _, all ->
        if (all.isEmpty()) {
          return@showSelectMediaPanel
        }
        val bean = all.first()
        // A missing ossPath becomes an empty URL, which onCreateImageChanged then ignores, so such
        // a selection changes nothing.
        val media = NativeMedia(
          fileId = bean.fileID ?: "",
          url = bean.ossPath ?: "",
          characterUrl = bean.characterUrl,
          characterId = bean.characterId
        )
        // Calls the handler directly rather than posting to the bus, so it still checks that the
        // fragment is active and the URL is not empty.
        onCreateImageChanged(IndexedMedia(media))
      }
    }
  }

  /**
   * Reads the processing tip from the panel's settings as a nullable String and shows it over the
   * host activity, but only while the fragment is active.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onShowProcessingNotification(event: ProcessingEvent) {
    if (!isFragmentActive()) {
      return
    }
    val text = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
      .getSettings()
      .getProcessingTip()
      .value as String?
    processingNotification.show(requireActivity(), text, voiceSubType = null)
  }

  /**
   * Asks the page to reload pay info through the JS bridge after a wallet refresh event, unless
   * the fragment is inactive or the bridge is null.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onUserEquityRefreshed(event: WalletFlagHolder) {
    Logger.logInfo(CreatorModule, TAG) { "onUserEquityRefreshed:$event" }
    if (isFragmentActive()) {
      bridgeManager?.callJs<Any>("refreshUserPayInfo", null)
    }
  }

  companion object {
    const val TAG: String = "VideoCreateFragment"

    /**
     * The argument keys must match the ones read by createInitParam and the delegates. The extra
     * parameter is copied as a plain Parcelable, the event model is added only if the intent
     * carries one, and the activity tag comes from nativeExtra and may be null.
     */
    fun newInstance(intent: Intent): VideoCreateFragment {
      val fragment = VideoCreateFragment()
      val initParam = intent.getParcelableExtra<CreateInitParam>("_key_create_param")
      val bundle = bundleOf(
        "_key_create_param" to initParam,
        "_key_create_extra_param" to intent.getParcelableExtra<Parcelable>("_key_create_extra_param")
      )
      intent.getEventModel()?.let { eventModel -> bundle.putEventModelToBundle(eventModel) }
      bundle.setActivityTag(initParam?.nativeExtra?.activityTag)
      fragment.arguments = bundle
      return fragment
    }
  }
}
