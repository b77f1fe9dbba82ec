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
import org.robolectric.RobolectricTestRunner

/** The media panel's pick rules, as its selection state applies them to a pick. */
@RunWith(RobolectricTestRunner::class)
class MediaSelectionRulesTest {

    private fun media(id: Long, mime: String, durationMs: Long = 0) = MediaItem(
        mediaId = id, uri = Uri.parse("file:///m/$id"), displayName = "m$id", mimeType = mime,
        duration = durationMs, dateModified = 0, isVideo = mime.startsWith("video/"),
        // Already uploaded, so adding them starts no upload.
        uploadOssPath = "oss/m$id",
    )

    @Test
    fun thePanelCountsPicksAgainstTheTotalAndTheTypeCaps() {
        val state = MediaSelectionState(SelectMediaPanelParam(imageConfig = ImageMediaConfig(maxCount = 2), videoConfig = VideoMediaConfig(maxCount = 1), maxTotalCount = 2))

        state.addMedia(media(1, "video/mp4", 1000))
        // The one video allowed is picked: another video is over its cap, an image is not.
        assertTrue(state.isMediaCountExceeded(media(2, "video/mp4", 1000)))
        assertFalse(state.isMediaCountExceeded(media(3, "image/png")))

        state.addMedia(media(3, "image/png"))
        // The total of two is reached: nothing more, and the toast names the smaller cap.
        assertTrue(state.isMediaCountExceeded(media(4, "image/png")))
        assertEquals(2, state.getMaxMediaCount(media(4, "image/png")))
        assertEquals(2, state.mediaSelectIndex(3))

        state.removeMedia(media(1, "video/mp4", 1000))
        assertFalse(state.isMediaCountExceeded(media(4, "image/png")))
        assertEquals(1, state.mediaSelectIndex(3))
    }

    @Test
    fun thePanelTakesOnlyTheTypesItIsGivenAndKeepsToTheTotalDuration() {
        val state = MediaSelectionState(
            SelectMediaPanelParam(
                imageConfig = ImageMediaConfig(maxCount = 1, mimeTypes = listOf("image/png")),
                videoConfig = VideoMediaConfig(maxCount = 3, maxTotalDurationMs = 30_000),
                maxTotalCount = 4,
            )
        )
        assertEquals(MediaRejection.UnsupportedType, state.validateMedia(media(1, "image/jpeg")))
        assertNull(state.validateMedia(media(2, "image/png")))

        state.addMedia(media(3, "video/mp4", 20_000))
        assertEquals(10_000, state.remainingDurationFor(isVideo = true, isAudio = false))
        assertEquals(MediaRejection.TotalDurationTooLong(30_000), state.checkMediaLimit(media(4, "video/mp4", 15_000)))
        assertNull(state.checkMediaLimit(media(5, "video/mp4", 10_000)))
        // Images have no total duration.
        assertEquals(Long.MAX_VALUE, state.remainingDurationFor(isVideo = false, isAudio = false))
    }

    @Test
    fun aPanelWithoutAudioTakesNoAudio() {
        val state = MediaSelectionState(SelectMediaPanelParam(imageConfig = ImageMediaConfig(maxCount = 1), maxTotalCount = 1))
        val audio = media(1, "audio/mpeg", 5000).copy(isAudio = true)
        assertFalse(state.isSelectable(audio))
        assertTrue(state.isSelectable(media(2, "image/png")))
    }
}
