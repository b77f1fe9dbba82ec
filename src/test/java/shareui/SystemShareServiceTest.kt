/*
 * Finds, among all loaded ShareModule services, the one that supports ShareType.MORE. It checks
 * that this module turns a link into a text/plain ACTION_SEND and an image file into an
 * ACTION_SEND carrying a FileProvider content uri with a read grant, and that it reports true for
 * each. A second test starts ShareProxyActivity with a link strategy and checks that it starts the
 * system sheet exactly once.
 */
package shareui

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import appenv.installTestAppContext
import com.pelneren.moss.business.share.api.ImmutableShareEventParamsModel
import com.pelneren.moss.business.share.api.ShareImage
import com.pelneren.moss.business.share.api.ShareType
import com.pelneren.moss.business.share.api.ShareUrl
import com.pelneren.moss.business.share.impl.ui.ShareProxyActivity
import com.zalmevel.app.claymore.loadAll
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SystemShareServiceTest {

    /**
     * A field initializer, so JUnit's new instance per test gives each test its own activity;
     * installTestAppContext runs on that activity's application right after setup.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        .also { installTestAppContext(it.application) }

    /**
     * first throws if no loaded module lists MORE; if several do, the first in load order is used.
     */
    private fun moreModule() = loadAll<ShareModule>().first { ShareType.MORE in it.supportedTypes }

    @Test
    fun moreHandsALinkOrAnImageFileToTheSystemShareSheet() {
        val results = mutableListOf<Boolean>()
        val link = ShareUrl(ShareType.MORE, ShareUrl.Content("https://example.test/v/7", "t", "d", null, null), ImmutableShareEventParamsModel())
        // Each callback appends its result; both shares must report true, which is checked at the
        // end.
        moreModule().share(activity, link) { results += it }
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        assertEquals("https://example.test/v/7", sent.getStringExtra(Intent.EXTRA_TEXT))

        // FileProvider keeps the roots it read first, under the data dir of the first test that used it.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // A three-byte file in the activity's cache dir, which the module must expose through a
        // content uri.
        val file = File(activity.cacheDir, "cover.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        moreModule().share(activity, ShareImage(ShareType.MORE, ShareImage.Content(file, ""), ImmutableShareEventParamsModel())) { results += it }
        val image = shadowOf(activity).nextStartedActivity
        @Suppress("DEPRECATION")
        val uri = image.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The uri must use the app's fileprovider authority, and the intent must carry the
        // read-grant flag so the receiving app can open it.
        assertEquals("com.example.video.fileprovider", uri.authority)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, image.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        assertEquals(listOf(true, true), results)
    }

    @Test
    fun theShareProxyOpensTheSystemShareSheetOnceForMore() {
        val link = ShareUrl(ShareType.MORE, ShareUrl.Content("https://example.test/v/8", "t", "d", null, null), ImmutableShareEventParamsModel())
        val intent = Intent(activity, ShareProxyActivity::class.java).putExtra(ShareProxyActivity.STRATEGY_EXTRA_KEY, link)
        val proxy = Robolectric.buildActivity(ShareProxyActivity::class.java, intent).setup().get()
        // nextStartedActivity pops each started intent, so the null on the second call proves only
        // one was started.
        assertEquals("https://example.test/v/8", shadowOf(proxy).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(shadowOf(proxy).nextStartedActivity)
    }
}
