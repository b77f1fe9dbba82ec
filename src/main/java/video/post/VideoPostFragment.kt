/*
 * Runs a video post screen as a dialog fragment. It builds its ViewModel from a FeedDisplayItem
 * read from the fragment arguments and binds the layout to that ViewModel and to itself. It then
 * plays a muted, autoplaying preview of the video on the layout's surface and lists the feed's
 * tags and source-image thumbnails. Login checks, event extras and tag rendering go to three
 * delegate fields through `with` forwarding. A post tap tracks an event and awaits the
 * controller's result inside lifecycleScope. On success it finishes the host activity and hands
 * onNextActivityResumed a callback that shows a toast and later marks a rating trigger node.
 */
package video.post

import androidx.fragment.app.DialogFragment
import analytics.Event
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import annotations.ClaymoreServiceLoader
import app.common3.dpToPxExact
import app.common3.dpToPxRounded
import app.common3.onNextActivityResumed
import android.view.SurfaceView
import com.pelneren.moss.common.util.ErrorToasts
import com.pelneren.moss.common.util.ViewUtils
import com.pelneren.moss.garnovex.widget.PlayerView
import player.PlayerListener
import player.AudioPlayer
import app.analytics3.EventDelegate
import app.feed.ui.ListContract
import app.feed.ui.VideoTagModel
import app.feed.ui.VideoTagViewDelegate
import app.log2.Logger
import app.login.LoginCheck
import app.login.LoginChecker
import app.paging.BaseDialogFragment
import app.paging.BaseFragment
import app.paging.StatefulViewModel
import app.params.getParcelableValue
import app.preview.ImageBean
import app.preview.previewImages
import app.ui.context.FragmentModel
import app.ui.context.findEventHostForFragment
import app.ui.state.StateWrapper
import app.video.model.PlaybackOptions
import app.video.model.PlayerConfig
import app.video.model.PlayerViewModel
import app.video.toVideoItem
import com.google.android.flexbox.FlexboxLayout
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.OriginFileBean
import com.pelneren.moss.common.bean.video.getMediaPrompt
import com.pelneren.moss.common.bean.video.getFileList
import com.pelneren.moss.common.bean.video.getTags
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.ui.context.LoginConfig
import com.pelneren.moss.common.ui.dialog.CommonDialogFragment
import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.getString
import com.pelneren.moss.common.util.loadImage
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.garnovex.widget.GarnoVexDelegate
import detail.databinding.DetailVideoPostFragmentBinding
import events.VideoFavoriteState
import interceptor.VideoLikeState
import kotlinx.coroutines.launch
import mediacache.ImageRefModeLabels
import post.VideoPostState
import post.VideoPostStore
import videostate.VideoStateItemDelegate
import videostate.IVideoItem

/**
 * 视频发布页
 * 视频预览 + Prompt展示 + 发布按钮
 */
public class VideoPostFragment : BaseDialogFragment(), ListContract.ListActions, FragmentModel<EventModel>, LoginChecker {
    /**
     * bindVideoTags forwards to this delegate, passing this fragment as the receiver.
     */
    private val tagDelegate: VideoTagViewDelegate = VideoTagViewDelegate()

    /**
     * Backs extras, value2 and title, and is hooked up by bindFragment during initViews.
     */
    private val extrasDelegate: EventDelegate<EventModel> = EventDelegate()

    /**
     * Backs requireLogin, getLoginContext and the three attach extensions.
     */
    private val loginDelegate: LoginCheck = LoginCheck()

    override val layoutId: Int
        get() = R.layout.detail_video_post_fragment

    /**
     * 页面自身的 ViewModel，由参数中的 FeedDisplayItem 创建
     */
    override val viewModel: ViewModel by viewModels(factoryProducer = {
        val item = arguments?.getParcelableValue() as FeedDisplayItem?
        ViewModel.ViewModelFactory(item!!)
    })

    /**
     * initViews binds this store to postStateSource under the view lifecycle; onPostClick then
     * calls dispatchLogin on it.
     */
    val controller: VideoPostStore = VideoPostStore()

    /**
     * Lazy because viewLifecycleOwner only exists after the view is created; touching this earlier
     * throws. It is built once per fragment instance, tied to the first view lifecycle owner it
     * sees.
     */
    val playerView: GarnoVexDelegate by lazy { GarnoVexDelegate(viewLifecycleOwner) }

    /**
     * An empty object, so every callback uses the interface's default bodies.
     */
    val playerActions: PlayerListener by lazy { object : PlayerListener {} }

    /**
     * `with` puts the delegate in scope, so its extension of the same name runs with this fragment
     * as the receiver.
     */
    override fun BaseDialogFragment.attachToFragment() {
        with(loginDelegate) { this@attachToFragment.attachToFragment() }
    }

    override fun Fragment.bindFragment() {
        with(extrasDelegate) { this@bindFragment.bindFragment() }
    }

    /**
     * 视图创建完成后的回调
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Both calls use this fragment as the implicit extension receiver and run before the
        // controller and views are set up.
        attachToFragment()
        bindFragment()
        // Observation is tied to the view lifecycle, so it stops when the view is destroyed and
        // not when the fragment is.
        controller.bind(this.viewLifecycleOwner, viewModel.postStateSource)
        // binding is a safe cast, so if it is null no tags, playback or thumbnails are set up.
        binding?.let { binding ->
            bindVideoTags(viewModel, binding.topicContainer)
            // Playback preloads, autoplays and starts muted with center scaling. pageName and
            // sourcePage fall back to empty strings when no event host is found.
            playerView.playVideo(
                model = viewModel.playerConfig,
                view = surfaceOf(binding),
                playerListener = playerActions,
                playerConfig = PlaybackOptions(preload = true, autoPlay = true, source = AudioPlayer.ScaleType.CENTER, muted = true),
                viewConfig = PlayerConfig(
                    pageName = findEventHostForFragment()?.title.orEmpty(),
                    sourcePage = (findEventHostForFragment()?.value2 as? EventModel)?.parentPage.orEmpty(),
                ),
            )
            // Thumbnails are built after playback is requested, from the ViewModel's current file
            // list.
            renderImageThumbnails(binding)
        }
    }

    override fun requireLogin(
        config: LoginConfig?,
        eventChannel: String?,
        callback: (Boolean) -> Unit,
    ) {
        // Forwarded unchanged, so the delegate decides when the callback runs and with what value.
        loginDelegate.requireLogin(config, eventChannel, callback)
    }

    public override val extras: Map<String, Any?>
        get() = extrasDelegate.extras

    override fun getLoginContext(): Context = loginDelegate.loginContext

    /**
     * 发布按钮点击：上报点击事件并调用发布接口
     *   - 成功：回到上一页后展示发布成功提示，并关闭当前页
     *   - 失败：提示错误信息
     */
    public fun onPostClick() {
        // Tracks the click with the feed id before any network work starts.
        Event("video_post_click", mapOf("video_id" to viewModel.feedId)).trackFragment(this)

        Logger.info("VideoPostFragment") {
            "【发布】点击发布按钮，videoId=${viewModel.feedId}"
        }

        // Launched in lifecycleScope, so the work is cancelled if the fragment is destroyed before
        // a result arrives.
        lifecycleScope.launch {
            // await suspends until the controller's deferred result completes, and the result
            // exposes isSuccess and exceptionOrNull.
            val result = controller.dispatchLogin(this@VideoPostFragment, this@VideoPostFragment).await()
            Logger.info("VideoPostFragment") {
                "【发布】服务端返回: ${if (result.isSuccess) "成功" else "失败"}"
            }
            if (result.isSuccess) {
                // 成功：回到上一页后展示发布成功 Toast，2 秒后触发评分检查
                onNextActivityResumed { activity ->
                    Logger.info("VideoPostFragment") {
                        "【发布】回到上一页，展示发布成功Toast，2秒后触发评分弹窗检查"
                    }
                    ResourceUtils.showToast(R.string.toast_post_succeed)
                    // The rating trigger runs 2000 ms after the toast. If the resumed activity has
                    // no window or decor view, only the toast is shown.
                    activity.window?.decorView?.postDelayed({
                        Logger.info("VideoPostFragment") {
                            "【发布】Toast消失，触发评分节点(NODE_POST)"
                        }
                        // Loads the first SettingApi implementation and marks the "post" trigger
                        // node on it.
                        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).markPraiseTriggerNode("post")
                    }, 2000L)
                    true
                }
                // Runs right after the callback is registered; the toast and trigger only happen
                // later, inside that callback.
                finishHostActivity()
            } else {
                // Shows the failure's exception, which may be null.
                ErrorToasts.showErrorMessage(result.exceptionOrNull())
            }
        }
    }

    /**
     * Yields null whenever the base binding is not this layout's binding type.
     */
    override val binding: DetailVideoPostFragmentBinding?
        get() = super.binding as? DetailVideoPostFragmentBinding

    public override val value2: EventModel?
        get() = extrasDelegate.value2

    override fun BaseActivity.attachToActivity() {
        with(loginDelegate) { this@attachToActivity.attachToActivity() }
    }

    public override val title: String
        get() = extrasDelegate.title

    override fun createBinding(view: View): DetailVideoPostFragmentBinding {
        val binding = DetailVideoPostFragmentBinding.bind(view)
        // With a lifecycle owner set, LiveData in the layout updates only while the view lifecycle
        // is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.uiState = viewModel
        // The fragment itself becomes the layout's viewModel variable, while the page ViewModel
        // goes in as uiState.
        binding.viewModel = this
        return binding
    }

    /** The page's player draws on the layout's surface, with its cover image. */
    private fun surfaceOf(binding: DetailVideoPostFragmentBinding): PlayerView = object : PlayerView {
        // Starts empty. bind, reset and setStateCallback below are no-ops, so player calls into
        // them have no effect.
        override val listeners: MutableList<PlayerView.PlayerViewListener> = mutableListOf()
        // Both getters read from binding on each access instead of caching the views.
        override val surfaceView: SurfaceView get() = binding.playerSurfaceView
        override val coverView: ImageView get() = binding.playIcon
        override fun bind(model: PlayerViewModel, viewConfig: PlayerConfig) {}
        override fun reset() {}
        override fun setStateCallback(callback: PlayerView.StateCallback) {}
    }

    public fun onBackClick() {
        finishHostActivity()
    }

    public fun onInfoClick() {
        // Shown on the child fragment manager, so the tips dialog belongs to this fragment.
        VideoPostTipsDialog.show(childFragmentManager)
    }

    /**
     * 展示原始素材图片缩略图，点击后进入大图预览
     */
    public fun renderImageThumbnails(binding: DetailVideoPostFragmentBinding) {
        val container: ViewGroup = binding.tagContainer
        // Clearing first means a repeat call replaces the thumbnails instead of adding more.
        container.removeAllViews()
        // originFiles re-reads the feed's file list on every access.
        val files: List<OriginFileBean> = viewModel.originFiles
        files.forEachIndexed { index, bean ->
            if (bean.url.length > 0) {
                val imageView = RoundCornerImageView(requireContext())
                // Each thumbnail is 48 dp square, with a 10 dp top margin and an 8 dp right
                // margin.
                val params = FlexboxLayout.LayoutParams(dpToPxRounded(48f), dpToPxRounded(48f))
                params.setMargins(0, dpToPxRounded(10f), dpToPxRounded(8f), 0)
                imageView.layoutParams = params
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                // All four corners get an 8 dp radius.
                imageView.setRadii(dpToPxExact(8f), dpToPxExact(8f), dpToPxExact(8f), dpToPxExact(8f))
                imageView.loadImage(bean.url)
                ViewUtils.setOnDebounceClickListener(imageView) {
                    // The preview list is built at tap time from the captured files, labelling
                    // each image by its referenceType.
                    requireContext().previewImages(
                        files.map { file -> ImageBean(file.url, ImageRefModeLabels.templateImageRefModeText(file.referenceType)) },
                        index,
                    )
                }
                container.addView(imageView)
            }
        }
    }

    override fun Fragment.bindVideoTags(model: ListContract.ListState, videoTagContainer: FlexboxLayout) {
        // Uses the same `with` forwarding as the attach methods, with this fragment as the
        // receiver.
        with(tagDelegate) { this@bindVideoTags.bindVideoTags(model, videoTagContainer) }
    }

    override fun DialogFragment.attachToDialog() {
        // Lets the login delegate attach to a dialog, with this fragment as the receiver.
        with(loginDelegate) { this@attachToDialog.attachToDialog() }
    }

    /**
     * ViewModel 类，由视频基础数据创建
     */
    public class ViewModel(displayItem: FeedDisplayItem) : StatefulViewModel(), ListContract.ListState, IVideoItem {
        /**
         * Built once from the display item; the like, favorite, post, id and key members all read
         * from it.
         */
        private val repository: VideoStateItemDelegate = VideoStateItemDelegate.from(displayItem)

        public override val postState: LiveData<VideoPostState>
            get() = repository.postState

        public override val likeState: LiveData<VideoLikeState>
            get() = repository.likeState

        public override val cardType: FeedType
            get() = repository.cardType

        override val displayItem: FeedDisplayItem = displayItem

        public override val favoriteState: LiveData<VideoFavoriteState>
            get() = repository.favoriteState

        override val id: Long
            get() = repository.id

        override fun itemKey(): String = repository.itemKey()

        public override val feedId: String
            get() = repository.feedId

        public override val postStateSource: MutableLiveData<StateWrapper<VideoPostState>>
            get() = repository.postStateSource

        public override val likeStateSource: MutableLiveData<StateWrapper<VideoLikeState>>
            get() = repository.likeStateSource

        public override val favoriteStateSource: MutableLiveData<StateWrapper<VideoFavoriteState>>
            get() = repository.favoriteStateSource

        /**
         * Converted once at construction and handed to the player in initViews.
         */
        val playerConfig: PlayerViewModel = displayItem.toVideoItem()

        val promptText: String = run {
            val p = displayItem.feed.getMediaPrompt()
            // A feed with an empty prompt shows the no-prompt string instead. For example, ""
            // becomes text_video_no_prompt.
            p.ifEmpty {
                getString(R.string.text_video_no_prompt)
            }
        }

        /**
         * A getter, so each access calls getFileList again.
         */
        val originFiles: List<OriginFileBean>
            get() = displayItem.feed.getFileList()

        val primaryText: String = displayItem.feed.feedMessage.message

        val secondaryText: String = displayItem.feed.feedMessage.messageDetail

        /**
         * Each tag is wrapped with the feed key, then tags whose kind is "preview" or "source" are
         * dropped. The list is fixed when the ViewModel is constructed.
         */
        override val tagItems: LiveData<List<VideoTagModel>> = MutableLiveData(
            displayItem.feed.getTags().map { tag ->
                VideoTagModel(displayItem.feedKey, tag)
            }.filter { it.kind != "preview" && it.kind != "source" }
        )

        class ViewModelFactory(private val displayItem: FeedDisplayItem) : ViewModelProvider.Factory {
            public override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
                // Returns this ViewModel whatever modelClass asks for, through an unchecked cast.
                return ViewModel(displayItem) as T
            }
        }
    }
}
