/*
 * Checks the media panel's pick rules by building a MediaSelectionState from a
 * SelectMediaPanelParam and feeding it items made by media(). Most tests call the state directly
 * for caps, type filters, the duration budget and the upload-loading flag. The strip tests bind
 * DeletableMediaBinder rows. The last test opens the real panel fragment through the CreatorPanel
 * service and checks disabled cells, toasts and the picked list.
 */
package select_panel

import android.net.Uri
import app.media.MediaItem
import com.pelneren.moss.business.creator.api.bean.ImageMediaConfig
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.creator.api.bean.VideoMediaConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import app.creator.databinding.SelectedMediaDetailBinding
import app.creator.databinding.SelectedMediaItemBinding
import org.robolectric.RuntimeEnvironment
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import creatorpanel.CreatorPanel
import select.panel.adapter.DeletableMediaBinder

/** The media panel's pick rules, as its selection state applies them to a pick. */
@RunWith(RobolectricTestRunner::class)
class MediaSelectionRulesTest {

    /**
     * Builds a pick whose uri and name come from the id; isVideo comes from the mime prefix, so
     * "video/mp4" gives true and "image/png" false, and audio must be marked with copy(isAudio =
     * true).
     */
    private fun media(id: Long, mime: String, durationMs: Long = 0) = MediaItem(
        mediaId = id, uri = Uri.parse("file:///m/$id"), displayName = "m$id", mimeType = mime,
        duration = durationMs, dateModified = 0, isVideo = mime.startsWith("video/"),
        // Already uploaded, so adding them starts no upload.
        uploadOssPath = "oss/m$id",
    )

    @Test
    fun thePanelCountsPicksAgainstTheTotalAndTheTypeCaps() {
        // Caps are image 2, video 1 and total 2, so the type caps and the total can each be the
        // binding limit.
        val state = MediaSelectionState(SelectMediaPanelParam(imageConfig = ImageMediaConfig(maxCount = 2), videoConfig = VideoMediaConfig(maxCount = 1), maxTotalCount = 2))

        state.addMedia(media(1, "video/mp4", 1000))
        // The one video allowed is picked: another video is over its cap, an image is not.
        assertTrue(state.isMediaCountExceeded(media(2, "video/mp4", 1000)))
        // After one video, images are at 0 of 2 and the total is at 1 of 2, so an image still
        // fits.
        assertFalse(state.isMediaCountExceeded(media(3, "image/png")))

        state.addMedia(media(3, "image/png"))
        // The total of two is reached: nothing more, and the toast names the smaller cap.
        assertTrue(state.isMediaCountExceeded(media(4, "image/png")))
        // Here the image cap and the total are both 2, so either reading gives 2.
        assertEquals(2, state.getMaxMediaCount(media(4, "image/png")))
        // The select index counts from 1 in pick order: item 3 was picked second, after the video.
        assertEquals(2, state.mediaSelectIndex(3))

        // Removing the video frees the total (1 of 2) and moves item 3 up to index 1.
        state.removeMedia(media(1, "video/mp4", 1000))
        assertFalse(state.isMediaCountExceeded(media(4, "image/png")))
        assertEquals(1, state.mediaSelectIndex(3))
    }

    @Test
    fun thePanelTakesOnlyTheTypesItIsGivenAndKeepsToTheTotalDuration() {
        // Images are limited to png and one pick, videos to three picks and 30 s in all, and the
        // total to four.
        val state = MediaSelectionState(
            SelectMediaPanelParam(
                imageConfig = ImageMediaConfig(maxCount = 1, mimeTypes = listOf("image/png")),
                videoConfig = VideoMediaConfig(maxCount = 3, maxTotalDurationMs = 30_000),
                maxTotalCount = 4,
            )
        )
        // jpeg is not in the image mimeTypes list; validateMedia returns null for a type the panel
        // takes.
        assertEquals(MediaRejection.UnsupportedType, state.validateMedia(media(1, "image/jpeg")))
        assertNull(state.validateMedia(media(2, "image/png")))

        state.addMedia(media(3, "video/mp4", 20_000))
        // 30 000 allowed minus the 20 000 already picked leaves 10 000.
        assertEquals(10_000, state.remainingDurationFor(isVideo = true, isAudio = false))
        // 15 000 is over the 10 000 left; the rejection carries the configured 30 000, not the
        // remainder.
        assertEquals(MediaRejection.TotalDurationTooLong(30_000), state.checkMediaLimit(media(4, "video/mp4", 15_000)))
        // A clip exactly as long as what is left passes, so the limit is inclusive.
        assertNull(state.checkMediaLimit(media(5, "video/mp4", 10_000)))
        // Images have no total duration.
        assertEquals(Long.MAX_VALUE, state.remainingDurationFor(isVideo = false, isAudio = false))
    }

    @Test
    fun aPanelWithoutAudioTakesNoAudio() {
        // No video or audio config is given, only images.
        val state = MediaSelectionState(SelectMediaPanelParam(imageConfig = ImageMediaConfig(maxCount = 1), maxTotalCount = 1))
        val audio = media(1, "audio/mpeg", 5000).copy(isAudio = true)
        assertFalse(state.isSelectable(audio))
        assertTrue(state.isSelectable(media(2, "image/png")))
    }

    @Test
    fun removingThePickWhoseUploadRunsClearsTheLoadingFooter() {
        // The copy below clears uploadOssPath, so adding the pick starts an upload and raises the
        // loading flag.
        val state = MediaSelectionState(SelectMediaPanelParam(imageConfig = ImageMediaConfig(maxCount = 1), maxTotalCount = 1))
        val image = media(1, "image/png").copy(uploadOssPath = null)
        state.addMedia(image)
        // Compared with true so that a flag that was never set reads as not loading.
        assertTrue(state.loadingLiveData.value == true)
        state.removeMedia(image)
        assertFalse(state.loadingLiveData.value == true)
    }

    @Test
    fun theSelectedStripMarksVideosAsVideoAndAudioAsNot() {
        // Both rows have a duration; only the video one is marked as a video.
        val rows = listOf(media(1, "video/mp4", 1000), media(2, "audio/mpeg", 1000).copy(isAudio = true)).map { DeletableMediaBinder.DeletableItem(it) }
        assertEquals(listOf(true, false), rows.map { it.isVideo })
    }

    @Test
    fun theSelectedStripShowsTheInfoRowOfAPickedImage() {
        val binding = SelectedMediaItemBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication())) as SelectedMediaDetailBinding
        binding.setViewModel(DeletableMediaBinder.DeletableItem(media(1, "image/png")))
        // Flushes the pending bindings so the visibility below reflects the bound item.
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.layoutInfo.visibility)
    }

    @Test
    fun thePanelDisablesAndRefusesWhatItsRulesRefuse() {
        // A resumed activity, so the panel's fragment transaction can commit.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val param = SelectMediaPanelParam(imageConfig = ImageMediaConfig(maxCount = 2, mimeTypes = listOf("image/png")), maxTotalCount = 2)
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).selectMedia(activity.supportFragmentManager, param) { _, _, _, _ -> }
        // Runs the posted fragment transaction before the panel is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val panel = activity.supportFragmentManager.findFragmentByTag(SelectMediaPanelFragment.TAG) as SelectMediaPanelFragment

        // A type it does not take: shown disabled, and a tap is refused with the reason.
        val jpeg = media(1, "image/jpeg")
        assertTrue(panel.isItemDisabled(jpeg))
        panel.onMediaItemSelect(jpeg)
        // Runs the posted toast before its text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(com.pelneren.moss.business.creator.impl.R.string.select_media_mime_type_not_supported_toast), ShadowToast.getTextOfLatestToast())
        assertFalse(panel.viewModel.isMediaSelected(1))

        // Up to the cap it takes picks; past it, the rest is disabled and a tap names the cap.
        panel.onMediaItemSelect(media(2, "image/png"))
        panel.onMediaItemSelect(media(3, "image/png"))
        // Picks are kept in the order they were tapped.
        assertEquals(listOf(2L, 3L), panel.viewModel.mediaItems.map { it.mediaId })
        assertTrue(panel.isItemDisabled(media(4, "image/png")))
        // A pick already made stays enabled at the cap; only new ones are disabled.
        assertFalse(panel.isItemDisabled(media(3, "image/png")))
        panel.onMediaItemSelect(media(4, "image/png"))
        shadowOf(Looper.getMainLooper()).idle()
        // The toast text is formatted with the cap, 2.
        assertEquals(activity.getString(com.pelneren.moss.business.creator.impl.R.string.select_media_max_count_toast, 2), ShadowToast.getTextOfLatestToast())
        assertEquals(2, panel.viewModel.mediaItems.size)
    }
}
