/*
 * Opens the media panel through the CreatorPanel service with storage and media-read permissions
 * granted, then waits for the view model's albums to load. It taps the recents tab and checks that
 * the album list appears and that the view model records it as expanded. Loading finishes outside
 * the main looper's own queue, hence the loop that sleeps and idles the main looper until albums
 * is set.
 */
package select_panel

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.creator.api.bean.ImageMediaConfig
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.common.util.setClickGuardEnabled
import creatorpanel.CreatorPanel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import select.panel.adapter.AlbumBinder

/** The media panel's own controls. */
@RunWith(RobolectricTestRunner::class)
class SelectMediaPanelTest {

    @Test
    fun theRecentsTabTappedAgainOpensTheAlbumList() {
        // Grants the older storage permission and the per-type media read permissions by name, so
        // album loading is not stopped by a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val param = SelectMediaPanelParam(imageConfig = ImageMediaConfig(maxCount = 1), maxTotalCount = 1)
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).selectMedia(activity.supportFragmentManager, param) { _, _, _, _ -> }
        shadowOf(Looper.getMainLooper()).idle()
        val panel = activity.supportFragmentManager.findFragmentByTag(SelectMediaPanelFragment.TAG) as SelectMediaPanelFragment
        val end = System.currentTimeMillis() + 5_000
        // Polls for at most 5_000 ms; if albums never loads, the loop simply ends and the asserts
        // below run on whatever state the panel has.
        while (panel.viewModel.albums.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val albumList = panel.binding!!.albumListRecyclerView
        assertEquals(View.GONE, albumList.visibility)

        // The app-wide click gate reopens on a timer of the looper that closed it, which may be an
        // earlier test's.
        setClickGuardEnabled(true)
        // The list is hidden before this tap on the recents tab, which is what shows it.
        panel.binding!!.tabRecents.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, albumList.visibility)
        // With no media on the device, the list holds the album of all recent media.
        val albums = (albumList.adapter as com.drakeet.multitype.MultiTypeAdapter).items.filterIsInstance<AlbumBinder.AlbumItem>()
        // Other adapter item types are filtered out, leaving exactly one AlbumItem, with bucketId
        // -1.
        assertEquals(listOf(-1L), albums.map { it.album.bucketId })
        assertTrue(panel.viewModel.albumListExpanded.value == true)
    }
}
