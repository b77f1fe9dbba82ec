/*
 * Shows one video feed whose VideoFeedConfig travels in the fragment arguments. The config is read
 * lazily and feeds both the view model factory and the page name, so it must be in the bundle
 * before either is touched. One ImpressionManager is shared by both card binders and the list
 * view, so every card reports to the same tracker.
 */
package feed.list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ids.ImpressionManager
import app.list.BaseListFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.feed.api.VideoFeedConfig
import com.pelneren.moss.business.feed.impl.R
import androidx.viewbinding.ViewBinding
import feed.databinding.FeedVideoFragmentBinding

/**
 * A video feed as its config asks (startIndex 1 featured, 2 posted, 3 liked): VideoFeedModel's
 * pages in two staggered columns, agent template cards on the agent tab and video cards elsewhere.
 */
class VideoFeedFragment : BaseListFragment() {

    companion object {
        private const val CONFIG_KEY = "video_feed_config"

        /**
         * The only shown way to put the config where videoFeedConfig looks for it.
         */
        fun newInstance(videoFeedConfig: VideoFeedConfig): VideoFeedFragment = VideoFeedFragment().apply {
            arguments = bundleOf(CONFIG_KEY to videoFeedConfig)
        }
    }

    private val videoFeedConfig: VideoFeedConfig by lazy {
        // A fragment built without arguments fails in requireArguments, and one without this key
        // fails in requireNotNull, both on first use.
        requireNotNull(requireArguments().getParcelable(CONFIG_KEY, VideoFeedConfig::class.java))
    }

    override val viewModel: VideoFeedModel by viewModels { VideoFeedModel.ViewModelFactory(videoFeedConfig) }

    override val pageName: String
        get() = videoFeedConfig.pageName

    override val layoutId: Int = R.layout.feed_video_fragment

    /** A pull on the refresh layout reloads the list from its first page. */
    override fun createBinding(view: View): ViewBinding = FeedVideoFragmentBinding.bind(view).also { binding ->
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh(true); it.finishRefresh() }
    }

    private val impressionManager by lazy { ImpressionManager(this) }

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

    override fun setUpAdapter(adapter: MultiTypeAdapter) {
        // Registering again (a new view of the same model) replaces the binders of the old view.
        adapter.register(VideoItemBinder.VideoItem::class.java, VideoItemBinder(impressionManager))
        adapter.register(AgentVideoItemBinder.VideoItem::class.java, AgentVideoItemBinder(impressionManager))
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // The view model joins the event bus before the base set-up runs, so it is registered by
        // the time that set-up starts.
        viewModel.registerEventBus()
        super.initViews(view, savedInstanceState)
        // Runs after super.initViews; if recyclerView is still null then, no impressions are
        // tracked.
        recyclerView?.let(impressionManager::attachRecyclerView)
    }
}
