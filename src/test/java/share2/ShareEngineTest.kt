/*
 * Opens the share panel through the ShareApi service with a fixed content generator that only
 * produces a link, then taps a channel by its label. It follows the started activity into
 * ShareProxyActivity, which must finish at once. The latest toast is returned so each test can
 * check what the user was told when the target app is absent.
 */
package share2

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseFragment
import com.garsaren.mmsocial.core.share.ui.ShareProxyActivity
import com.pelneren.moss.business.share.api.ImmutableShareEventParamsModel
import com.pelneren.moss.business.share.api.ShareApi
import com.pelneren.moss.business.share.api.ShareContentGenerator
import com.pelneren.moss.business.share.api.ShareImage
import com.pelneren.moss.business.share.api.ShareUrl
import com.pelneren.moss.business.share.api.ShareVideo
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.ui.dialog.LoadingDialogView
import com.zalmevel.app.claymore.loadFirst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import share.dialog.SharePanelDialog

/**
 * Job: a panel share to WeChat or QQ goes through the share engine that the app's start set up
 * (SystemShareInitTask); with the app not installed, the share page tells the user and closes.
 */
@RunWith(RobolectricTestRunner::class)
class ShareEngineTest {

    private val link = ShareUrl.Content("https://example.test/share/ai-video/s1", "A video", "Made with AI", null, "https://example.test/share/ai-video/s1")

    /**
     * Answers only the url request, with link; video and image requests yield null, and there are
     * no display items, no host fragment and no loading dialog.
     */
    private val content = object : ShareContentGenerator {
        override fun getShareFeedId() = "v1"
        override fun getDisplayItems() = emptyList<FeedDisplayItem>()
        override fun getHostFragment(): BaseFragment? = null
        override fun getLoadingDialog(): LoadingDialogView? = null
        override fun generateUrlContent(result: (ShareUrl.Content?) -> Unit) = result(link)
        override fun generateVideoContent(result: (ShareVideo.Content?) -> Unit) = result(null)
        override fun generateImageContent(result: (ShareImage.Content?) -> Unit) = result(null)
    }

    private fun shareFromPanel(label: String): String? {
        // Each call builds a new host activity, so the two shares in the test use separate
        // fragment managers.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val shareApi = loadFirst<ShareApi>()
        val model = ImmutableShareEventParamsModel(entityId = "v1")
        shareApi.showSharePanel(shareApi.createSharePanelSetting(false, content, model, ShareUrl.linkType), activity.supportFragmentManager, model)
        shadowOf(Looper.getMainLooper()).idle()
        val panel = activity.supportFragmentManager.findFragmentByTag(SharePanelDialog.TAG)!!
        val channels = (panel.requireView() as android.view.ViewGroup).getChildAt(1) as RecyclerView
        channels.measure(0, 0)
        channels.layout(0, 0, 2000, 200)
        // first picks the first item with the label and throws if the panel does not show it.
        val item = (0 until channels.childCount).map { channels.getChildAt(it) as TextView }.first { it.text.toString() == label }
        item.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The engine hosts the share in its proxy page.
        val started = shadowOf(activity).nextStartedActivity
        // The tap does not share in place: it starts the proxy, and the component's class name is
        // what is checked.
        assertEquals(ShareProxyActivity::class.java.name, started.component?.className)
        // Builds the proxy from the very intent that was started, so it receives the same share
        // request extras.
        val proxy = Robolectric.buildActivity(ShareProxyActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(proxy.get().isFinishing)
        // The latest toast carries over between the two calls in one test; the different texts the
        // caller checks tell the two apart.
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun sharingToAnAppThatIsNotInstalledTellsTheUser() {
        val weChat = shareFromPanel("wechat")
        // The toast text doubles as the assert message, so a failure shows what was actually said;
        // a null toast fails at the !!.
        assertTrue(weChat, weChat!!.contains("WeChat sendReq failed"))

        val qq = shareFromPanel("qq")
        assertTrue(qq, qq!!.contains("QQ is not installed"))
    }
}
