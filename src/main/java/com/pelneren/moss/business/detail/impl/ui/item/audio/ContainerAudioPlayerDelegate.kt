/*
 * Drives one AudioPlayer for whichever audio page item is current, and mirrors its state into
 * LiveData and into the owner view model. bindPager must run first: it stores the fragment and a
 * weak view-model reference and hooks view lifecycle events, which start playback on resume, pause
 * it on pause and tear everything down on destroy. playItem switches items by releasing the old
 * player. releasePlayer then builds a player on its first call and otherwise toggles pause and
 * play. Player callbacks and a coroutine loop push buffering, duration and position updates, while
 * seekActions pause playback during a seek and restart it afterwards.
 */
package com.pelneren.moss.business.detail.impl.ui.item.audio

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import player.AudioPlayer
import player.AudioPlayer.PlayerState
import com.pelneren.moss.business.detail.impl.ui.item.audio.DetailAudioPageFragment.Item
import video.detail.VideoDetailItemViewModel
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2
import app.feed3.getUriOrEmpty
import app.paging.BaseFragment
import app.log2.Logger
import player.PlayerListener
import app.video.VideoModel
import app.feed.ui.DialogContract
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A new player is only built while audioPlayer is null, so switching items relies on release
 * clearing it first.
 */
class ContainerAudioPlayerDelegate : AudioItemContract.AudioItemActions {

    companion object {
        private const val TAG = "ContainerAudioPlayer"
        /**
         * updateDuration does not pass on durations equal to this value or not above zero.
         */
        private const val UNSET_DURATION = -9223372036854775807L
        /**
         * Sampling period of the position loop: 100 ms gives ten position updates per second while
         * playing.
         */
        private const val POSITION_INTERVAL_MS = 100L
        /**
         * States in which refreshPlaybackState clears the title, but only when the player is also
         * not playing.
         */
        private val IDLE_STATES = setOf(PlayerState.End, PlayerState.Idle)
    }

    private var fragment: BaseFragment? = null
    /**
     * Held weakly so this delegate does not keep the owner view model alive. Every write goes
     * through get() and does nothing once the model is gone.
     */
    private var ownerRef: WeakReference<VideoDetailItemViewModel>? = null

    private var audioPlayer: AudioPlayer? = null
    private var currentItem: Item? = null
    /**
     * The position-polling coroutine. startPositionLoop cancels any previous job before it
     * launches a new one.
     */
    private var positionJob: Job? = null

    // Whether playback was running when a seek gesture started, so it resumes afterwards.
    private var playing = false

    /**
     * Exposed as the title through observeTitle. Null means nothing is playing, or the last
     * session ended or failed.
     */
    private val currentFeedId = MutableLiveData<String?>(null)
    private val playingState = MutableLiveData(false)
    private val bufferingState = MutableLiveData(false)

    override fun bindPager(fragment: BaseFragment, viewPager: SafeViewPager2, ownerViewModel: VideoDetailItemViewModel) {
        this.fragment = fragment
        ownerRef = WeakReference(ownerViewModel)

        // The observer is tied to the view lifecycle, so the view's ON_DESTROY releases the
        // player.
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            onLifecycleEvent(source, event)
        })
    }

    override fun getProgressState(): DialogContract.DialogActions = seekActions

    /**
     * Seek callbacks. dismiss records whether audio was playing and pauses it, and setLevel seeks
     * and resumes, so dismiss must come before setLevel for playback to restart.
     */
    private val seekActions: DialogContract.DialogActions = object : DialogContract.DialogActions {

        override fun select(i: Int) {
            // Scrubbing only moves the displayed position; the player is not seeked until
            // setLevel. Negative values show as 0.
            ownerRef?.get()?.position?.value = i.coerceAtLeast(0)
        }

        override fun dismiss() {
            audioPlayer?.run {
                // The position loop is stopped as well, so it cannot overwrite the position being
                // dragged.
                this@ContainerAudioPlayerDelegate.playing = isPlaying()
                if (this@ContainerAudioPlayerDelegate.playing) {
                    pause()
                    this@ContainerAudioPlayerDelegate.playingState.value = false
                }
                positionJob?.cancel()
                positionJob = null
            } ?: return
        }

        override fun setLevel(i: Int) {
            audioPlayer?.run {
                // The level is passed straight to the player as a position, in the same units the
                // position loop reads from getCurrentPosition.
                seekTo(i.toLong())
                ownerRef?.get()?.position?.value = i.coerceAtLeast(0)
                if (this@ContainerAudioPlayerDelegate.playing) {
                    // A player in Idle must be prepared again before play can start.
                    if (state == PlayerState.Idle) {
                        prepare()
                    }
                    play()
                    this@ContainerAudioPlayerDelegate.playingState.value = true
                    this@ContainerAudioPlayerDelegate.currentFeedId.value = currentItem?.feedDisplayItem?.feedKey
                    startPositionLoop()
                }
                // Reset so that a later setLevel without a preceding dismiss does not resume
                // playback.
                this@ContainerAudioPlayerDelegate.playing = false
            } ?: return
        }

    }

    override fun observePlaying(): LiveData<Boolean> {
        return playingState
    }

    override fun observeLoading(): LiveData<Boolean> {
        return bufferingState
    }

    override fun observeTitle(): LiveData<String?> {
        return currentFeedId
    }

    /**
     * An item with the same feed key only replaces the stored item and keeps the player and its
     * position. This also covers a null key while no item is set. Any other key releases the old
     * player, and onFragmentResumed starts the new one if the view is resumed.
     */
    override fun playItem(item: Item) {
        val newFeedId = item.feedDisplayItem.feedKey
        if (currentItem?.feedDisplayItem?.feedKey == newFeedId) {
            currentItem = item
            return
        }

        Logger.logDebug(TAG) { describeFeedChange(newFeedId) }

        release()
        currentItem = item
        onFragmentResumed()
    }

    /**
     * Works as a play/pause toggle. It builds and starts a player when none exists, pauses one
     * that is playing, and otherwise resumes it. It returns early without a current item, a
     * non-empty audio URL or a bound fragment.
     */
    override fun releasePlayer() {
        val item = currentItem
        if (item == null) {
            Logger.logWarn(TAG) { noCurrentItemMessage() }
            return
        }

        val audioUrl = item.feedDisplayItem.getUriOrEmpty().orEmpty()
        if (audioUrl.isEmpty()) {
            Logger.logError(TAG) { emptyUrlMessage(item) }
            return
        }

        val hostFragment = fragment ?: return
        val context = hostFragment.requireContext()
        val existingPlayer = audioPlayer

        if (existingPlayer == null) {
            // The listener captures this item, so its logs and title updates keep this feed key
            // for the player's whole life; playItem releases the player when the key changes.
            val player = AudioPlayer.Builder().build(context).also { newPlayer ->
                newPlayer.addListener(object : PlayerListener {
                    override fun onStateChanged(state: PlayerState) {
                        Logger.logInfo(TAG) { "audio state=$state, feedId=${item.feedDisplayItem.feedKey}" }
                        refreshPlaybackState(item.feedDisplayItem.feedKey)
                        val isBuffering = state == PlayerState.Buffering
                        bufferingState.value = isBuffering
                        ownerRef?.get()?.buffering?.value = isBuffering
                        // Ready triggers the duration read and the position loop. For a new
                        // player, playback was already requested through setPlayWhenReady.
                        if (state == PlayerState.Ready) {
                            updateDuration()
                            startPositionLoop()
                        }
                        if (state == PlayerState.End) {
                            stopPositionLoop()
                            // At End the displayed position returns to the start.
                            ownerRef?.get()?.position?.value = 0
                        }
                    }

                    override fun onError(error: String) {
                        Logger.logError(TAG) { "audio error=$error, feedId=${item.feedDisplayItem.feedKey}" }
                        playingState.value = false
                        currentFeedId.value = null
                        bufferingState.value = false
                        ownerRef?.get()?.buffering?.value = false
                        stopPositionLoop()
                    }
                })
                newPlayer.setModel(VideoModel(Uri.parse(audioUrl)))
                newPlayer.setPlayWhenReady(true)
                newPlayer.prepare()
                newPlayer.play()
            }
            audioPlayer = player
            // Title and playing flag are set right away, before the player reports any state.
            // onStateChanged later corrects them through refreshPlaybackState.
            currentFeedId.value = item.feedDisplayItem.feedKey
            playingState.value = true
            return
        }

        // Pausing also stops the position loop, so the last sampled position stays on screen.
        if (existingPlayer.isPlaying()) {
            existingPlayer.pause()
            playingState.value = false
            stopPositionLoop()
            return
        }

        // Reaching Idle means the player must be prepared again before play.
        if (existingPlayer.state == PlayerState.Idle) {
            existingPlayer.prepare()
        }
        existingPlayer.play()
        currentFeedId.value = item.feedDisplayItem.feedKey
        playingState.value = true
        startPositionLoop()
    }

    private fun describeFeedChange(newFeedId: String?): String {
        return "onCurrentPageChanged: newFeedId=$newFeedId, prev=${currentItem?.feedDisplayItem?.feedKey}"
    }

    private fun noCurrentItemMessage(): String {
        return "togglePlayCurrentAudio: no current item"
    }

    private fun emptyUrlMessage(item: Item): String {
        return "togglePlayCurrentAudio: empty audio url, feedId=${item.feedDisplayItem.feedKey}"
    }

    private fun onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> onFragmentResumed()
            Lifecycle.Event.ON_PAUSE -> onFragmentPaused()
            Lifecycle.Event.ON_DESTROY -> release()
            else -> Unit
        }
    }

    /**
     * Starts playback only when the view is at least RESUMED, an item is set and no player exists.
     * A player that already exists, for example one paused by onFragmentPaused, stays paused.
     */
    fun onFragmentResumed() {
        val owner = fragment?.viewLifecycleOwner ?: return
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        if (currentItem == null) {
            return
        }
        if (audioPlayer == null) {
            releasePlayer()
        }
    }

    fun onFragmentPaused() {
        // The flag is cleared and the loop is stopped even when no player exists.
        audioPlayer?.pause()
        playingState.value = false
        stopPositionLoop()
    }

    /**
     * Example: a player paused by the user in Ready keeps its title, while one that is not playing
     * in End or Idle clears it. A playing player sets the title to the given feed key.
     */
    private fun refreshPlaybackState(feedId: String?) {
        val player = audioPlayer ?: return
        val isPlaying = player.isPlaying()
        playingState.value = isPlaying
        if (isPlaying) {
            currentFeedId.value = feedId
        }
        if (!isPlaying && IDLE_STATES.contains(player.state)) {
            currentFeedId.value = null
        }
    }

    private fun updateDuration() {
        val player = audioPlayer ?: return
        // Example: a duration of 5000 is stored as 5000, while 0 or the unset value leaves the
        // previous duration in place. The Long is narrowed with toInt.
        val duration = player.getDuration().takeIf { it > 0L && it != UNSET_DURATION }
        if (duration != null) {
            ownerRef?.get()?.duration?.value = duration.toInt()
        }
    }

    private fun startPositionLoop() {
        val hostFragment = fragment ?: return
        val owner = hostFragment.viewLifecycleOwner ?: return
        positionJob?.cancel()
        // Launched in the view's lifecycleScope, so the loop is also cancelled when the view is
        // destroyed.
        positionJob = owner.lifecycleScope.launch {
            while (true) {
                if (!isActive) {
                    break
                }
                // The loop ends once release has cleared the player. A paused player keeps the
                // loop running but writes no position.
                val player = audioPlayer ?: break
                if (player.isPlaying()) {
                    ownerRef?.get()?.position?.value = player.getCurrentPosition().toInt().coerceAtLeast(0)
                }
                delay(POSITION_INTERVAL_MS)
            }
        }
    }

    private fun stopPositionLoop() {
        positionJob?.cancel()
        positionJob = null
    }

    /**
     * Tears down the player and resets all exposed state to idle values, including the owner's
     * position, duration and buffering. It may be called when no player exists.
     */
    private fun release() {
        stopPositionLoop()
        audioPlayer?.run {
            // Inside run this call resolves to the player's own release, not to this method.
            release()
        }
        audioPlayer = null
        playing = false
        playingState.value = false
        currentFeedId.value = null
        bufferingState.value = false
        ownerRef?.get()?.apply {
            position.value = 0
            duration.value = 0
            buffering.value = false
        }
    }

}
