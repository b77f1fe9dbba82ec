/*
 * Checks that the more dialog shown through the registry's DetailNavigator first asks
 * image-template results whether to download all images or only the current one, and skips that
 * question for plain videos. Each test signs in through DetailTestEnv before it runs and signs out
 * after.
 */
package detail

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import app.feed3.toDisplayItemAt
import app.imagedownload.ImageDownloadOptionDialog
import com.pelneren.moss.business.detail.api.VideoMoreDialogArgs
import com.pelneren.moss.common.bean.video.CommonInfo
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedType
import detail.video.DetailNavigator
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadChoiceTest {
    @After
    fun tearDown() = DetailTestEnv.end()

    @Before
    fun setUp() = DetailTestEnv.start(RuntimeEnvironment.getApplication())

    /**
     * Builds one display item per id, all of the same feed type, so the dialog receives a list of
     * several results.
     */
    private fun items(type: FeedType, vararg ids: String) =
        ids.map { Feed(feedType = type.value, commonInfo = CommonInfo(id = it)).toDisplayItemAt() }

    @Test
    fun severalImageTemplateResultsFirstAskWhetherToTakeAllOrOnlyTheCurrentOne() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fm = host.supportFragmentManager
        val navigator = ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java)

        // Two video feeds: no choice dialog is expected, and the tag lookup stays null.
        navigator.showVideoMoreDialog(fm, VideoMoreDialogArgs(items(FeedType.VideoFeed, "v-1", "v-2")))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fm.findFragmentByTag("ImageDownloadOptionDialog"))

        // Two image-template feeds, with currentBeanIndex 1 pointing at the second one, i-2, as
        // the current image.
        navigator.showVideoMoreDialog(fm, VideoMoreDialogArgs(items(FeedType.ImageTemplateFeed, "i-1", "i-2"), currentBeanIndex = 1))
        shadowOf(Looper.getMainLooper()).idle()
        val choice = fm.findFragmentByTag("ImageDownloadOptionDialog") as ImageDownloadOptionDialog
        assertNotNull(choice.binding)

        // Taking only the current image closes the choice.
        choice.binding!!.secondOptionContainer.performClick()
        // Idling the looper runs the dismissal's fragment transaction, so the tag lookup below
        // sees the choice dialog gone.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fm.findFragmentByTag("ImageDownloadOptionDialog"))
    }
}
