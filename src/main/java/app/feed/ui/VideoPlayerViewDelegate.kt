/*
 * Connects a fragment's video screen to a player. initVideoPlayer stores the fragment and model,
 * wires callbacks for VideoDetailItemFragment, sets up the background blur and ties preload tasks
 * to the view lifecycle. bindVideo observes playerModel, and each emission passes through
 * startPlayback, which checks the model state, tracks an event and starts playback. The player and
 * its view are built on first use and cached per view lifecycle owner. initVideoPlayer must run
 * first, because every other method reads the lateinit fragment and model.
 */
package app.feed.ui

import android.content.Context
import android.os.Build
import android.view.SurfaceView
import android.view.TextureView
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import analytics.Event
import app.log2.Logger
import app.paging.BaseFragment
import app.status.Status2
import app.ui.context.findEventHostForFragment
import app.video.model.PlayerConfig
import app.video.model.PlayerViewModel
import app.video.model.PlaybackOptions
import app.video.model.SurfaceType
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.garnovex.widget.GarnoVexDelegate
import com.pelneren.moss.garnovex.widget.PlayerView
import com.pelneren.moss.garnovex.widget.PlayerView.PlayerViewListener
import detail.list.VideoListHandler
import eightbitlab.com.blurview.BlurView
import player.PlayerListener
import media.loader.VideoLoader
import player.AudioPlayer
import video.detail.VideoDetailItemFragment

class VideoPlayerViewDelegate : VideoPlayerContract.PlayerActions {
    /**
     * Set only by initVideoPlayer; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragment: BaseFragment
    /**
     * Runs on the first rendered frame, and only while isFragmentActive() is true. A later
     * setTapCallback replaces the one set in initVideoPlayer.
     */
    private var tapCallback: (() -> Unit)? = null
    /**
     * Runs right after the playVideo call returns, not on a player event.
     */
    private var finishCallback: (() -> Unit)? = null
    private lateinit var model: VideoPlayerContract.Model

    /**
     * Cache key: the view owner that boundGarnoVex and boundPlayerView were built for.
     */
    private var boundViewOwner: LifecycleOwner? = null
    private var boundGarnoVex: GarnoVexDelegate? = null
    private var boundPlayerView: PlayerView? = null

    /**
     * Compares owners by identity. If the view is recreated (owner A, then B), both caches are
     * cleared and rebuilt on next access. A null owner keeps the old cache.
     */
    private fun refreshForCurrentView() {
        val owner = fragment.viewLifecycleOwnerLiveData.value
        if (owner != null && owner !== boundViewOwner) {
            boundViewOwner = owner
            boundGarnoVex = null
            boundPlayerView = null
        }
    }

    /**
     * Lazily bound to the view lifecycle owner current at first use; a later view recreation
     * creates a new player for the new view.
     */
    private val garnoVex: GarnoVexDelegate
        get() {
            refreshForCurrentView()
            return boundGarnoVex ?: createPlayer().also { boundGarnoVex = it }
        }

    /**
     * Built on first access and then reused while the view lives, so fragment must already be set
     * and its view inflated; touching this before initVideoPlayer fails on the uninitialized lateinit.
     */
    private val playerView: PlayerView
        get() {
            refreshForCurrentView()
            return boundPlayerView ?: createPlayerView().also { boundPlayerView = it }
        }

    /**
     * A single instance, so unbindVideo can remove exactly the observer that bindVideo added.
     */
    private val modelObserver = Observer<PlayerViewModel?> {
        startPlayback(it)
    }

    private fun startPlayback(videoInfo: PlayerViewModel?) {
        val videoModel = videoInfo ?: return

        // Reads the current values once. A later change to status or playbackReady does not retry;
        // only a new playerModel emission does. playbackReady must be exactly true, so null or
        // false skips playback.
        if (model.status.value !is Status2.Success) return
        if (model.playbackReady.value != true) return

        val analytics = Event.sdkInitialized
        // video_id falls back to an empty string when there is no current item.
        val pageNameFormExtras = Event(
            "video_play", mutableMapOf<String, Any>(
                "video_id" to (model.currentItem.value?.feedKey ?: "")
            )
        )
        pageNameFormExtras.trackFragment(fragment)
        val options = PlaybackOptions(
            true, showControls = true, source = AudioPlayer.ScaleType.CENTER
        )
        // Both fields become empty strings when there is no event host or value2 is not an
        // EventModel.
        val playerConfig = PlayerConfig(
            pageName = fragment.findEventHostForFragment()?.title ?: "",
            sourcePage = (fragment.findEventHostForFragment()?.value2 as? EventModel)?.parentPage ?: ""
        )

        // On first playback this creates the player, then the view.
        garnoVex.playVideo(videoModel, playerView, options, playerConfig, object : PlayerListener {
            override fun onStateChanged(state: AudioPlayer.PlayerState) {
                super.onStateChanged(state)
            }

            override fun onFirstFrame() {
                super.onFirstFrame()
                if (fragment.isFragmentActive()) {
                    Logger.info("GarnoVex") {
                        "onFirstFrame: ${model.preloadTask.value}"
                    }
                    tapCallback?.invoke()
                }
            }
        })

        // For item fragments this calls onPlaybackStarted before any first frame arrives.
        finishCallback?.invoke()
    }

    /**
     * An extension on the fragment, so `this` is the fragment. Its view must already exist:
     * setupBlur looks up views, and viewLifecycleOwner throws while there is no view.
     */
    override fun BaseFragment.initVideoPlayer(model: VideoPlayerContract.Model) {
        this@VideoPlayerViewDelegate.fragment = this
        this@VideoPlayerViewDelegate.model = model
        // For other fragment types both callbacks stay null unless set through the setters.
        val itemFragment = this as? VideoDetailItemFragment
        if (itemFragment != null) {
            tapCallback = {
                (itemFragment.parentFragment as? VideoListHandler)?.onFirstFrameRendered()
            }
            finishCallback = {
                itemFragment.onPlaybackStarted()
            }
        }
        setupBlur(this)
        // Each non-null task is handed to VideoLoader; null emissions are ignored.
        model.preloadTask.observe(viewLifecycleOwner) { task ->
            if (task != null) {
                VideoLoader.load(task)
            }
        }
        // Cancels the preload that is current when the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                releasePreload()
            }
        })
    }

    override fun playerViewListeners(): List<PlayerViewListener> {
        // Builds the player view if it is not cached yet.
        return playerView.listeners
    }

    override fun setTapCallback(callback: () -> Unit) {
        tapCallback = callback
    }

    override fun unbindVideo() {
        // Stops playback triggers only; the preloadTask observer stays until the view is
        // destroyed.
        model.playerModel.removeObserver(modelObserver)
    }

    fun releasePreload() {
        // Cancels only the task held now. With no task this does nothing.
        val task = model.preloadTask.value
        if (task != null) {
            VideoLoader.cancel(task)
        }
    }

    override fun setPlayerActive(active: Boolean) {
        // Creates the player if needed. A null inner player makes this a no-op.
        garnoVex.player?.setPlayWhenReady(active)
    }

    fun setFinishCallback(callback: () -> Unit) {
        finishCallback = callback
    }

    override fun bindVideo() {
        // LiveData delivers its current value once the owner is started, so playback can begin
        // right after binding.
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        model.playerModel.observe(viewLifecycleOwner, modelObserver)
    }

    fun setupBlur(target: BaseFragment) {
        // Returns quietly if any of the three views is missing, leaving blur and clipping unset.
        val blurView = target.view?.findViewById<BlurView>(R.id.blurBgIv) ?: return
        val blurSource = target.view?.findViewById<ViewGroup>(R.id.blurBackgroundSource) ?: return
        val detailRoot = target.view?.findViewById<ViewGroup>(R.id.detailRoot) ?: return
        // API 31 and above use the system blur algorithm, older versions the compat one
        blurView.setupWith(
            blurSource,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) RenderEffectBlur() else RenderScriptBlur(target.requireContext())
        ).setBlurRadius(25f)
        // Clips detailRoot's children to the outline of its background drawable.
        detailRoot.outlineProvider = ViewOutlineProvider.BACKGROUND
        detailRoot.clipToOutline = true
    }

    /**
     * Any exception here falls back to a placeholder view.
     */
    private fun createPlayerView(): PlayerView = try {
        val foundTextureView = fragment.view?.findViewById<TextureView>(R.id.playerSurfaceView)
        val foundCoverView = fragment.view?.findViewById<ImageView>(R.id.playerCoverView)

        object : PlayerView {
            // Throws NullPointerException when the layout lacks this view.
            override val textureView: TextureView = foundTextureView!!
            override val coverView: ImageView = foundCoverView!!
            // A fresh list per view; playerViewListeners returns it.
            override val listeners: MutableList<PlayerViewListener> = mutableListOf()
            override val surfaceContext: Context
                get() = super.surfaceContext
            override val surfaceType: SurfaceType
                get() = super.surfaceType
            override val surfaceView: SurfaceView?
                get() = super.surfaceView

            override fun addListener(listener: PlayerViewListener) {
                super.addListener(listener)
            }

            override fun bind(
                model: PlayerViewModel, viewConfig: PlayerConfig
            ) {
            }

            override fun removeListener(listener: PlayerViewListener) {
                super.removeListener(listener)
            }

            override fun reset() {
            }

            override fun setStateCallback(callback: PlayerView.StateCallback) {
            }
        }
    } catch (e: Exception) {
        // The failure is logged and the host activity finished. The placeholder is cached like a
        // normal view until the owner changes.
        Logger.error(TAG) {
            "playerView init failed, finishing activity: ${e.message}"
        }
        fragment.finishHostActivity()
        // Placeholder view without surface or cover, used while the host is finishing
        object : PlayerView {
            override val textureView: TextureView?
                get() = super.textureView
            override val coverView: ImageView? = null
            override val listeners: MutableList<PlayerViewListener> = mutableListOf()
            override val surfaceContext: Context
                get() = super.surfaceContext
            override val surfaceType: SurfaceType
                get() = super.surfaceType
            override val surfaceView: SurfaceView?
                get() = super.surfaceView

            override fun addListener(listener: PlayerViewListener) {
                super.addListener(listener)
            }

            override fun bind(
                model: PlayerViewModel, viewConfig: PlayerConfig
            ) {
            }

            override fun removeListener(listener: PlayerViewListener) {
                super.removeListener(listener)
            }

            override fun reset() {
            }

            override fun setStateCallback(callback: PlayerView.StateCallback) {
            }
        }
    }


    /**
     * Takes the view lifecycle owner, so the fragment's view must exist at first use of garnoVex.
     */
    private fun createPlayer(): GarnoVexDelegate {
        // A new delegate per view owner; refreshForCurrentView discards the previous one on view
        // recreation.
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        return GarnoVexDelegate(viewLifecycleOwner)
    }

    companion object {
        /**
         * Log tag for the player view failure message.
         */
        const val TAG = "VideoPlayerViewDelegate"
    }
}
