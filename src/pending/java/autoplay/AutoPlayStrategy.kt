/*
 * Chooses which list row plays video automatically and drives a GarnoVexDelegate player for it.
 * attach must run first: it stores the fragment and list, then calls refreshPlayback when
 * scrolling stops and, after a delay, when the list reports a HintState. refreshPlayback keeps the
 * current item while it stays visible enough, or walks the visible range to pick the next item,
 * and playItem records that item before startPlay hands it to the player. Errors and playback end
 * from the player feed back into refreshPlayback, so playback moves down the visible rows on its
 * own.
 */
package autoplay

import analytics.Event
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common3.intOrDefault
import app.list.BaseListFragment
import app.list.HintState
import app.log2.Logger
import app.paging.BaseDialogFragment
import app.ui.context.findEventHostForFragment
import app.video.model.PlaybackOptions
import app.video.model.PlayerConfig
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.util.ViewUtils
import com.pelneren.moss.common.util.isFragmentInactive
import com.pelneren.moss.garnovex.widget.GarnoVexDelegate
import audio.AudioPlayer
import ui.adapter.DebugAdapter
import playback.PlayerListener

/**
 * Plays the first visible list item that has not been played yet; once every visible item
 * has played, the played list is cleared and playback starts over from the first one.
 */
class AutoPlayStrategy : PlayStrategy {

    companion object {
        const val TAG = "AutoPlayStrategy"
    }

    /**
     * Set only in attach; any use before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var fragment: BaseDialogFragment
    /**
     * Items started since the last clear, matched with equals, so an equal item from a reloaded
     * list also counts as played.
     */
    private val playedItems = mutableListOf<PlayItem>()
    private var currentItem: PlayItem? = null
    /**
     * Built on first use, which reads fragment, so attach must have run before the first play or
     * stop.
     */
    private val playerController by lazy { GarnoVexDelegate(fragment) }

    private fun getAdapterItems(recyclerView: RecyclerView) = (recyclerView.adapter as? DebugAdapter<*>)?.currentItems()

    /**
     * Returns without playing if the row has no Placement holder, the fragment is inactive or the
     * item has no video model. playItem has already stored the item as current and played by then.
     */
    fun startPlay(item: PlayItem, target: Placement?) {
        target ?: return
        if (fragment.isFragmentInactive()) {
            return
        }
        val viewModel = item.videoModel() ?: return
        playerController.playVideo(
            model = viewModel,
            target = target.playerContainer(),
            options = PlaybackOptions(
                source = AudioPlayer.ScaleType.CENTER_CROP,
                fullscreen = true,
                preload = true
            ),
            config = PlayerConfig(
                pageName = fragment.findEventHostForFragment()?.pageName ?: "",
                sourcePage = (fragment.findEventHostForFragment()?.value2 as? EventModel)?.parentPage ?: "",
            ),
            listener = object : PlayerListener {
                // Moves on only while the fragment is visible and resumed; otherwise the failed
                // item stays current.
                override fun onError(error: String) {
                    Logger.logInfo(TAG) { "onError: $error" }
                    if (fragment.isVisible) {
                        if (fragment.isResumed) {
                            refreshPlayback(true, false)
                        }
                    }
                }

                override fun onStateChanged(state: AudioPlayer.State) {
                    Logger.logInfo(TAG) { "onStateChanged: $state" }
                    when (state) {
                        // Finished playback clears the current item and picks the next unplayed
                        // visible one.
                        AudioPlayer.State.End -> {
                            refreshPlayback(true, false)
                        }

                        AudioPlayer.State.Ready -> {
                            // Sent once the player is Ready, with an empty video_id when the item
                            // has no identifier.
                            Event("video_play", mapOf("video_id" to (item.videoModel()?.videoInfo?.videoIdentifier ?: ""))).send(fragment)
                        }

                        else -> {}
                    }
                }
            }
        )
    }

    fun stopPlayback() {
        playerController.releasePlayer()
    }

    /**
     * Must run before any other call, since it initializes the lateinit fields used everywhere
     * else.
     */
    override fun BaseListFragment.attach(recyclerView: RecyclerView) {
        this@AutoPlayStrategy.fragment = this
        this@AutoPlayStrategy.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Posted rather than run directly, so the check runs on a later pass of the UI
                    // thread's message queue.
                    recyclerView.post { refreshPlayback(false, false) }
                } else {
                    // While dragging or settling, playback stops as soon as the current row drops
                    // below the visibility threshold.
                    if (currentItem != null) {
                        if (!isCurrentItemVisible()) {
                            currentItem = null
                            stopPlayback()
                        }
                    }
                }
            }
        })
        listViewModel().listState().observe(this) {
            when(it) {
                is HintState -> {
                    // Clears both the current item and the played list, so playback restarts from
                    // the first visible row after 300 ms.
                    recyclerView.postDelayed({ refreshPlayback(true, true) }, 300)
                }
                else -> {}
            }
        }
    }

    /**
     * Finds the current item's adapter index by equality and requires its bound row to be at least
     * 75 percent visible by ViewUtils.visiblePercent.
     */
    private fun isCurrentItemVisible(): Boolean {
        val current = currentItem ?: return false
        val index = getAdapterItems(recyclerView)?.indexOfFirst { it == current } ?: -1
        if (index == -1) {
            return false
        }
        val holder = recyclerView.findViewHolderForAdapterPosition(index)
        return holder?.itemView?.let { ViewUtils.visiblePercent(it) }.intOrDefault() >= 75
    }

    /**
     * Any layout manager other than the two handled yields -1 to -1, so refreshPlayback plays
     * nothing.
     */
    private fun getVisibleRange(recyclerView: RecyclerView): Pair<Int, Int> {
        val lm = recyclerView.layoutManager
        return when (lm) {
            is LinearLayoutManager -> {
                lm.u2() to lm.z2()
            }

            is StaggeredGridLayoutManager -> {
                // Only the first two span entries are read. For example, [-1, 3] gives 3 and [2,
                // 4] gives 2.
                val array = lm.findFirstCompletelyVisibleItemPositions(null)
                Logger.logInfo(TAG) { "first complete visible positions: ${array.getOrNull(0)}, ${array.getOrNull(1)}" }
                val first = if (array[0] == -1) {
                    array[1]
                } else if (array[1] == -1) {
                    array[0]
                } else {
                    minOf(array[0], array[1])
                }
                val array2 = lm.findLastCompletelyVisibleItemPositions(null)
                Logger.logInfo(TAG) { "last complete visible positions: ${array2.getOrNull(0)}, ${array2.getOrNull(1)}" }
                // For example, [7, 8] gives 8.
                val last = maxOf(array2[0], array2[1])
                first to last
            }

            else -> -1 to -1
        }
    }

    /**
     * clearCur stops the player and forgets the current item. clearList forgets every played item.
     */
    private fun refreshPlayback(clearCur: Boolean, clearList: Boolean) {
        Logger.logInfo(TAG) { "findOneToPlay clearCur: $clearCur, clearList: $clearList" }
        if (clearCur) {
            currentItem = null
            stopPlayback()
        }
        if (clearList) {
            playedItems.clear()
        }
        if (currentItem != null) {
            if (isCurrentItemVisible()) {
                Logger.logInfo(TAG) { "curPlayingItem is visible, return" }
                return
            } else {
                // The current item is only forgotten here; the player is not released before the
                // next item starts.
                currentItem = null
            }
        }
        val (firstIndex, lastIndex) = getVisibleRange(recyclerView)
        if (firstIndex == -1 || lastIndex == -1) {
            Logger.logInfo(TAG) { "no visible item, return, firstIndex: $firstIndex, lastIndex: $lastIndex" }
            return
        }
        // Rows that are not PlayItem are skipped. The first unplayed PlayItem starts, and the
        // search ends there.
        for (i in firstIndex..lastIndex) {
            (getAdapterItems(recyclerView)?.getOrNull(i) as? PlayItem)?.let {
                if (!playedItems.contains(it)) {
                    playItem(it, i)
                    return
                }
            }
        }
        Logger.logInfo(TAG) { "find nothing, clear list and play $firstIndex" }
        // Every visible PlayItem has played. For example, with range 2..4 the list is cleared and
        // the first PlayItem from index 2 onward starts again.
        playedItems.clear()
        for (i in firstIndex..lastIndex) {
            val item = getAdapterItems(recyclerView)?.getOrNull(i) as? PlayItem ?: continue
            playItem(item, i)
            break
        }
    }

    private fun playItem(item: PlayItem, index: Int) {
        playedItems += item
        currentItem = item
        Logger.logInfo(TAG) { "do playVideo index: $index" }
        startPlay(
            item,
            recyclerView.findViewHolderForAdapterPosition(index) as? Placement
        )
    }
}
