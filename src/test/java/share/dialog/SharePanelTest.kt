package share.dialog

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseFragment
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 105: the share panel lists the channels; tapping "more" hands the link to the system sheet. */
@RunWith(RobolectricTestRunner::class)
class SharePanelTest {

    private val link = ShareUrl.Content("https://example.test/share/ai-video/s1", "A video", "", null, "https://example.test/share/ai-video/s1")

    private val content = object : ShareContentGenerator {
        override fun getShareFeedId() = "v1"
        override fun getDisplayItems() = emptyList<FeedDisplayItem>()
        override fun getHostFragment(): BaseFragment? = null
        override fun getLoadingDialog(): LoadingDialogView? = null
        override fun generateUrlContent(result: (ShareUrl.Content?) -> Unit) = result(link)
        override fun generateVideoContent(result: (ShareVideo.Content?) -> Unit) = result(null)
        override fun generateImageContent(result: (ShareImage.Content?) -> Unit) = result(null)
    }

    @Test
    fun moreInThePanelSendsTheLinkToTheSystemShareSheet() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val shareApi = loadFirst<ShareApi>()
        val model = ImmutableShareEventParamsModel(entityId = "v1")
        val setting = shareApi.createSharePanelSetting(false, content, model, ShareUrl.linkType)
        shareApi.showSharePanel(setting, activity.supportFragmentManager, model)
        shadowOf(Looper.getMainLooper()).idle()

        val panel = activity.supportFragmentManager.findFragmentByTag(SharePanelDialog.TAG)!!
        val channels = (panel.requireView() as android.view.ViewGroup).getChildAt(1) as RecyclerView
        channels.measure(0, 0)
        channels.layout(0, 0, 2000, 200)
        val labels = (0 until channels.childCount).map { (channels.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("wechat", "wechat_moments", "qq", "copy_link", "more"), labels)

        channels.getChildAt(labels.indexOf("more")).performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(link.link, sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
