/*
 * Shows an audio preview item as a cover image with a play/pause button, and each holder drives
 * the shared PlayerManager directly. The binder only inflates the layout and hands its three
 * callbacks to every holder it creates. On each bind, a holder builds a PlaybackItem keyed by the
 * media id. It then compares that key with the player's current item to choose between stop,
 * resume and a fresh play. A player listener turns a stop of this holder's item into a completion
 * while isPlaybackActive is set. During playback, a 200ms ticker posted on the root view reports
 * position and duration.
 */
package creator.preview

import player.PlayerManager
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import playback.PlaybackItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.creator.databinding.MediaPreviewAudioItemBinding
import app.log2.Logger
import com.bumptech.glide.Glide
import com.pelneren.moss.business.creator.impl.R

/**
 * 媒体预览音频 item 的 binder：封面 + 播放按钮，播放控制由 holder 直接管理。
 */
class AudioPreviewBinder(
    private val onPlaybackChanged: ((Boolean) -> Unit)? = null,
    /** 进度回调：`(position, duration)`，仅在当前项播放时触发。 */
    private val onProgress: ((Long, Long) -> Unit)? = null,
    private val onComplete: (() -> Unit)? = null,
) : ItemBinder<MediaPreviewItem, AudioPreviewBinder.AudioPreviewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): AudioPreviewHolder {
        val binding = MediaPreviewAudioItemBinding.inflate(inflater, parent, false)
        // Every holder gets the same three callbacks, so all audio items report to the same
        // listeners.
        return AudioPreviewHolder(binding, onPlaybackChanged, onProgress, onComplete)
    }

    /**
     * Binding-scoped 负载：把 [MediaPreviewItem] 推进 binding 字段驱动布局显隐。
     */
    class AudioPreviewHolder(
        val binding: MediaPreviewAudioItemBinding,
        private val onPlaybackChanged: ((Boolean) -> Unit)?,
        private val onProgress: ((Long, Long) -> Unit)?,
        private val onComplete: (() -> Unit)?,
    ) : ItemViewHolder<MediaPreviewItem>(binding.root) {

        companion object {
            const val TAG = "AudioPreviewBinder"
        }

        /**
         * Built anew in setItem with the media id as key. While it is null, before the first bind,
         * toggling, stopIfCurrent and the ticker all return early.
         */
        private var currentItem: PlaybackItem? = null
        /**
         * Kept so stopProgressTicker can remove the exact runnable that is pending on the root
         * view.
         */
        private var progressRunnable: Runnable? = null
        /** 标记此 holder 是否处于播放状态，用于区分"stop"和"complete"。 */
        private var isPlaybackActive = false

        /**
         * Only a stop that arrives while this holder is active counts, and only when the stopped
         * key matches this holder's item, so another item stopping is ignored.
         */
        private val playerListener = object : PlayerManager.PlayerListener {
            override fun onPlayStateChanged(item: PlaybackItem?, isPlaying: Boolean) {
                // 当前项在本 holder 播放期间停止 → 视为播放完成
                if (!isPlaying && isPlaybackActive) {
                    val itemKey = item?.key
                    if (itemKey == currentItem?.key) {
                        // Posting defers finishPlayback to the view's queue. By the time it runs,
                        // a stop issued by togglePlayPause or stopIfCurrent has already cleared
                        // isPlaybackActive, so the guard in finishPlayback drops it and only a
                        // stop the holder did not issue is reported as completion.
                        binding.root.post {
                            finishPlayback(this@AudioPreviewHolder)
                        }
                    }
                }
            }
        }

        init {
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing before adding keeps the listener registered at most once, since
                    // setItem also adds it.
                    PlayerManager.removeListener(playerListener)
                    PlayerManager.addListener(playerListener)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // A detached holder receives no player state changes until it is attached or
                    // bound again.
                    PlayerManager.removeListener(playerListener)
                }
            })
        }

        override fun setItem(item: MediaPreviewItem) {
            super.setItem(item)
            binding.setMedia(item)
            binding.executePendingBindings()

            // 加载封面背景
            item.media.coverUrl?.takeIf { it.isNotEmpty() }?.let {
                // A null or empty coverUrl skips this branch and falls through to the run block
                // below.
                Glide.with(binding.background)
                    .load(it)
                    .centerCrop()
                    .placeholder(R.drawable.creator_preview_music_bg)
                    .into(binding.background)
            } ?: run {
                // Clearing cancels any load still pending from an earlier bind of this recycled
                // view, so an old cover cannot replace the placeholder later.
                Glide.with(binding.background).clear(binding.background)
                binding.background.setImageResource(R.drawable.creator_preview_music_bg)
            }

            // 先移除播放状态监听，绑定完成后重新注册
            PlayerManager.removeListener(playerListener)

            // 初始化播放状态
            isPlaybackActive = false
            // For example, mediaId 42 gives key "42". Resetting isPlaybackActive here means a
            // rebound holder starts inactive and shows the play icon even if the player is still
            // playing this key.
            currentItem = PlaybackItem(key = item.media.mediaId.toString(), uri = item.media.uri.toString())

            // 默认显示播放按钮
            binding.playButton.visibility = View.VISIBLE
            binding.playButton.setImageResource(R.drawable.creator_ic_play_circle)

            // 点击播放/暂停
            binding.playButton.setOnClickListener { togglePlayPause() }
            // A tap anywhere on the card acts like the play button.
            binding.root.setOnClickListener { togglePlayPause() }

            // 注册播放状态监听
            PlayerManager.addListener(playerListener)
        }

        /** 播放自然结束：复位播放状态，并通知外部进度到总时长。 */
        private fun finishPlayback(holder: AudioPreviewHolder) {
            // This guard makes the method run once per playback, even if several completions get
            // posted.
            if (!holder.isPlaybackActive) return
            holder.isPlaybackActive = false
            holder.setPlayPauseIcon(false)
            holder.binding.playButton.visibility = View.VISIBLE
            holder.onPlaybackChanged?.invoke(false)
            // If the duration is zero or less, no final progress is sent. With a duration of
            // 180000, onProgress receives (180000, 180000), so the progress reads as complete.
            val totalDuration = PlayerManager.duration()
            if (totalDuration > 0L) holder.onProgress?.invoke(totalDuration, totalDuration)
            // The ticker is stopped after the final report, so a later tick cannot overwrite the
            // full-duration progress.
            holder.stopProgressTicker()
        }

        /** 当前音频的总时长。 */
        fun currentDuration(): Long = PlayerManager.duration()

        /**
         * 若当前项正在播放则停止，并复位播放状态。
         */
        fun stopIfCurrent() {
            // This only acts when the player is playing this holder's key. If the same item is
            // paused, or another item is playing, nothing changes.
            val itemKey = currentItem?.key ?: return
            if (PlayerManager.isPlaying() && PlayerManager.currentItem()?.key == itemKey) {
                PlayerManager.stop()
                isPlaybackActive = false
                setPlayPauseIcon(false)
                binding.playButton.visibility = View.VISIBLE
                onPlaybackChanged?.invoke(false)
                stopProgressTicker()
            }
        }

        /** 启动当前项的播放。 */
        fun startPlayback() {
            // Any playback already running, even of another item, makes this a no-op, so this
            // method never interrupts other audio.
            if (PlayerManager.isPlaying()) return
            val item = currentItem ?: return
            isPlaybackActive = true
            // If the player already holds this key, it is resumed at its position; otherwise the
            // item is played from the start.
            if (PlayerManager.currentItem()?.key == item.key) {
                PlayerManager.resume()
            } else {
                PlayerManager.play(item)
            }
            setPlayPauseIcon(true)
            onPlaybackChanged?.invoke(true)
            startProgressTicker()
        }

        /** 跳转到指定播放位置。 */
        fun seekTo(position: Long) {
            // The seek goes straight to the player without checking that this holder's item is the
            // current one.
            PlayerManager.seekTo(position)
        }

        /**
         * 设置覆盖层（播放按钮）的可见性。
         *
         * 播放按钮仅在 ***已发起播放*** 时才响应显隐 —— 没点过播放的封面保持原样。
         *
         * @param visible `true` 显示，`false` 隐藏
         */
        fun setOverlayVisible(visible: Boolean) {
            Logger.debug(TAG) {
                "setOverlayVisible: visible=$visible, isPlaybackActive=$isPlaybackActive, playBtnVisibility=${binding.playButton.visibility}"
            }
            // A cover that never started playback keeps its button as it is. The button is only
            // hidden or shown after a play has begun.
            if (isPlaybackActive) {
                binding.playButton.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }

        /** 进度轮询：200ms 间隔，仅在 holder 为"当前 item"时运行。 */
        private fun startProgressTicker() {
            // Any earlier chain is cancelled first, so at most one ticker per holder is pending.
            stopProgressTicker()
            val runnable = object : Runnable {
                override fun run() {
                    val item = currentItem ?: return
                    // Once the player moves to another key, or the holder is rebound to another
                    // item, the chain ends here without posting again.
                    if (PlayerManager.currentItem()?.key != item.key) return
                    // While this item is paused, the ticker keeps polling every 200ms but reports
                    // nothing.
                    if (PlayerManager.isPlaying()) {
                        onProgress?.invoke(PlayerManager.position(), PlayerManager.duration())
                    }
                    binding.root.postDelayed(this, 200)
                }
            }
            progressRunnable = runnable
            // The first tick runs on the next pass of the view's queue, not after 200ms.
            binding.root.post(runnable)
        }

        private fun stopProgressTicker() {
            progressRunnable?.let { binding.root.removeCallbacks(it) }
            progressRunnable = null
        }

        /** 播放/暂停切换（由点击触发）。 */
        private fun togglePlayPause() {
            val item = currentItem ?: return
            val isPlaying = PlayerManager.isPlaying()
            val currentKey = PlayerManager.currentItem()?.key
            Logger.debug(TAG) { "togglePlayPause: isPlaying=$isPlaying, currentKey=$currentKey, dataKey=${item.key}, isPlaybackActive=$isPlaybackActive" }
            // There are three cases. If this key is playing, it is stopped. If this key is loaded
            // but not playing, it is resumed. Any other state starts this item with play.
            if (isPlaying && currentKey == item.key) {
                PlayerManager.stop()
                isPlaybackActive = false
                setPlayPauseIcon(false)
                binding.playButton.visibility = View.VISIBLE
                onPlaybackChanged?.invoke(false)
                stopProgressTicker()
            } else if (PlayerManager.currentItem()?.key == item.key) {
                // 播放器当前项已是本页内容，只需 resume
                isPlaybackActive = true
                PlayerManager.resume()
                setPlayPauseIcon(true)
                onPlaybackChanged?.invoke(true)
                startProgressTicker()
            } else {
                isPlaybackActive = true
                PlayerManager.play(item)
                setPlayPauseIcon(true)
                onPlaybackChanged?.invoke(true)
                startProgressTicker()
            }
        }

        /**
         * The pause icon shows while playing, and the play icon shows when stopped or paused.
         */
        private fun setPlayPauseIcon(playing: Boolean) {
            binding.playButton.setImageResource(
                if (playing) R.drawable.creator_ic_pause_circle
                else R.drawable.creator_ic_play_circle
            )
        }
    }
}
