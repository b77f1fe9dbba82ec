/*
 * Separates what a detail page's player reads, the Model's LiveData, from what the page asks of
 * it, the PlayerActions. initVideoPlayer ties the two together on a fragment before the other
 * actions are used.
 */
package app.feed.ui

import androidx.lifecycle.LiveData
import app.paging.BaseFragment
import app.status.Status2
import app.video.VideoModel
import app.video.model.PlayerViewModel
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.garnovex.widget.PlayerView

/** The video player of a detail page: the state it plays from, and what the page asks of it. */
interface VideoPlayerContract {
    interface Model {
        /** The item's load state; only a loaded item plays. */
        val status: LiveData<Status2>

        /** Whether the page is ready to play (shown and resumed). */
        val playbackReady: LiveData<Boolean>

        /**
         * The item currently shown, to be read with status when deciding what to play.
         */
        val currentItem: LiveData<FeedDisplayItem>

        /** The video to load into the cache ahead of playback while the page's view exists. */
        val preloadTask: LiveData<VideoModel?>

        /** The video the page plays; each value starts playing it. */
        val playerModel: LiveData<PlayerViewModel?>
    }

    interface PlayerActions {
        /**
         * This is called on the page's fragment with its model; the bind, unbind and active calls
         * below act on the player set up here.
         */
        fun BaseFragment.initVideoPlayer(model: Model)

        /**
         * Returns listeners to register on a PlayerView, as a list so several can be added at
         * once.
         */
        fun playerViewListeners(): List<PlayerView.PlayerViewListener>

        fun setTapCallback(callback: () -> Unit)

        fun unbindVideo()

        /**
         * Lets the page pause or resume playback, for example when it leaves or re-enters the
         * screen.
         */
        fun setPlayerActive(active: Boolean)

        fun bindVideo()
    }
}
