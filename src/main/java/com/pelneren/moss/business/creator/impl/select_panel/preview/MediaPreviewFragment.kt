/*
 * Shows a full-screen, horizontally paged preview of image, video and audio items taken from the
 * data provider on MediaPreviewActivity, with an overlay of close, save and change or trim
 * controls plus a seek slider. Pages are bound by three binders chosen per item kind. Their
 * callbacks feed playing state and progress back into isPlaying, the overlay and the slider. The
 * fragment reaches each page's view holder through the pager's inner RecyclerView to start, pause,
 * seek or release playback. Page changes stop the old page, reset the slider, poll for the new
 * duration, ask for more items near either end and auto-play audio or video. Trim and image-change
 * results replace the item in mediaItems, refresh the adapter and are reported through
 * MediaPreviewActivity.changeConfig.
 */
package com.pelneren.moss.business.creator.impl.select_panel.preview

import ui.adapter.DebugAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import annotations.ClaymoreServiceLoader
import appenv.AppContext
import app.paging.BaseDialogFragment
import androidx.viewbinding.ViewBinding
import mediapreview.MediaPreviewChangeConfig
import androidx.core.graphics.ColorUtils
import com.litao.slider.NiftySlider
import com.pelneren.moss.business.creator.api.bean.ImageMediaConfig
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimResult
import com.pelneren.moss.business.creator.api.bean.trim.MediaType
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.getString as resString
import com.pelneren.moss.common.util.setDebouncedClickListener as setClickListener
import com.pelneren.moss.common.util.setTopInset
import com.pelneren.moss.common.util.ResourceUtils.statusBarHeight
import com.pelneren.moss.common.util.showToast as toast
import app.creator.databinding.MediaPreviewFragmentBinding
import creatorpanel.CreatorPanel
import app.log2.Logger
import app.media.MediaItem
import player.PlayerManager
import creator.preview.AudioPreviewBinder
import creator.preview.AudioPreviewBinder.AudioPreviewHolder as AudioViewHolder
import creator.preview.ImagePreviewBinder
import creator.preview.MediaPreviewItem
import creator.preview.VideoPreviewBinder
import creator.preview.VideoPreviewBinder.VideoViewHolder
import app.common3.dpToPx

/**
 * Keeps its own copy of the items in mediaItems. currentIndex, pendingTrimIndex and adapter
 * positions all index into that list, so any insertion at the front must shift them.
 */
class MediaPreviewFragment : BaseDialogFragment() {

    private val mediaItems = mutableListOf<MediaItem>()
    /**
     * Index of the page shown. It is updated in onPageSelected and shifted when older items are
     * prepended.
     */
    private var currentIndex = 0
    /**
     * While true, loadMoreIfNeeded starts no new request; each loadMore callback clears it.
     */
    private var isLoadingMore = false
    /**
     * Tracks whether pageContainer and bottomBar are shown; toggleOverlay reads it to choose
     * between show and hide.
     */
    private var isOverlayVisible = true
    /**
     * True while the slider is being dragged, so updateSliderProgress ignores player progress and
     * does not move the thumb under the finger.
     */
    private var isSeeking = false
    /**
     * Last playing state reported by the audio or video binder; auto-hide is scheduled only while
     * it is true.
     */
    private var isPlaying = false
    /**
     * Index of the item being trimmed, or -1 when none. It is kept apart from currentIndex because
     * the trim result arrives later, and it is shifted along with currentIndex when older items
     * are prepended.
     */
    private var pendingTrimIndex = -1

    /**
     * Pager adapter; its binders and the kind-based linker are registered in setupPager.
     */
    private val mediaAdapter by lazy { DebugAdapter() }
    private val audioAdapter by lazy { 
        // Playing hides the overlay and pausing shows it. Progress drives the slider, and
        // completion toggles the overlay.
        AudioPreviewBinder(
            onPlaybackChanged = { isPlaying ->
                Logger.debug(TAG) { "audio onPlayStateChanged: isPlaying=$isPlaying" }
                this@MediaPreviewFragment.isPlaying = isPlaying
                if (isPlaying) hideOverlay() else showOverlay()
            },
            onProgress = { current, duration ->
                updateSliderProgress(current, duration)
            },
            onComplete = { toggleOverlay() }
        ) 
    }
    /**
     * Video callbacks mirror the audio ones, except that a tap on the preview toggles the overlay.
     */
    private val videoAdapter by lazy {
        VideoPreviewBinder(
            onPlayingChanged = { isPlaying ->
                this@MediaPreviewFragment.isPlaying = isPlaying
                if (isPlaying) hideOverlay() else showOverlay()
            },
            onProgressChanged = { current, duration ->
                updateSliderProgress(current, duration)
            },
            onPreviewClick = { toggleOverlay() }
        )
    }
    /**
     * Binder for image pages. A tap toggles the overlay, which on image pages can only show it.
     */
    private val placeholderHolder by lazy { ImagePreviewBinder(viewLifecycleOwner) { toggleOverlay() } }
    /**
     * Pending PlaybackProgressPoller posted on the pager. It is removed before a new one is
     * scheduled and in onDestroyView.
     */
    private var progressRunnable: Runnable? = null

    /**
     * Pending auto-hide callback posted on the binding root, or null when none is pending.
     */
    private var hideOverlayRunnable: Runnable? = null

    override val layoutId: Int = R.layout.creator_media_preview_fragment

    override val binding: MediaPreviewFragmentBinding?
        get() = super.binding as? MediaPreviewFragmentBinding

    /**
     * Sets the fragment as previewListener of the data-binding layout and runs pending bindings at
     * once, so bound values are applied right away.
     */
    override fun createBinding(contentView: View): ViewBinding {
        return MediaPreviewFragmentBinding.bind(contentView).apply {
            lifecycleOwner = viewLifecycleOwner
            previewListener = this@MediaPreviewFragment
            executePendingBindings()
        }
    }

    /**
     * On image pages the overlay can only be shown, since hideOverlay refuses images. Audio and
     * video pages flip between shown and hidden.
     */
    private fun toggleOverlay() {
        Logger.debug(TAG) { "toggleOverlay: isOverlayVisible=$isOverlayVisible" }
        val item = mediaItems.getOrNull(currentIndex)
        val isImageItem = item?.isImage == true

        if (isImageItem) {
            // Images keep their overlay; a tap only brings it back
            if (!isOverlayVisible) {
                showOverlay()
            }
        } else {
            if (isOverlayVisible) {
                hideOverlay()
            } else {
                showOverlay()
            }
        }
    }

    /**
     * Also shows the page's own play controls and restarts the auto-hide timer, which takes effect
     * only while media is playing.
     */
    private fun showOverlay() {
        Logger.debug(TAG) { "showOverlay" }
        isOverlayVisible = true
        binding?.pageContainer?.visibility = View.VISIBLE
        binding?.bottomBar?.visibility = View.VISIBLE
        syncPlayBtnWithOverlay(true)
        scheduleAutoHideOverlay()
    }

    /**
     * The early return keeps the controls up on image pages. Hiding also cancels any pending
     * auto-hide.
     */
    private fun hideOverlay() {
        if (mediaItems.getOrNull(currentIndex)?.isImage == true) return
        isOverlayVisible = false
        binding?.pageContainer?.visibility = View.GONE
        binding?.bottomBar?.visibility = View.GONE
        syncPlayBtnWithOverlay(false)
        cancelAutoHideOverlay()
    }

    /**
     * Runs after each page change. On image pages it forces the overlay visible and cancels
     * auto-hide; on other pages it does nothing, so the overlay keeps its previous state.
     */
    private fun showImageOverlay() {
        val item = mediaItems.getOrNull(currentIndex) ?: return
        if (!item.isImage) return
        isOverlayVisible = true
        binding?.pageContainer?.visibility = View.VISIBLE
        binding?.bottomBar?.visibility = View.VISIBLE
        cancelAutoHideOverlay()
    }

    /**
     * The pager's first child is cast to its RecyclerView to find the current page's view holder.
     * If the holder is not laid out yet or is an image page, nothing changes.
     */
    private fun syncPlayBtnWithOverlay(visible: Boolean) {
        val recyclerView = binding?.pager?.getChildAt(0) as? RecyclerView ?: return
        val vh = recyclerView.findViewHolderForAdapterPosition(currentIndex)
        Logger.debug(TAG) { "syncPlayBtnWithOverlay: visible=$visible, viewHolder=${vh?.javaClass?.simpleName}" }
        when (vh) {
            is VideoViewHolder -> vh.setControlsVisible(visible)
            is AudioViewHolder -> vh.setOverlayVisible(visible)
        }
    }

    /**
     * Removes the callback from the same view it was posted on, the binding root.
     */
    private fun cancelAutoHideOverlay() {
        hideOverlayRunnable?.let {
            binding?.root?.removeCallbacks(it)
        }
        hideOverlayRunnable = null
    }

    /**
     * Example: after showOverlay while a video plays, the overlay hides again 3000 ms later unless
     * a tap, seek or page change cancels it first. While paused, the overlay stays up.
     */
    private fun scheduleAutoHideOverlay() {
        cancelAutoHideOverlay()
        if (!isPlaying) return
        hideOverlayRunnable = Runnable { hideOverlay() }
        binding?.root?.postDelayed(hideOverlayRunnable!!, AUTO_HIDE_DELAY)
    }

    /**
     * Progress is a percent from 0 to 100: 15000 ms played of 60000 ms gives 25.0. A zero duration
     * would divide by zero, and updates during a drag would fight the user, so both are skipped.
     */
    private fun updateSliderProgress(current: Long, duration: Long) {
        if (duration <= 0 || isSeeking) return
        val progress = (current.toFloat() / duration.toFloat() * 100)
        binding?.slider?.setValue(progress, false)
        binding?.counter?.text = formatTime(current)
        binding?.hintView?.text = formatTime(duration)
    }

    /**
     * Formats whole seconds as mm:ss with no hour field: 125000 ms gives 02:05, and 3700000 ms
     * gives 61:40.
     */
    private fun formatTime(ms: Long): String {
        val totalSeconds = ms / 1000
        return String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }

    /**
     * Reads shared state from MediaPreviewActivity. Without a data provider, or with no items, the
     * host activity is finished before any view is set up. setupPager comes last and relies on
     * mediaItems being non-empty.
     */
    override fun initViews(contentView: View, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        val dataProvider = MediaPreviewActivity.dataProvider
        val singleSelectListener = MediaPreviewActivity.singleSelectCallback
        val checkEnabled = MediaPreviewActivity.checkEnabled
        val changeConfig = MediaPreviewActivity.changeConfig
        if (dataProvider == null) {
            finishHostActivity()
            return
        }
        val initialIndex = arguments?.getInt(KEY_INDEX, 0) ?: 0
        mediaItems.clear()
        mediaItems.addAll(dataProvider.getItems())

        if (mediaItems.isEmpty()) {
            finishHostActivity()
            return
        }
        setupBottomBar()
        setupCloseButton()
        setupSaveButton(checkEnabled, singleSelectListener)
        setupChangeButton(changeConfig)
        setupBackgrounds()
        setupSlider()
        setupPager(initialIndex, dataProvider)
    }

    /**
     * Drops the poller and auto-hide callbacks so they cannot fire later, pauses the current page,
     * then releases every player through PlayerManager before the base cleanup.
     */
    override fun onDestroyView() {
        progressRunnable?.let { binding?.pager?.removeCallbacks(it) }
        progressRunnable = null
        cancelAutoHideOverlay()
        stopPlaybackAt(currentIndex)
        reportPreviewClosed()
        super.onDestroyView()
    }

    /**
     * Stops the current page whenever the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        stopPlaybackAt(currentIndex)
    }

    /**
     * Both pageContainer and thumbnailStrip are pushed below the status bar; the strip gets an
     * extra 6 dp.
     */
    private fun setupBottomBar() {
        binding?.pageContainer?.setTopInset(
            statusBarHeight(AppContext.get().context)
        )
        binding?.thumbnailStrip?.setTopInset(statusBarHeight(AppContext.get().context) + dpToPx(6f))
    }

    private fun setupCloseButton() {
        binding?.closeIcon?.setClickListener {
            closePreview()
        }
    }

    /**
     * Save is enabled per checkEnabled and hidden when there is no single-select listener. A click
     * passes the current item, if any, to the listener and then finishes the host activity.
     */
    private fun setupSaveButton(
        checkEnabled: Boolean,
        singleSelectListener: ((MediaItem) -> Unit)?
    ) {
        binding?.saveButton?.isEnabled = checkEnabled
        if (singleSelectListener == null) {
            binding?.saveButton?.isVisible = false
        }
        binding?.saveButton?.setClickListener {
            val current = mediaItems.getOrNull(currentIndex)
            if (current != null) {
                singleSelectListener?.invoke(current)
            }
            finishHostActivity()
        }
    }

    /**
     * thumbnailStrip acts as the change or trim button; it gets a click listener only when a
     * change config exists.
     */
    private fun setupChangeButton(changeConfig: MediaPreviewChangeConfig?) {
        if (changeConfig != null) {
            binding?.thumbnailStrip?.setClickListener {
                handleTrimClick(changeConfig)
            }
        }
    }

    /**
     * Audio or video is trimmed only when onMediaClipped is set, while images open the picker for
     * a replacement. Any other case does nothing.
     */
    private fun handleTrimClick(changeConfig: MediaPreviewChangeConfig) {
        val item = mediaItems.getOrNull(currentIndex) ?: return
        when {
            (item.isVideo || item.isAudio) && changeConfig.onMediaClipped != null -> {
                launchClip(changeConfig, item, item.isVideo)
            }

            item.isImage -> {
                launchMediaPicker(changeConfig)
            }
        }
    }

    /**
     * Duration comes from the item or, failing that, from the live player; with neither, the click
     * is dropped. A clip equal to the minimum is also refused: with minDurationMs 3000, a 3000 ms
     * clip shows the too-short toast. A missing clipConfig gives zero limits and an empty hint.
     */
    private fun launchClip(changeConfig: MediaPreviewChangeConfig, item: MediaItem, isVideo: Boolean) {
        Logger.info(TAG) { "launchClip: isVideo=$isVideo, index=$currentIndex, uri=${item.uri}, duration=${item.duration}" }
        val realDuration = getCurrentDuration()
        if (realDuration <= 0) {
            Logger.info(TAG) { "launchClip: duration not ready yet, ignore click" }
            return
        }
        val clipClipConfig = changeConfig.clipConfig
        val minDurationMs = clipClipConfig?.minDurationMs ?: 0L
        val maxDurationMs = clipClipConfig?.maxDurationMs ?: 0L
        val hintText = clipClipConfig?.hintText ?: ""
        if (minDurationMs > 0 && realDuration <= minDurationMs) {
            Logger.info(TAG) { "launchClip: skip clip, realDuration=$realDuration < minDuration=$minDurationMs" }
            toast(resString(R.string.trim_media_too_short))
            return
        }
        // The index is saved before the trim screen opens so that handleTrimResult updates the
        // right item. Video is only paused, keeping its holder for resetPlaybackAt, while audio is
        // stopped and all players are released.
        val clipIndex = currentIndex
        pendingTrimIndex = clipIndex
        if (isVideo) {
            prepareClipAt(clipIndex)
        } else {
            stopPlaybackAt(clipIndex)
            reportPreviewClosed()
        }
        val uploader = changeConfig.trimDelegate
        // Video uses its cover or, without one, its own uri string; audio uses its cover or an
        // empty string.
        val mediaType = when {
            isVideo -> MediaType.Video(item.coverUrl ?: item.uri.toString())
            else -> MediaType.Audio(item.coverUrl.orEmpty())
        }
        val sealedFile = MediaTrimParam(
            srcUri = item.uri,
            type = mediaType,
            durationMs = realDuration,
            minDurationMs = minDurationMs,
            maxDurationMs = maxDurationMs,
            hintText = hintText
        )
        // The trim UI comes from the first CreatorPanel returned by ClaymoreServiceLoader.
        // trimDelegate is passed through as the upload handler.
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).showMediaTrim(
            activity = requireActivity(),
            param = sealedFile,
            onUploadFile = uploader,
            onTrimResult = { result ->
                handleTrimResult(result, isVideo)
            })
    }

    /**
     * pendingTrimIndex is read and cleared first, so the same index is not used by a later result.
     * A null result or an out-of-range index only releases the video player at that index.
     */
    private fun handleTrimResult(result: MediaTrimResult?, isVideo: Boolean) {
        val clipIndex = pendingTrimIndex
        pendingTrimIndex = -1
        when {
            result == null || clipIndex < 0 || clipIndex >= mediaItems.size -> {
                if (isVideo) {
                    resetPlaybackAt(clipIndex)
                }
            }

            else -> {
                val current = mediaItems[clipIndex]
                val uploadedMedia = result.uploaded
                // A non-empty uploaded ossPath wins; otherwise the locally trimmed uri is used.
                // File id and cover keep the old values when the upload has none.
                val newUri = uploadedMedia?.ossPath?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
                    ?: result.outLocalUri
                val newDuration = result.durationMs
                val mediaId = uploadedMedia?.fileId ?: current.uploadFileId
                val coverUrl = uploadedMedia?.coverUrl ?: current.coverUrl
                val newItem = current.copy(uri = newUri, duration = newDuration, uploadFileId = mediaId, coverUrl = coverUrl)
                // The list is updated before onMediaClipped runs, so the listener gets the item
                // already shown in the preview.
                replaceItem(clipIndex, newItem)
                val changeConfig = MediaPreviewActivity.changeConfig
                changeConfig?.onMediaClipped?.invoke(clipIndex, newItem)
                // Dismisses when dismissOnClipped is true or unset, including when there is no
                // clip config. Otherwise a video page has its player released on a later pager
                // message, after the refresh above.
                if (changeConfig?.clipConfig?.dismissOnClipped != false) {
                    Logger.info(TAG) { "handleTrimResult: dismiss preview after clip (isVideo=$isVideo, index=$clipIndex)" }
                    closePreview()
                } else if (isVideo) {
                    binding?.pager?.post {
                        resetPlaybackAt(clipIndex)
                    }
                }
            }
        }
    }

    /**
     * Item metadata is preferred. The page's player is asked only when the item has no positive
     * duration, and 0 comes back when no holder is bound there or the page is an image.
     */
    private fun getCurrentDuration(): Long {
        val itemDuration = mediaItems.getOrNull(currentIndex)?.duration ?: 0L
        if (itemDuration > 0) return itemDuration
        val recyclerView = binding?.pager?.getChildAt(0) as? RecyclerView ?: return 0L
        val vh = recyclerView.findViewHolderForAdapterPosition(currentIndex
) ?: return 0L
        return when (vh) {
            is VideoViewHolder -> vh.getDuration()
            is AudioViewHolder -> vh.currentDuration()
            else -> 0L
        }
    }

    /**
     * Opens the selector for exactly one image, sized and uploaded as changeConfig says. The first
     * uploaded bean replaces the current item; an empty result changes nothing.
     */
    private fun launchMediaPicker(
        changeConfig: MediaPreviewChangeConfig
    ) {
        val activity = activity ?: return
        val param = SelectMediaPanelParam(
            imageConfig = ImageMediaConfig(maxCount = 1, targetSize = changeConfig.targetSize),
            maxTotalCount = 1,
            uploadFileScene = changeConfig.uploadFileScene,
        )
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).showSelectMediaPanel(
            activity.supportFragmentManager,
            param
        ) { _, _, _, uploadFileBeans ->
            val bean = uploadFileBeans.firstOrNull() ?: return@showSelectMediaPanel
            val url = bean.ossPath ?: ""
            // The MIME type is inferred from the ossPath extension, so a path ending in .mp4 gives
            // video/mp4 and a video item. An unknown extension leaves it empty, so neither isVideo
            // nor isAudio is set.
            val ext = MimeTypeMap.getFileExtensionFromUrl(url) ?: ""
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: ""
            // mediaId is the hash of fileID, which is 0 when fileID is null, and dateModified is
            // in seconds.
            val newItem = MediaItem(
                mediaId = bean.fileID.hashCode().toLong(),
                uri = Uri.parse(url),
                displayName = bean.fileID ?: "",
                mimeType = mimeType,
                dateModified = System.currentTimeMillis() / 1000,
                isVideo = mimeType.startsWith("video/"),
                isAudio = mimeType.startsWith("audio/"),
                uploadFileId = bean.fileID,
            )
            // Uses currentIndex as it is when the callback runs, not as it was at launch.
            replaceItem(currentIndex, newItem)
            changeConfig.onChanged.invoke(currentIndex, newItem)
        }
    }

    /**
     * Hands a copy of the list, including any replaced or trimmed items, to the multi-select
     * callback before players are released and the host is finished.
     */
    private fun closePreview() {
        MediaPreviewActivity.multiSelectCallback?.invoke(mediaItems.toList())
        reportPreviewClosed()
        finishHostActivity()
    }

    private fun reportPreviewClosed() {
        PlayerManager.releaseAll()
    }

    /**
     * Out-of-range indices are ignored. After a replacement, the slider and change button are
     * checked again because the item's kind may have changed.
     */
    private fun replaceItem(index: Int, item: MediaItem) {
        if (index < 0 || index >= mediaItems.size) return
        mediaItems[index] = item
        refreshAdapterItems()
        updateSliderState()
    }

    /**
     * Rebuilds every wrapper with its list position, then forces a full rebind with
     * notifyDataSetChanged after submitList.
     */
    private fun refreshAdapterItems() {
        val newItems = mediaItems.mapIndexed { index, item ->
            MediaPreviewItem(mediaItem = item, position = index)
        }
        mediaAdapter.submitList(newItems)
        mediaAdapter.notifyDataSetChanged()
    }

    /**
     * The slider and actions are shown only for audio and video; images hide both.
     */
    private fun updateSliderState() {
        val item = mediaItems.getOrNull(currentIndex)
        val shouldShow = item?.isVideo == true || item?.isAudio == true
        binding?.slider?.isVisible = shouldShow
        binding?.actions?.isVisible = shouldShow
        updateChangeButton(item)
    }

    /**
     * Sets the label and icon for the button's mode: change for images, and trim for audio or
     * video when onMediaClipped is set. Otherwise, or with no config or item, the button is
     * hidden. Showing it requests layout on the strip and its container.
     */
    private fun updateChangeButton(current: MediaItem?) {
        val changeConfig = MediaPreviewActivity.changeConfig
        if (changeConfig == null || current == null) {
            binding?.thumbnailStrip?.isVisible = false
            return
        }
        val shouldShow = when {
            current.isImage -> {
                binding?.titleView?.text = resString(R.string.app_h5_IG_SR_change)
                binding?.playIcon?.setImageResource(R.drawable.creator_ic_change)
                true
            }

            (current.isVideo || current.isAudio) && changeConfig.onMediaClipped != null -> {
                binding?.titleView?.text = resString(R.string.trim_video_hover)
                binding?.playIcon?.setImageResource(R.drawable.creator_clip_video_ic)
                true
            }

            else -> false
        }
        binding?.thumbnailStrip?.isVisible = shouldShow
        if (shouldShow) {
            binding?.thumbnailStrip?.requestLayout()
            binding?.pageContainer?.requestLayout()
        }
    }

    /**
     * Used on page change so the previous page's times are not shown until the poller or player
     * reports new values.
     */
    private fun resetSliderProgress() {
        binding?.slider?.setValue(0f, false)
        binding?.counter?.text = formatTime(0L)
        binding?.hintView?.text = formatTime(0L)
    }

    /**
     * Alpha 204 of 255 is 80% white for the played track, and 51 is 20% for the rest.
     */
    private fun setupSlider() {
        binding?.slider?.apply {
            val activeColor = ColorUtils.setAlphaComponent(Color.WHITE, 204)
            val inactiveColor = ColorUtils.setAlphaComponent(Color.WHITE, 51)
            trackTintList = ColorStateList.valueOf(activeColor)
            trackInactiveTintList = ColorStateList.valueOf(inactiveColor)
            thumbTintList = ColorStateList.valueOf(Color.WHITE)
            setOnSliderTouchStartListener { onSeekStart() }
            setOnSliderTouchStopListener { slider -> onSeekStop(slider) }
            setOnValueChangeListener { _, value, fromUser -> onSeekChange(value, fromUser) }
        }
    }

    /**
     * Drag start pauses the page and stops auto-hide so the overlay stays up during the seek.
     */
    private fun onSeekStart() {
        isSeeking = true
        cancelAutoHideOverlay()
        stopPlaybackAt(currentIndex)
    }

    /**
     * Seeks to the final value, clears isSeeking so progress updates resume, restarts playback and
     * arms auto-hide again. Auto-hide is set only if isPlaying is already true at this point.
     */
    private fun onSeekStop(slider: NiftySlider) {
        seekPlaybackTo(slider.value.toInt())
        isSeeking = false
        startPlaybackAt(currentIndex)
        scheduleAutoHideOverlay()
    }

    /**
     * Only user drags seek; value changes made in code do not.
     */
    private fun onSeekChange(value: Float, fromUser: Boolean) {
        if (fromUser) {
            seekPlaybackTo(value.toInt())
        }
    }

    /**
     * Does nothing when no holder is bound at the given position.
     */
    private fun stopPlaybackAt(position: Int) {
        val recyclerView = binding?.pager?.getChildAt(0) as? RecyclerView ?: return
        val vh = recyclerView.findViewHolderForAdapterPosition(position) ?: return
        when (vh) {
            is VideoViewHolder -> vh.pausePlayback()
            is AudioViewHolder -> vh.stopIfCurrent()
        }
    }

    /**
     * Releases only a video page's player; audio and image holders are left alone.
     */
    private fun resetPlaybackAt(position: Int) {
        val recyclerView = binding?.pager?.getChildAt(0) as? RecyclerView ?: return
        val vh = recyclerView.findViewHolderForAdapterPosition(position)
        if (vh is VideoViewHolder) {
            vh.releasePlayer()
        }
    }

    /**
     * Only video is paused here before a trim; audio is stopped in launchClip itself.
     */
    private fun prepareClipAt(position: Int) {
        val recyclerView = binding?.pager?.getChildAt(0) as? RecyclerView ?: return
        val vh = recyclerView.findViewHolderForAdapterPosition(position)
        if (vh is VideoViewHolder) {
            vh.pausePlayback()
        }
    }

    /**
     * Counterpart to stopPlaybackAt, used after a seek: video resumes only if paused, and audio
     * starts playback.
     */
    private fun startPlaybackAt(position: Int) {
        val recyclerView = binding?.pager?.getChildAt(0) as? RecyclerView ?: return
        val vh = recyclerView.findViewHolderForAdapterPosition(position) ?: return
        when (vh) {
            is VideoViewHolder -> vh.resumeIfPaused()
            is AudioViewHolder -> vh.startPlayback()
        }
    }

    /**
     * Posted so the pager can lay out the selected page before its holder is looked up. The
     * currentIndex check drops the request if another page has been selected in the meantime.
     */
    private fun autoPlayAt(position: Int) {
        val item = mediaItems.getOrNull(position) ?: return
        if (!item.isAudio && !item.isVideo) return
        val pager = binding?.pager ?: return
        pager.post {
            if (currentIndex != position) return@post
            val recyclerView = pager.getChildAt(0) as? RecyclerView ?: return@post
            when (val vh = recyclerView.findViewHolderForAdapterPosition(position)) {
                is AudioViewHolder -> {
                    Logger.debug(TAG) { "autoPlayAudio: position=$position" }
                    vh.startPlayback()
                }

                is VideoViewHolder -> {
                    Logger.debug(TAG) { "autoPlayVideo: position=$position" }
                    vh.requestPlayback()
                }
            }
        }
    }

    /**
     * Replaces any earlier poller so only one is pending, and only for audio or video. With the
     * default 10 attempts, the poller runs up to 11 times, 300 ms apart, about 3.3 s in total.
     */
    private fun schedulePlaybackProgress(attempts: Int = 10) {
        progressRunnable?.let { binding?.pager?.removeCallbacks(it) }
        progressRunnable = null
        val item = mediaItems.getOrNull(currentIndex) ?: return
        if (!item.isVideo && !item.isAudio) return
        val poller = PlaybackProgressPoller(
            attemptsStart = attempts,
            fragment = this,
            expectedIndex = currentIndex
        )
        progressRunnable = poller
        binding?.pager?.postDelayed(poller, 300L)
    }

    /**
     * progress is a percent from 0 to 100: 25 on a 60000 ms track seeks to 15000 ms and shows
     * 00:15 and 01:00. A zero duration seeks nothing.
     */
    private fun seekPlaybackTo(progress: Int) {
        val recyclerView = binding?.pager?.getChildAt(0) as? RecyclerView ?: return
        val vh = recyclerView.findViewHolderForAdapterPosition(currentIndex) ?: return
        when (vh) {
            is VideoViewHolder -> {
                val duration = vh.getDuration()
                if (duration <= 0) return
                val target = (progress.toFloat() / 100f * duration).toLong()
                vh.seekTo(target)
                binding?.counter?.text = formatTime(target)
                binding?.hintView?.text = formatTime(duration)
            }

            is AudioViewHolder -> {
                val duration = vh.currentDuration()
                if (duration <= 0) return
                val target = (progress.toFloat() / 100f * duration).toLong()
                vh.seekTo(target)
                binding?.counter?.text = formatTime(target)
                binding?.hintView?.text = formatTime(duration)
            }
        }
    }

    /**
     * The black background drawable is shared with DragDismissListener, which fades it as the page
     * is dragged.
     */
    private fun setupBackgrounds() {
        val backgroundColor = Color.BLACK
        val mediaBackground = ColorDrawable(backgroundColor)
        binding?.dragLayout?.background = mediaBackground
        binding?.controlPanel?.background = null
        binding?.dragLayout?.setListener(
            DragDismissListener(mediaBackground, this)
        )
    }

    /**
     * Holds the fragment directly so it can call closePreview, which is private to the fragment.
     */
    private class DragDismissListener(
        private val mediaBackground: ColorDrawable,
        private val fragment: MediaPreviewFragment
    ) : DragDismissLayout.DragListener {
        /**
         * Progress 0 is fully opaque, and 0.4 gives alpha 153. Values above 1 are clamped to 0.
         */
        override fun onDragProgress(progress: Float) {
            val alpha = ((1f - progress) * 255).toInt().coerceIn(0, 255)
            mediaBackground.alpha = alpha
        }

        /**
         * Closes the same way as the close button, then replaces the exit animation with a
         * fade-out.
         */
        override fun onDismiss() {
            fragment.closePreview()
            fragment.activity?.overridePendingTransition(0, android.R.anim.fade_out)
        }
    }

    /**
     * Items go to the video, audio or image binder by media kind, checked in that order.
     */
    private fun setupPager(initialIndex: Int, dataProvider: MediaPreviewDataProvider) {
        // Pick the page binder by media kind
        mediaAdapter.register(MediaPreviewItem::class.java)
            .to(placeholderHolder, videoAdapter, audioAdapter)
            .withKotlinClassLinker { _, item ->
                if (item.media.isVideo) {
                    VideoPreviewBinder::class
                } else if (item.media.isAudio) {
                    AudioPreviewBinder::class
                } else {
                    ImagePreviewBinder::class
                }
            }
        // mediaItems is non-empty here, since initViews returns otherwise, so the bounds are
        // valid: a start index of 50 with 10 items opens page 9.
        val startIndex = initialIndex.coerceIn(0, mediaItems.size - 1)
        val pager = binding?.pager ?: return
        // The pager stays invisible until the posted block below makes it visible.
        pager.visibility = View.INVISIBLE
        pager.adapter = mediaAdapter
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        pager.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        pager.offscreenPageLimit = 1
        refreshAdapterItems()

        // The page callback is registered after this jump, so first-page setup is done in the
        // posted block rather than in onPageSelected.
        pager.setCurrentItem(startIndex, false)
        currentIndex = startIndex
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Uses the old currentIndex to stop the page being left before switching to the
                // new one.
                stopPlaybackAt(currentIndex)
                currentIndex = position
                updateSliderState()
                resetSliderProgress()
                schedulePlaybackProgress()
                loadMoreIfNeeded(position, dataProvider)
                autoPlayAt(position)
                showImageOverlay()
            }
        })

        // Runs after the pending layout so the start page's holder can be found. The strip's
        // nested post repeats the slider and overlay update once more after that.
        pager.post {
            updateSliderState()
            schedulePlaybackProgress()
            pager.visibility = View.VISIBLE
            autoPlayAt(startIndex)
            showImageOverlay()

            binding?.thumbnailStrip?.post {
                updateSliderState()
                showImageOverlay()
            }
        }
    }

    /**
     * Within PRELOAD_COUNT of either end, more items are fetched: with 20 items, page 17 or later
     * asks for items after, and page 3 or earlier asks for items before.
     */
    private fun loadMoreIfNeeded(position: Int, dataProvider: MediaPreviewDataProvider) {
        if (isLoadingMore) return
        if (position >= mediaItems.size - PRELOAD_COUNT) {
            isLoadingMore = true
            dataProvider.loadMore(MediaPreviewDataProvider.Direction.AFTER) { newItems ->
                if (newItems.isNotEmpty()) {
                    mediaItems.addAll(newItems)
                    refreshAdapterItems()
                }
                isLoadingMore = false
            }
        }
        // Prepending shifts every index: 5 older items move currentIndex from 2 to 7, and
        // pendingTrimIndex moves the same way. The pager is then moved without animation so the
        // same item stays in view.
        if (position <= PRELOAD_COUNT) {
            isLoadingMore = true
            dataProvider.loadMore(MediaPreviewDataProvider.Direction.BEFORE) { older ->
                if (older.isNotEmpty()) {
                    val prev = older.size
                    mediaItems.addAll(0, older)
                    currentIndex += prev
                    if (pendingTrimIndex >= 0) pendingTrimIndex += prev
                    refreshAdapterItems()
                    binding?.pager?.setCurrentItem(currentIndex, false)
                }
                isLoadingMore = false
            }
        }
    }

    companion object {
        const val TAG = "MediaPreviewFragment"
        const val KEY_INDEX = "_key_index"
        const val PRELOAD_COUNT = 3
        const val AUTO_HIDE_DELAY = 3000L

        /**
         * The index is stored under KEY_INDEX and read back in initViews, defaulting to 0.
         */
        fun newInstance(index: Int): MediaPreviewFragment {
            return MediaPreviewFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_INDEX, index)
                }
            }
        }
    }

    // Retries until the current page's player reports a duration, then shows it
    private class PlaybackProgressPoller(
        private var attemptsStart: Int,
        private val fragment: MediaPreviewFragment,
        private val expectedIndex: Int
    ) : Runnable {
        /**
         * Stops when the page has changed since scheduling. A missing holder counts as a duration
         * of 0 and leads to a retry. Once a duration is seen, only the total-time label is set;
         * ongoing progress comes from the binders' callbacks.
         */
        override fun run() {
            if (fragment.currentIndex != expectedIndex) return
            val binding = fragment.binding ?: return
            val pager = binding.pager ?: return
            val recyclerView = pager.getChildAt(0) as? RecyclerView ?: return
            val vh = recyclerView.findViewHolderForAdapterPosition(expectedIndex)
        
            val duration = when (vh) {
                is VideoViewHolder -> vh.getDuration()
                is AudioViewHolder -> vh.currentDuration()
                else -> 0L
            }
            if (duration > 0) {
                binding.hintView?.text = fragment.formatTime(duration)
                return
            }
            // attemptsStart counts the retries left; at 0 the poller stops without setting the
            // label.
            if (attemptsStart > 0) {
                attemptsStart--;
                binding.pager?.postDelayed(this, 300L)
            }
        }
    }
}
