/*
 * Shows the live status of one generation task for a feed item and routes what the user can do
 * next: cancel, delete, retry, edit again, appeal or subscribe. The view model keeps the item in
 * feedItem, maps it through toItem to a Status2 in processingState, and derives every visible
 * flag, text, icon and progress value from that one state. The binding receives both the view
 * model and the fragment, so layout expressions read those values and call the click handlers. A
 * successful ProcessingEvent on EventBus replaces feedItem, and every derived value recomputes.
 * The fragment observes the state to time the processing, tell its parent about success and run
 * the image-task overlay with its timed hint-text carousel.
 */
package com.pelneren.moss.business.detail.impl.ui.item.status

import analytics.Event
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import appenv.AppContext
import app.paging.BaseDialogFragment
import app.paging.BaseViewModel
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.report.GenerateResultAppealDialog
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.getFileList
import com.pelneren.moss.common.bean.video.getToolName
import com.pelneren.moss.common.bean.video.isImageEditTool
import com.pelneren.moss.common.bean.video.isPreviewDisabled
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.model.event.wallet.SubscribeEventModel
import com.pelneren.moss.common.ui.dialog.ConfirmDialog
import com.pelneren.moss.common.ui.dialog.info.BottomInfoDialogFragment
import com.pelneren.moss.common.ui.dialog.info.InfoDialogHelper
import com.pelneren.moss.common.uikit.widget.ButtonStyles
import com.pelneren.moss.common.util.ErrorToasts
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.finishHostActivity
import creatorpanel.CreatorPanel
import detail.databinding.DetailItemCreateStatusFragmentBinding
import app.executor.AppDispatchers
import eightbitlab.com.blurview.BlurView
import bus.VideoCancelEvent
import bus.RetryEvent
import app.feed3.toDisplayItemAt
import app.feedback.GenerationFailedEvent
import feedback.ProcessingDurationEvent
import app.detail.StateViewHost
import detail.repo.DetailRepo
import detail.owner.action.extendModeString
import app.status.CreateScene
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import app.log2.Logger
import app.network.response.isSuccessWithData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.params.getParcelableValue
import app.processing.ProcessingEvent
import app.processing.VideoCreateEvent
import app.lorberia.ImageParam
import app.lorberia.LorbeRiaBuilder
import app.lorberia.ReactNative
import app.status.Status2
import app.status.toItem
import app.ui.context.findEventHostForFragment
import app.common3.ActivityObserver
import app.common3.NotificationPermUtils
import app.common3.dpToPxRoundedInt
import app.common3.mergeThreeWithFlag
import app.common3.mergeTwoWithFlag
import app.wallet2.ConfigService

/**
 * Dialog fragment whose arguments must hold an Args parcelable, since the view model factory reads
 * it with a non-null assertion.
 */
class DetailCreateStatusFragment : BaseDialogFragment() {

    /**
     * Holds one task's state, built by ViewModelFactory from Args; args.item seeds feedItem, so
     * processingState has a value from the start.
     */
    class CreateStatusViewModel(
        val args: Args
    ) : BaseViewModel() {

        /**
         * A fixed true, returned by isEventBusEnabled; onProcessingEvent below depends on the base
         * class registering for events when this is on.
         */
        private val eventBusEnabled = true

        /**
         * 点击详情图标时回调详情文案
         */
        var clickListener: ((String) -> Unit)? = null

        /**
         * Null until feedItem holds an item; callers that send it to the server turn null into an
         * empty string with orEmpty.
         */
        fun getProjectId() = feedItem.value?.feedKey

        override fun isEventBusEnabled() = eventBusEnabled
        
        /**
         * 追踪数据
         */
        val feedItem = MutableLiveData<FeedDisplayItem>(args.item)

        /**
         * 处理状态
         */
        val processingState = feedItem.map { item ->
            item?.toItem()
        }

        /**
         * 描述状态
         */
        val descriptionText = processingState.map {
            // Only the two in-progress state groups carry an imageBackground; every other state,
            // and a null state, gives an empty string.
            when (it) {
                is Status2.Generating -> it.imageBackground
                is Status2.Preparing -> it.imageBackground
                else -> ""
            }
        }

        /**
         * 是否失败状态
         */
        val isFailedState = processingState.map {
            // Covers every Failure subtype, including the appeal states, not just the general
            // failure.
            it is Status2.Failure
        }

        /**
         * 用户主动取消了
         */
        val userCancelled = MutableLiveData(false)

        /**
         * onResume 次数，变化时重新计算编辑按钮
         */
        val retryCount = MutableLiveData<Int>(0)

        /**
         * 控制加载遮罩显示
         */
        val showLoadingOverlay = processingState.map {
            // The overlay shows while preparing, but not for image-type feeds, which use the
            // blurred image overlay in the fragment instead.
            it is Status2.Preparing && feedItem.value?.feedType?.isImageType() != true
        }

        /**
         * 显示取消按钮
         */
        val showCancelButton = processingState.map {
            // Cancelling is offered only in the first two preparing and generating sub-steps;
            // PreparingThird and GeneratingThird hide the button.
            it is Status2.Preparing.PreparingFirst ||
                    it is Status2.Preparing.PreparingSecond ||
                    it is Status2.Generating.GeneratingFirst ||
                    it is Status2.Generating.GeneratingSecond
        }

        /**
         * 显示编辑按钮
         */
        val showEditButton = MediatorLiveData(false).mergeThreeWithFlag(isFailedState, userCancelled, retryCount) { failed, cancelled, _ ->
            failed != true && !NotificationPermUtils.hasNotificationPermission(
                AppContext.current().context
            ) && cancelled != true
        }

        /**
         * 显示可重试按钮
         */
        val showRetryable = processingState.map {
            // The fragment observes this to start or clear the spinning status-icon animation.
            it is Status2.Preparing.PreparingSecond
        }

        /**
         * 图片生成中的初始值
         */
        private val imageGeneratingInitValue = (args.item.feedType.isImageType() ||
                args.item.feed.isImageEditTool() ||
                args.fromPage == "rn_image_edit") &&
                (args.fromPage == "rn_image_edit" ||
                        args.item.toItem().let { it is Status2.Generating || it is Status2.Preparing })

        /**
         * 图片生成中
         */
        val imageGeneratingFlow = MediatorLiveData(imageGeneratingInitValue).mergeTwoWithFlag(processingState, feedItem) { processingState, _ ->

            val isImageEdit =
                this.feedItem.value?.feedType?.isImageType() == true ||
                        this.feedItem.value?.feed?.isImageEditTool() == true ||
                        args.fromPage == "rn_image_edit"
            // A null state falls back to mapping the current item directly. Until either source
            // emits, the flow holds its start value, which is true whenever fromPage is
            // "rn_image_edit", even before the item's state is checked.
            val state = processingState ?: this.feedItem.value?.toItem()
            // Example: an image-type feed in Generating gives true; the same feed in Failure or
            // Success gives false.
            isImageEdit && (state is Status2.Generating || state is Status2.Preparing)
        }

        /**
         * 是否显示继续编辑按钮
         */
        val showContinueEditing = imageGeneratingFlow.map { isImageGenerating ->
            val result = isImageGenerating && args.fromPage == "rn_image_edit"
            // The continue-editing button is offered only to image tasks opened from the
            // image-edit page while they are still preparing or generating.
            Logger.logInfo(TAG) {
                "showContinueEditingBtn: isImageGenerating=$isImageGenerating, fromPage=${args.fromPage}, result=$result"
            }
            result
        }

        val continueEditingFlag = MutableLiveData(false)

        /**
         * 显示生成失败的背景
         */
        val showFailedBanner = processingState.map {
            // Only PreparingFirst and PreparingThird show the banner; PreparingSecond is the
            // retryable step and does not.
            it is Status2.Preparing.PreparingThird ||
            it is Status2.Preparing.PreparingFirst
        }

        /**
         * Also drives showProgress, so the progress bar appears only while generating.
         */
        val showAppealable = processingState.map {
            it is Status2.Generating
        }

        /**
         * Image feeds always report a fixed 75; other feeds report progressVal from whichever
         * Generating sub-step is current, and every other state reports 0.
         */
        val progressPercent = MediatorLiveData(0).mergeTwoWithFlag(processingState, feedItem) { processingState, item ->
            if (item?.feedType == FeedType.ImageFeed) {
                75
            } else when (processingState) {
                is Status2.Generating.GeneratingThird -> {
                    processingState.progressVal
                }
                is Status2.Generating.GeneratingFirst -> {
                    processingState.progressVal
                }
                is Status2.Generating.GeneratingSecond -> {
                    processingState.progressVal
                }
                else -> 0
            }
        }

        /**
         * Example: a GeneratingSecond state with progressVal 42 shows "42%", while an image feed
         * always shows "75%".
         */
        val progressText = progressPercent.map {
            "$it%"
        }

        /**
         * Progress is visible only for non-image feeds that are generating; image feeds use the
         * overlay and carousel instead.
         */
        val showProgress = MediatorLiveData(false).mergeTwoWithFlag(feedItem, showAppealable) { item, showAppealable ->
            item?.feedType != FeedType.ImageFeed &&
                    showAppealable == true
        }

        /**
         * 文案
         */
        val titleText = processingState.map {
            // A null state gives an empty title, not the text "null".
            val message = it?.message.orEmpty()
            val messageDetail = (it as? Status2.Failure)?.messageDetail.orEmpty()
            // A failure with detail text gets a tappable info icon after the message; titleView
            // uses LinkMovementMethod, set in createBinding, so the span receives the tap.
            if (messageDetail.isNotEmpty()) {
                buildClickableText(message, messageDetail)
            } else {
                message
            }
        }

        /**
         * The background stays for every state except the two appeal states, AppealRejected and
         * AppealInProgress.
         */
        val showBackground = processingState.map {
            it !is Status2.Failure ||
                    (it !is Status2.Failure.AppealRejected &&
                     it !is Status2.Failure.AppealInProgress)
        }

        val iconDrawable = processingState.map {
            // Failures that share a meaning share an icon: sensitive, general and face-detect
            // failures use the plain failed icon, and pending or in-progress appeals use the
            // appeal icon.
            when (it) {
                is Status2.Failure.SensitiveContent -> {
                    ResourceUtils.getDrawable(R.drawable.detail_generate_failed_ic)
                }
                is Status2.Failure.AppealPending -> {
                    ResourceUtils.getDrawable(R.drawable.detail_generate_failed_appeal_ic)
                }
                is Status2.Failure.AppealRejected -> {
                    ResourceUtils.getDrawable(R.drawable.detail_generate_failed_appeal_reject_ic)
                }
                is Status2.Failure.GeneralFailure,
                is Status2.Failure.FaceDetectFail -> {
                    ResourceUtils.getDrawable(R.drawable.detail_generate_failed_ic)
                }
                is Status2.Failure.AppealInProgress -> {
                    ResourceUtils.getDrawable(R.drawable.detail_generate_failed_appeal_ic)
                }
                else -> null
            }
        }

        val showAppealButton = processingState.map {
            // Hidden only while an appeal is already in progress, so a second appeal cannot be
            // started.
            it !is Status2.Failure.AppealInProgress
        }

        val isStatusVisible = processingState.map {
            // The first three checks are already implied by the last group, so this is true only
            // for AppealRejected, AppealPending and AppealInProgress.
            it !is Status2.Failure.SensitiveContent &&
                    it !is Status2.Failure.GeneralFailure &&
                    it !is Status2.Failure.FaceDetectFail &&
                    (it is Status2.Failure.AppealRejected ||
                    it is Status2.Failure.AppealPending ||
                    it is Status2.Failure.AppealInProgress)
        }

        val reeditLabel = processingState.map {
            // A re-edit label appears only beside the appeal states; for all other states it is
            // empty.
            when (it) {
                is Status2.Failure.AppealPending,
                is Status2.Failure.AppealInProgress,
                is Status2.Failure.AppealRejected -> {
                    ResourceUtils.getString(R.string.button_video_reedit)
                }
                else -> ""
            }
        }

        val primaryButtonText = processingState.map {
            // Each label matches the branch onErrorActionClick takes for that state: re-edit for
            // content or face failures, retry for a general failure, appeal for the appeal states.
            when (it) {
                is Status2.Failure.SensitiveContent -> {
                    ResourceUtils.getString(R.string.button_video_reedit)
                }
                is Status2.Failure.GeneralFailure -> {
                    ResourceUtils.getString(R.string.rewrite_retry)
                }
                is Status2.Failure.AppealInProgress -> {
                    ResourceUtils.getString(R.string.button_video_appeal)
                }
                is Status2.Failure.AppealPending -> {
                    ResourceUtils.getString(R.string.button_video_appeal)
                }
                is Status2.Failure.AppealRejected -> {
                    ResourceUtils.getString(R.string.button_video_appeal)
                }
                is Status2.Failure.FaceDetectFail -> {
                    ResourceUtils.getString(R.string.button_video_reedit)
                }
                else -> ""
            }
        }

        /**
         * The preview is hidden only for a general failure whose feed disables preview; every
         * other state, including success, shows it.
         */
        val showPreview = processingState.map {
            when (it) {
                is Status2.Failure.GeneralFailure -> {
                    feedItem.value?.feed?.isPreviewDisabled() != true
                }
                else -> {
                    true
                }
            }
        }

        fun hasVideoFeed() = this.feedItem.value?.feedType?.isVideoType() == true

        fun isAudioMode() = this.feedItem.value?.feedType == FeedType.AudioFeed

        /**
         * Unlike imageGeneratingFlow this ignores the state and only says whether the task is an
         * image task, so it stays true after the task fails or finishes.
         */
        fun isImageGenerating(): Boolean {
            return feedItem.value?.feedType?.isImageType() == true ||
                    feedItem.value?.feed?.isImageEditTool() == true ||
                    args.fromPage == "rn_image_edit"
        }

        /**
         * retryCount carries no meaning of its own; bumping it on each onResume makes
         * showEditButton run again and re-read the notification permission, which can change while
         * the user is in system settings.
         */
        fun incrementRetryCount() {
            retryCount.value = (retryCount.value ?: 0) + 1
        }

        /**
         * 在文案后追加可点击的详情图标
         */
        fun buildClickableText(message: String, messageDetail: String): CharSequence {
            // If the icon drawable cannot be loaded, the plain message is returned without any
            // clickable part.
            val builder = SpannableStringBuilder(message)
            val drawable = ContextCompat.getDrawable(
                AppContext.current().context, R.drawable.detail_info_icon
            ) ?: return message
            // A fixed 12dp square, so the icon sits in line with the title text.
            drawable.setBounds(0, 0, 12.dpToPxRoundedInt(), 12.dpToPxRoundedInt())
            // A separating space comes first, then a second space as the placeholder character
            // that the image replaces.
            builder.append(" ")
            val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickListener?.invoke(messageDetail)
                }
            }
            val start = builder.length
            builder.append(" ")
            // Both spans cover only that placeholder character: the image draws over it and the
            // click span makes just the icon tappable, passing messageDetail to clickListener.
            builder.setSpan(imageSpan, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(clickableSpan, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return builder
        }

        /**
         * EventBus事件回调
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onProcessingEvent(event: ProcessingEvent) {
            Logger.logInfo(TAG) {
                "itemID:${getProjectId()}--onProcessingEvent: $event"
            }
            // Failed events and events without a processing bean are ignored, so the last known
            // state stays on screen.
            if (event.success) {
                // 用最新的数据更新当前项
                val bean = event.processingBean ?: return
                // Flattens the feeds of every batch, so the current item can be found whichever
                // batch holds it.
                val batchFeedList = ArrayList<Feed>()
                bean.batchFeeds.forEach {
                    batchFeedList.addAll(it.feeds)
                }
                val feed = batchFeedList
                    .firstOrNull {
                        // The match compares the current feedKey with each feed's commonInfo.id;
                        // if no feed matches, feedItem stays unchanged.
                        getProjectId() == it.commonInfo.id
                    } ?: return
                // Setting a new item recomputes processingState and every value mapped from it,
                // which in turn drives the fragment's observers.
                feedItem.value = feed.toDisplayItemAt()
            }
        }

        /**
         * Always builds a CreateStatusViewModel, whatever class is asked for; the cast is
         * unchecked because of that.
         */
        class ViewModelFactory(val args: Args) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CreateStatusViewModel(args) as T
            }
        }
    }

    @Parcelize
    class Args(
        val item: FeedDisplayItem,
        val subPage: String? = null,
        val fromPage: String? = null
    ) : Parcelable

    override val layoutId: Int = R.layout.detail_item_create_status_fragment

    /**
     * The factory runs only when the view model is first created; later it is reused from the
     * store, along with its args.
     */
    @Suppress("RemoveExplicitTypeArguments")
    override val viewModel by viewModels<CreateStatusViewModel>(factoryProducer = {
        val args = requireArguments().getParcelableValue<Args>()!!
        CreateStatusViewModel.ViewModelFactory(args)
    })

    /**
     * Sets up state observers, the membership tag click and the detail-dialog callback, then
     * starts the image overlay at once for image tasks.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        Logger.logInfo(TAG) {
            "initViews: fromPage=${viewModel.args.fromPage}, " +
                "isImageTask=${viewModel.isImageGenerating()}, " +
                "cardType=${viewModel.feedItem.value?.feedType}, " +
                "isImageGenerating=${viewModel.imageGeneratingFlow.value}, " +
                "showContinueEditingBtn=${viewModel.showContinueEditing.value}"
        }

        // Opening from the image-edit page posts a VideoCreateEvent for other subscribers as soon
        // as the views are ready.
        if (viewModel.args.fromPage == "rn_image_edit") {
            EventBus.getDefault().post(VideoCreateEvent())
        }

        viewModel.processingState.observe(viewLifecycleOwner) { step ->
            recordProcessingTime(step)
            // On success the parent fragment, if it is a StateViewHost, is told so it can swap
            // this status view out.
            if (step is Status2.Success) {
                Logger.debug(TAG) {
                    val imageBg = viewModel.descriptionText.value
                    val itemOriginFiles = viewModel.feedItem.value?.feed?.getFileList()
                        ?.map { it.url }
                    "createStatus=Success, imageBackground=$imageBg, " +
                        "itemOriginFiles=$itemOriginFiles"
                }

                (parentFragment as? StateViewHost)?.onCreateStatusSuccess()
            } else if (step is Status2.Generating) {
                Logger.logInfo("tessa") { "CreateStatus.Generating" }
                // Reaching Generating or Preparing refreshes the creator panel's processing
                // tracker, but only once per fragment, because cancelGenerateTask sets
                // loadingDismissed.
                cancelGenerateTask()
                if (viewModel.isImageGenerating()) {
                    showImageGeneratingOverlay()
                } else {
                    resetLoadingState()

                    if (viewModel.feedItem.value?.feedType == FeedType.ImageFeed) {
                        binding?.statusText?.progressBar?.startAnimation(
                            AnimationUtils.loadAnimation(
                                context,
                                com.pelneren.moss.common.util.R.anim.common_loading_anim
                            )
                        )
                    }

                    // The breathing animation is started only when the cover has none yet, so
                    // repeated Generating updates do not restart it.
                    val coverAnimation = binding?.statusText?.coverImage?.animation
                    if (coverAnimation == null ||
                        (coverAnimation is Animatable && !coverAnimation.isRunning)
                    ) {
                        binding?.statusText?.coverImage?.startAnimation(
                            AnimationUtils.loadAnimation(context, R.anim.common_breath_anim)
                        )
                    }
                }
            } else if (step is Status2.Preparing) {
                cancelGenerateTask()
                if (viewModel.isImageGenerating()) {
                    showImageGeneratingOverlay()
                } else {
                    resetLoadingState()
                }
            }
        }

        // The spinner runs only while the state is PreparingSecond; any other state clears the
        // icon's animation.
        viewModel.showRetryable.observe(viewLifecycleOwner) {
            if (it == true) {
                binding?.statusText?.statusIcon?.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        com.pelneren.moss.common.util.R.anim.common_loading_anim
                    )
                )
            } else {
                binding?.statusText?.statusIcon?.clearAnimation()
            }
        }

        // Tapping the membership tag logs an analytics event with state 2, then opens the
        // membership info from the config service.
        binding?.statusText?.tagInclude?.descText?.setOnClickListener {
            Event("get_membership_top_btn_click", mapOf("state" to 2)).trackFragment(this)
            ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
                .showMembershipInfo()
        }

        // Text built by buildClickableText calls back here, and the fragment shows the detail text
        // in an info dialog.
        viewModel.clickListener = {
            showMessageDialog(it)
        }

        if (viewModel.isImageGenerating()) {
            showImageGeneratingOverlay()
        }
    }

    /**
     * The binding gets the view model and the fragment as variables and this view lifecycle, so
     * LiveData values update the layout on their own.
     */
    override fun createBinding(view: View): DetailItemCreateStatusFragmentBinding {
        val binding = DetailItemCreateStatusFragmentBinding.bind(view)
        binding.setStatusModel(viewModel)
        binding.setFragment(this)
        binding.lifecycleOwner = viewLifecycleOwner
        // Without LinkMovementMethod the ClickableSpan on the title would not react to taps.
        binding.statusIcon.titleView.movementMethod = LinkMovementMethod.getInstance()
        return binding
    }

    override val binding: DetailItemCreateStatusFragmentBinding?
        get() = super.binding as? DetailItemCreateStatusFragmentBinding

    /**
     * Zero means no timing is running; it is set on the first Preparing state and cleared when
     * timing ends.
     */
    private var processingStartMillis: Long = 0L

    /**
     * Example: Preparing at t=0 stores the start; a later non-Preparing state at 150s gives a
     * duration of 150, which is at least 120, so a ProcessingDurationEvent is posted. At 90s
     * nothing is posted, but timing still resets.
     */
    fun recordProcessingTime(step: Status2?) {
        if (step is Status2.Preparing) {
            // Repeated Preparing updates keep the first start time, so the measured time covers
            // every preparing sub-step.
            if (processingStartMillis == 0L) {
                processingStartMillis = System.currentTimeMillis()
            }
        } else if (processingStartMillis > 0) {
            // Integer division gives whole seconds, so 119.9s counts as 119 and does not reach the
            // threshold.
            val duration = (System.currentTimeMillis() - processingStartMillis) / 1000
            processingStartMillis = 0L
            if (duration >= MIN_PROCESSING_SECONDS) {
                EventBus.getDefault().post(ProcessingDurationEvent(duration))
            }
        }
    }

    companion object {
        const val TAG = "DetailCreateStatusFragment"
        /**
         * Only tasks whose processing took at least this many seconds are reported.
         */
        const val MIN_PROCESSING_SECONDS = 120L
        /**
         * Each fade half takes this long, so one text swap takes twice as long in total.
         */
        const val FADE_DURATION_MS = 300L
    }

    /**
     * Fades the view out, swaps the text only once it is invisible, then fades it back in.
     */
    private fun animateTextSwap(textView: TextView, newText: String) {
        val fadeOut = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f).apply {
            duration = FADE_DURATION_MS
        }
        val fadeIn = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f).apply {
            duration = FADE_DURATION_MS
        }
        fadeOut.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
            override fun onAnimationEnd(animation: android.animation.Animator) {
                textView.text = newText
                fadeIn.start()
            }
        })
        fadeOut.start()
    }

    fun cancelGenerateTask() {
        // loadingDismissed makes this run at most once for each fragment instance.
        if (loadingDismissed) return
        loadingDismissed = true
        val creatorPanel = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
        creatorPanel.processingTracker().refresh()
    }

    /**
     * 动态文案轮播状态
     */
    private var carouselJob: Job? = null
    /**
     * Position in the step list; startTextCarousel resets it to 0, so a restarted carousel begins
     * from the first text.
     */
    private var carouselIndex = 0
    /**
     * Set only when the last text is reached and never cleared, so a finished carousel never runs
     * again in this fragment.
     */
    private var carouselDone = false
    private var loadingDismissed = false

    /**
     * Each delay is how long its text stays before the next one: 5s, 5s, 15s, 20s. The last
     * entry's 0 is never used, because the loop stops on reaching it.
     */
    fun buildCarouselSteps(): List<Pair<String, Long>> {
        return listOf(
            Pair(getString(R.string.app_ai_edit_loading_analyzing_image), 5000L),
            Pair(getString(R.string.app_ai_edit_loading_understanding_intent), 5000L),
            Pair(getString(R.string.app_ai_edit_loading_generating_result), 15000L),
            Pair(getString(R.string.app_ai_edit_loading_refining_result), 20000L),
            Pair(getString(R.string.app_ai_edit_loading_almost_done), 0L)
        )
    }

    // ─── User Actions ────────────────────────────────────────────

    fun onCloseClick() {
        // Closes the whole host activity, not just this dialog.
        finishHostActivity()
    }

    /**
     * Cancels on the IO dispatcher; only a response with data posts VideoCancelEvent and closes
     * the activity, and a failure leaves the screen as it is.
     */
    fun onCancelClick() {
        lifecycleScope.launch {
            val result = withContext(AppDispatchers.io()) {
                DetailRepo.cancelVideo(viewModel.getProjectId().orEmpty())
            }
            if (result.isSuccessWithData()) {
                EventBus.getDefault().post(
                    VideoCancelEvent(viewModel.getProjectId().orEmpty())
                )
                finishHostActivity()
            }
        }
    }

    fun onDeleteClick() {
        ConfirmDialog.show(
            fragmentManager = childFragmentManager,
            title = ResourceUtils.getString(R.string.title_video_delete),
            message = ResourceUtils.getString(R.string.text_video_delete),
            // The confirm dialog's main button (its cancelText) is the one that confirms.
            cancelText = ResourceUtils.getString(R.string.button_confirm),
            buttonTone = ButtonStyles.WARNING.name
        ) { action ->
            if (action == ConfirmDialog.Action.CONFIRM) {
                // The delete request is launched without waiting for its result, and nothing
                // follows it here.
                lifecycleScope.launch {
                    DetailRepo.deleteVideo(viewModel.getProjectId().orEmpty())
                }
            }
        }
        // Logged on every delete tap, whether or not the user then confirms.
        Event("delete_click").trackFragment(this)
    }

    fun onEditClick() {
        onEditAgainClick()
    }

    /**
     * Marking userCancelled hides the edit button through showEditButton.
     */
    fun showContinueEditing() {
        viewModel.userCancelled.value = true
    }

    /**
     * Asks for the notification permission; the next onResume re-reads it through retryCount.
     */
    fun openFeedback() {
        NotificationPermUtils.requestNotificationPermission(this)
    }

    fun onEditAgainClick() {
        val item = viewModel.feedItem.value ?: return
        val feed = item.feed
        // Image-edit tool feeds reopen the image-edit bundle with the first source image; every
        // other feed restarts the creator from the feed.
        if (feed.isImageEditTool()) {
            // 图片编辑模版-继续编辑：打开图片编辑页面
            val activity = activity ?: return
            // getOrNull gives null when there are no source files, and the image then goes out
            // with an empty URI and no file id.
            val sourceFile = feed.modelParameter.imageParameter?.fileList?.getOrNull(0)
            ClaymoreServiceLoader.loadFirst(ReactNative::class.java).launch(
                activity,
                LorbeRiaBuilder.build(
                    "rn_bundle_create_android",
                    feed.getToolName(),
                ) {
                    putJsonObject(
                        "image", ImageParam(
                            imageUri = sourceFile?.url.orEmpty(),
                            fileID = sourceFile?.id,
                            entrance = "detail_edit_again"
                        )
                    )
                }
            )
            // 图片编辑 - 继续生成埋点上报
            val state = viewModel.processingState.value
            // The continue-generating event is logged only when the user leaves a task that is
            // still in progress.
            if (state is Status2.Generating || state is Status2.Preparing) {
                val projectId = viewModel.getProjectId().orEmpty()
                Event(
                    "ai_edit_generate_continue_click",
                    mapOf("project_id" to projectId)
                ).trackWithoutContext()
            }
        } else {
            // Editing again starts the creator from the feed: an extend-mode feed extends its media.
            ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).startCreateFromFeed(
                activity as FragmentActivity,
                feed,
                if (feed.extendModeString() == "extend") CreateScene.EXTEND_MEDIA else CreateScene.SAME_STYLE,
                eventModel = EventModel(findEventHostForFragment()?.title.orEmpty())
            )
        }
        // Both branches close the host activity after starting the next screen.
        finishHostActivity()
    }

    fun onRetryClick() {

        // 不支持重新生成的类型直接提示
        val item = viewModel.feedItem.value
        // Types that cannot be regenerated get a toast and no request.
        if (item?.feedType?.isRetryUnsupported() == true) {
            ResourceUtils.showToast(
                ResourceUtils.getString(R.string.new_tool_generate_not_suppport_retry)
            )
            return
        }

        lifecycleScope.launch {
            val result = withContext(AppDispatchers.io()) {
                DetailRepo.retryVideo(viewModel.getProjectId().orEmpty())
            }
            // On success the processing tracker is refreshed and RetryEvent posted before the
            // activity closes; the success toast is shown on whichever activity is on top next.
            if (result.isSuccessWithData()) {
                ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).processingTracker().refresh()
                EventBus.getDefault().post(RetryEvent())
                finishHostActivity()
                ActivityObserver.doOnTopActivity {
                    ResourceUtils.showToastRes(R.string.toast_text_success)
                    true
                }
            } else {
                // A failed or empty response shows an error toast, and the dialog stays open.
                ErrorToasts.showErrorMessage(result)
            }
        }
    }

    fun onErrorActionClick() {
        val state = viewModel.processingState.value
        // Sensitive-content, face-detect and general failures are reported as a generation-failed
        // event before the action runs; appeal states are not reported.
        if (state is Status2.Failure) {
            val event = when (state) {
                is Status2.Failure.SensitiveContent -> "native_sensitive_content"
                is Status2.Failure.FaceDetectFail -> "native_face_detect_fail"
                is Status2.Failure.GeneralFailure -> "native_general_failure"
                else -> null
            }
            if (event != null) {
                EventBus.getDefault().post(GenerationFailedEvent(event))
            }
        }

        val state2 = viewModel.processingState.value
        // Sensitive-content and face-detect failures go to editing again; a general failure edits
        // again for template feeds and retries for all others; AppealPending opens the appeal
        // dialog; any other state does nothing.
        when {
            state2 is Status2.Failure.SensitiveContent ||
            state2 is Status2.Failure.FaceDetectFail -> onEditAgainClick()
            state2 is Status2.Failure.GeneralFailure -> {
                val item = viewModel.feedItem.value
                if (item?.feedType == FeedType.TemplateFeed) {
                    onEditAgainClick()
                } else {
                    onRetryClick()
                }
            }
            state2 is Status2.Failure.AppealPending ->
                GenerateResultAppealDialog.show(childFragmentManager, viewModel.getProjectId().orEmpty())
            else -> {}
        }
    }

    fun openSubscribePage() {
        val eventHost = findEventHostForFragment()
        // The subscribe page is tagged with the host page title and the processing_upgrade
        // trigger.
        val param = SubscribeParam<Parcelable>(
            eventModel = SubscribeEventModel(
                parentPage = eventHost?.title.orEmpty(),
                trigger = "processing_upgrade"
            )
        )
        ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
            .launchSubscribePage(requireContext(), param)
    }

    override fun onPause() {
        super.onPause()
        // Pausing cancels the carousel coroutine; carouselDone stays false, so onResume can start
        // it again from the first text.
        stopTextCarousel()
    }

    override fun onResume() {
        super.onResume()
        // Bumped on every resume so the edit button re-checks the notification permission.
        viewModel.incrementRetryCount()
        if (viewModel.isImageGenerating()) {
            startTextCarousel()
        }
    }

    fun applyBlurBackground() {
        val blurView: BlurView = binding?.actionView?.blurView ?: return
        val rootView = binding?.actionView?.root as? ViewGroup ?: return
        val radius = 50f
        // Blur uses RenderEffect on Android 12 and later and RenderScript on earlier versions.
        blurView.setupWith(
            rootView,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                @Suppress("NewApi")
                RenderEffectBlur()
            } else {
                RenderScriptBlur(requireContext())
            }
        ).setBlurRadius(radius)
        // Clipping the root to its background outline keeps the blur inside the background's
        // shape.
        rootView.outlineProvider = ViewOutlineProvider.BACKGROUND
        rootView.clipToOutline = true
    }

    fun showImageGeneratingOverlay() {
        Logger.logInfo("tessa") { "showImageGeneratingOverlay" }
        val actionView = binding?.actionView ?: return
        // The blur view is hidden and the overlay image gets a translucent black foreground in its
        // place.
        actionView.blurView.visibility = View.GONE
        actionView.overlayImage.foreground = ColorDrawable(
            Color.parseColor("#CC000000")
        )
        // The carousel starts in a posted runnable, after the current layout pass.
        binding?.root?.post { showCarouselOrCancelableOverlay() }
    }

    private fun showCarouselOrCancelableOverlay() {
        // The post can run after the fragment is removed, so it returns early when the fragment is
        // no longer added.
        if (!isAdded) return
        startTextCarousel()
    }

    fun showMessageDialog(messageDetail: String) {
        InfoDialogHelper.showInfoDialogWithOptions(
            fragmentManager = childFragmentManager,
            title = ResourceUtils.getString(R.string.notification_title),
            content = messageDetail,
            primaryText = ResourceUtils.getString(R.string.invoice_confrim),
            onPrimaryClick = { dismissInfoDialog(it) }
        )
    }

    private fun dismissInfoDialog(dialog: BottomInfoDialogFragment) {
        dialog.dismissSafely()
    }

    fun resetLoadingState() {
    }

    fun startTextCarousel() {
        // Returns if a carousel is already running or one has finished, so repeated calls from the
        // overlay and onResume start it only once.
        if (carouselJob?.isActive == true || carouselDone) return
        val steps = buildCarouselSteps()
        if (steps.isEmpty()) return
        carouselIndex = 0
        // No binding means no view, so no carousel starts; the first text is shown at once, before
        // any delay.
        val hintTextView = binding?.actionView?.hintText ?: return
        hintTextView.text = steps[carouselIndex].first

        carouselJob = lifecycleScope.launch {
            // Example: after 5s the second text shows, after 10s the third, after 25s the fourth
            // and after 45s the last, and then the loop ends.
            while (carouselIndex < steps.size - 1) {
                val delayMs = steps[carouselIndex].second
                // delay can be cancelled, so stopTextCarousel or the lifecycle scope ending stops
                // the loop here before the index moves on.
                delay(delayMs)
                carouselIndex++
                animateTextSwap(hintTextView, steps[carouselIndex].first)
            }
            carouselDone = true
        }
    }

    fun stopTextCarousel() {
        // Clearing the reference lets startTextCarousel launch a new job on the next resume.
        carouselJob?.cancel()
        carouselJob = null
    }
}
