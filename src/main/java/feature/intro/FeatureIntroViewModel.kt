/*
 * Holds the display state for a feature introduction card and exposes it as read-only LiveData. A
 * caller fills every source at once through populate, and the view binds to the exposed streams.
 * Two MediatorLiveData streams recompute on each change of their sources: mediaSource picks which
 * image URL to show, and shouldShowPlay combines the video flag, cover URL and dismissed flag. The
 * companion resolves TYPE_AUTO by reading the URL's file extension. Calling dismiss only changes
 * the play decision, and the next populate clears it again.
 */
package feature.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.paging.StatefulViewModel
import java.util.Locale

class FeatureIntroViewModel : StatefulViewModel() {
    private val titleSource = MutableLiveData("")
    private val subtitleSource = MutableLiveData("")
    private val mediaUrlSource = MutableLiveData("")
    private val buttonTextSource = MutableLiveData("")
    private val isVideoSource = MutableLiveData(false)
    private val coverUrlSource = MutableLiveData("")
    /**
     * Set by dismiss and reset to false by each populate; it feeds only shouldShowPlay.
     */
    private val isDismissed = MutableLiveData(false)

    val title: LiveData<String> = titleSource
    val subtitle: LiveData<String> = subtitleSource
    val mediaUrl: LiveData<String> = mediaUrlSource
    val buttonText: LiveData<String> = buttonTextSource
    val isVideo: LiveData<Boolean> = isVideoSource
    private val widthSource = MutableLiveData(0)
    private val heightSource = MutableLiveData(0)
    val width: LiveData<Int> = widthSource
    val height: LiveData<Int> = heightSource

    // 根据数据源计算最终展示的图片路径
    val mediaSource: LiveData<String> =
        MediatorLiveData<String>().apply {
            // Reads the current source values rather than the emitted one, so whichever source
            // fired, the result stays consistent; a video shows its cover and anything else shows
            // the media URL itself.
            val updateMediaSource = {
                value = if (isVideoSource.value == true) coverUrlSource.value.orEmpty() else mediaUrlSource.value.orEmpty()
            }
            // isVideo is the same object as isVideoSource, so registering it here tracks the video
            // flag directly.
            addSource(isVideo) { updateMediaSource() }
            addSource(coverUrlSource) { updateMediaSource() }
            addSource(mediaUrlSource) { updateMediaSource() }
        }

    // A video shows the play button only while it has a cover and has not been dismissed
    val shouldShowPlay: LiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            val updateShouldShowPlay = {
                value = if (isVideoSource.value == true) {
                    // A null or empty cover URL both count as no cover.
                    val hasCover = coverUrlSource.value.orEmpty().isNotEmpty()
                    val dismissed = isDismissed.value == true
                    hasCover && !dismissed
                } else {
                    true
                }
            }
            addSource(isVideo) { updateShouldShowPlay() }
            addSource(coverUrlSource) { updateShouldShowPlay() }
            addSource(isDismissed) { updateShouldShowPlay() }
        }

    /**
     * Both flags follow their text, so an empty title or subtitle maps to false.
     */
    val hasTitle = title.map { it.isNotEmpty() }
    val hasSubtitle = subtitle.map { it.isNotEmpty() }

    fun populate(
        title: String,
        subtitle: String,
        mediaUrl: String,
        buttonText: String,
        type: Int = TYPE_AUTO,
        width: Int = 0,
        height: Int = 0,
        coverUrl: String = ""
    ) {
        titleSource.value = title
        subtitleSource.value = subtitle
        mediaUrlSource.value = mediaUrl
        buttonTextSource.value = buttonText
        this.widthSource.value = width
        this.heightSource.value = height
        coverUrlSource.value = coverUrl
        // Clears any earlier dismissal so a reused view model starts visible again.
        isDismissed.value = false

        // The video flag is written last, so its recompute already sees the new cover and media
        // URLs set above.
        val resolvedType = if (type == TYPE_AUTO) isVideoUrl(mediaUrl) else type
        isVideoSource.value = resolvedType == TYPE_VIDEO
    }

    fun dismiss() {
        isDismissed.value = true
    }

    companion object {
        const val TYPE_AUTO = -1
        const val TYPE_VIDEO = 1
        const val TYPE_IMAGE = 0
        private val VIDEO_EXTENSIONS = listOf(".mp4", ".webm", ".mov", ".m4v")

        fun isVideoUrl(url: String): Int {
            // The query is cut before matching and case is ignored, so for example "clip.MP4?t=1"
            // becomes "clip.mp4" and resolves to TYPE_VIDEO.
            return if (VIDEO_EXTENSIONS.any { url.substringBefore("?").lowercase(Locale.ROOT).endsWith(it) }) {
                TYPE_VIDEO
            } else {
                TYPE_IMAGE
            }
        }
    }
}
