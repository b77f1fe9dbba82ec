/*
 * Checks Feed parsing from server JSON and Feed conversion from a generated asset. One JSON sample
 * exercises per-section reading of the model parameters and the derived accessors. The parsed feed
 * then goes through a Parcel round trip via FeedDisplayItem, and the copy must be equal to it. Two
 * assets show that toFeed picks the feed type and the parameter section from generatorType, and
 * keeps the media URL.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedParsingTest {
    /**
     * imageParameter is a string where an object is expected, so the parser meets one malformed
     * section next to well-formed ones.
     */
    private val json = """
        {"feedType":1,"commonInfo":{"id":"f1","batchID":"b1","status":2},
         "metaInfo":{"videoMetaInfo":{"duration":5,"mediaInfo":{"url":"https://cdn.local/v.mp4","width":720,"height":1280}}},
         "modelParameter":{"videoParameter":{"modelID":"m1","desc":"a cat","resolution":"42"},
                           "imageParameter":"broken","sourceFileID":"s1"}}
    """.trimIndent()

    @Test
    fun modelParametersAreReadPerSectionAndSurviveAParcel() {
        val feed = Gson().fromJson(json, Feed::class.java)
        assertEquals("m1", feed.modelParameter.videoParameter?.modelID)
        // A malformed section drops only itself.
        assertNull(feed.modelParameter.imageParameter)
        assertEquals("s1", feed.modelParameter.sourceFileId)
        assertEquals(FeedType.VideoFeed, FeedType.fromValue(feed.feedType))
        assertEquals("a cat", feed.getMediaPrompt())
        // The metadata's duration of 5 comes back as 5000 milliseconds.
        assertEquals(5000L, feed.getDurationMs())
        // The only 42 in the JSON is the video parameter's resolution value "42", read back here
        // as a Long.
        assertEquals(42L, feed.getSeed())

        val parcel = Parcel.obtain()
        FeedDisplayItem(feed).writeToParcel(parcel, 0)
        // Rewinds the parcel to the start, so reading begins where writing began.
        parcel.setDataPosition(0)
        val back = FeedDisplayItem.CREATOR.createFromParcel(parcel).feed
        parcel.recycle()
        // Equality compares the whole feed, so every field must survive the Parcel round trip.
        assertEquals(feed, back)
        assertEquals("m1", back.modelParameter.videoParameter?.modelID)
    }

    @Test
    fun anAssetBecomesAFeedOfItsGeneratorType() {
        val asset = GenerateAssetBean(
            id = "a1", batchID = "b9", videoURL = "https://cdn.local/i.png", generatorType = FeedType.ImageFeed.value,
            status = 2, width = 10, height = 20, modelID = "img-model", desc = "a dog",
        )
        val feed = asset.toFeed()
        assertEquals(FeedType.ImageFeed.value, feed.feedType)
        assertEquals("https://cdn.local/i.png", feed.getMediaInfo()?.url)
        assertEquals("img-model", feed.modelParameter.imageParameter?.modelID)
        // The feed key comes from the asset's batchID ("b9") and the title from its id ("a1").
        assertEquals("b9", feed.getFeedKey())
        assertEquals("a1", feed.getFeedTitle())
    }

    @Test
    fun anImageToolAssetKeepsItsMedia() {
        val asset = GenerateAssetBean(id = "a2", videoURL = "https://cdn.local/t.png", generatorType = FeedType.ImageTool.value, status = 2)
        // An ImageTool asset still carries its URL as the feed's media.
        assertEquals("https://cdn.local/t.png", asset.toFeed().getMediaInfo()?.url)
    }
}
