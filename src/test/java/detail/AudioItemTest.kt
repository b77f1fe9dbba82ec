/*
 * Opens an audio creation in the detail page and reaches its audio fragment and audio page through
 * the child fragment managers. It then checks the page's index label and duration and that its
 * play button starts playback. The lookups are lambdas, so each read finds the fragments as they
 * stand at that moment, since they are added asynchronously after the page opens.
 */
package detail

import android.view.View
import android.widget.TextView
import app.feed3.toDisplayItemAt
import com.example.video.R
import com.pelneren.moss.business.detail.impl.ui.item.audio.DetailAudioItemFragment
import com.pelneren.moss.business.detail.impl.ui.item.audio.DetailAudioPageFragment
import detail.repo.DetailRepo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An audio creation in the detail pager (job 79): its audio page, and playing it. */
@RunWith(RobolectricTestRunner::class)
class AudioItemTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = DetailTestEnv.end()

    @Before
    fun setUp() = DetailTestEnv.start(app)

    @Test
    fun anAudioCreationShowsItsPageAndPlaysFromIt() {
        // Reads creation 7004 from DetailRepo and opens it as a feed tap would.
        val page = openDetailPage(app, DetailRepo.getFeedDetail("7004", null)!!.requireData().feed!!.toDisplayItemAt())
        val audio = { page.childFragmentManager.findFragmentByTag(DetailAudioItemFragment.TAG) as DetailAudioItemFragment? }
        val audioPage = { audio()?.childFragmentManager?.fragments?.filterIsInstance<DetailAudioPageFragment>()?.firstOrNull() }
        // Yields null rather than failing while the page or its view is missing, so waitUntil can
        // keep polling.
        val text = { id: Int -> audioPage()?.view?.findViewById<TextView>(id)?.text?.toString() }
        // The player opens the creation's audio and reports its length (its one second).
        DetailTestEnv.waitUntil { text(R.id.audioDuration) == "00:01" && audio()!!.observePlaying().value == false }

        // The page is the creation's: its place in the list and its length.
        assertEquals("7004", audioPage()!!.item.feedItem.feedKey)
        // The index label shows the creation's place in the list, #01 for the first.
        assertEquals("#01", text(R.id.audioIndexLabel))
        assertEquals("00:01", text(R.id.audioDuration))

        // Its play button plays it.
        audioPage()!!.requireView().findViewById<View>(R.id.audioPlayIcon)!!.performClick()
        // Playing sets the audio fragment's title to the creation's feed key.
        assertEquals("7004", audio()!!.observeTitle().value)
        assertEquals(true, audio()!!.observePlaying().value)
    }
}
