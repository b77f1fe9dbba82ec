/*
 * Tests the detail item's action column through a real VideoDetailActivity opened by
 * `openDetailPage`: likes, the more sheet's favourite, refused actions, the info sheet and the
 * download sheet. Each result is checked on the page's view model or views and, where the server
 * keeps it, again through `DetailRepo.getFeedDetail`. DetailTestEnv starts and ends around every
 * test, and `waitUntil` is used wherever state settles asynchronously. The file also provides
 * `openDetailPage` and `detailPageOf`, which open the page the way a feed tap does and wait until
 * it is selected.
 */
package detail

import android.Manifest
import android.content.ClipboardManager
import app.detail.info.DetailVideoInfoDialog
import detail.databinding.VideoDetailItemBinding
import detail.databinding.DetailVideoFullInfoBinding
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import app.feed.ui.DetailContract
import app.feed3.toDisplayItemAt
import app.imagedownload.DetailVideoMoreDialog
import app.imagedownload.MoreActionItemBinder
import app.imagedownload.MoreActionItemBinder.ListItem.Type
import app.paging.BaseFragment
import com.example.video.R
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.business.detail.impl.ui.detail.VideoDetailActivity
import com.pelneren.moss.common.bean.video.CommonInfo
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.isBookmarked
import com.pelneren.moss.common.model.event.detail.DetailEventModel
import detail.databinding.DetailVideoMoreDialogBinding
import detail.list.VideoListHandler
import detail.repo.DetailRepo
import detail.video.DetailNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import video.detail.VideoDetailItemFragment

/** The detail item's own action column: like, the more sheet, the download sheet (jobs 82, 83, 84). */
@RunWith(RobolectricTestRunner::class)
class DetailItemActionsTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = DetailTestEnv.end()

    @Before
    fun setUp() = DetailTestEnv.start(app)

    /**
     * Fetches the feed from the server on every call, so the checks read the server's current
     * state rather than the page's.
     */
    private fun feed(id: String) = DetailRepo.getFeedDetail(id, null)!!.requireData().feed!!

    private fun VideoDetailItemFragment.tap(id: Int) = requireView().findViewById<View>(id)!!.performClick()

    /**
     * Waits for the more dialog to be resumed in the page's child fragment manager before
     * returning it.
     */
    private fun VideoDetailItemFragment.sheet(): DetailVideoMoreDialog {
        val dialog = { childFragmentManager.findFragmentByTag("DetailVideoMoreDialog") as DetailVideoMoreDialog? }
        DetailTestEnv.waitUntil { dialog()?.isResumed == true }
        return dialog()!!
    }

    private fun DetailVideoMoreDialog.tapAction(type: Type) {
        val list = (binding as DetailVideoMoreDialogBinding).recyclerView
        // Measuring and laying out the list makes the RecyclerView bind its rows, so a view holder
        // exists for the position.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 400)
        // The position comes from the view model's action list, which is the same order the
        // adapter shows.
        val position = statefulViewModel.actionItems.indexOfFirst { it.type == type }
        (list.findViewHolderForAdapterPosition(position) as MoreActionItemBinder.ViewHolder).binding.container.performClick()
        // Returns only once the action has dismissed the sheet.
        DetailTestEnv.waitUntil { !isAdded }
    }

    @Test
    fun aLikeFromThePageCountsAndTheServerKeepsIt() {
        // Read before the page opens, so the count after the tap can be compared with it.
        val before = feed("7001").like
        val page = openDetailPage(app, feed("7001").toDisplayItemAt())

        page.tap(R.id.detailLikeLayout)
        // `settled` marks that the server has answered the like.
        DetailTestEnv.waitUntil { page.currentItemData().value!!.likeStateSource.value!!.stateContext.settled }

        assertEquals(true, page.currentItemData().value!!.likeState.value!!.isLike)
        assertEquals(before.likes + 1, page.currentItemData().value!!.likeState.value!!.likeCount)
        assertEquals("${before.likes + 1}", page.requireView().findViewById<TextView>(R.id.detailLikeCount)!!.text.toString())
        // The server now stores the like as status 1 and has added one to its count.
        assertEquals(1L, feed("7001").like.likeStatus)
        assertEquals(before.likes + 1, feed("7001").like.likes)
    }

    @Test
    fun theMoreSheetsFavouriteIsKeptByTheServerAndShownOnThePage() {
        val page = openDetailPage(app, feed("7002").toDisplayItemAt())

        page.tap(R.id.detail_video_item_fragment_detail_right_more_iv)
        page.sheet().tapAction(Type.FAVORITE)

        assertTrue(feed("7002").isBookmarked())
        // The sheet's new state reaches the page's item too.
        DetailTestEnv.waitUntil { page.currentItemData().value!!.favoriteStateSource.value!!.state.isFavorite }
        assertEquals(true, page.currentItemData().value!!.favoriteStateSource.value!!.state.isFavorite)
    }

    @Test
    fun aLikeOrFavouriteTheServerRefusesIsTakenBack() {
        // A video the server does not hold.
        val page = openDetailPage(app, Feed(commonInfo = CommonInfo(id = "7404", status = 2)).toDisplayItemAt())

        page.tap(R.id.detailLikeLayout)
        DetailTestEnv.waitUntil { page.currentItemData().value!!.likeStateSource.value!!.stateContext.settled }
        // After the refusal the like is taken back and the count is zero.
        assertEquals(false, page.currentItemData().value!!.likeState.value!!.isLike)
        assertEquals(0L, page.currentItemData().value!!.likeState.value!!.likeCount)

        page.tap(R.id.detail_video_item_fragment_detail_right_more_iv)
        val sheet = page.sheet()
        sheet.tapAction(Type.FAVORITE)
        assertEquals(false, sheet.statefulViewModel.favoriteStateSource.value!!.state.isFavorite)
    }

    @Test
    fun thePromptOpensTheInfoSheetWhoseCopyButtonCopiesIt() {
        val page = openDetailPage(app, feed("7007").toDisplayItemAt())
        val prompt = "Snow drifting over a quiet field at dusk"
        // The prompt is shown in the item's info section and opens the info sheet when clicked.
        val info = (page.binding as VideoDetailItemBinding).infoSection
        assertEquals(prompt, info.descriptionView.text.toString())

        info.descriptionView.performClick()
        val sheet = { page.childFragmentManager.findFragmentByTag(DetailVideoInfoDialog.TAG) as DetailVideoInfoDialog? }
        DetailTestEnv.waitUntil { sheet()?.isResumed == true }
        val views = sheet()!!.binding!!
        assertEquals(prompt, views.mDescriptionText.text.toString())

        // Clicking `mCloseIcon` puts the prompt on the clipboard.
        views.mCloseIcon.performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals(prompt, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theInfoSheetShowsTheAuthorsNameButNoAvatarWhenTheAuthorHasNoAvatar() {
        // The author of 7007 has a name and no avatar.
        val page = openDetailPage(app, feed("7007").toDisplayItemAt())
        (page.binding as VideoDetailItemBinding).infoSection.descriptionView.performClick()
        val sheet = { page.childFragmentManager.findFragmentByTag(DetailVideoInfoDialog.TAG) as DetailVideoInfoDialog? }
        DetailTestEnv.waitUntil { sheet()?.isResumed == true }
        val views = sheet()!!.binding as DetailVideoFullInfoBinding

        assertEquals(View.VISIBLE, views.authorNameText.visibility)
        assertEquals(View.GONE, views.avatarImage.visibility)
    }

    @Test
    fun theDownloadButtonSavesTheVideoToTheGallery() {
        // The permission is granted up front, so the download does not stop to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = openDetailPage(app, feed("7001").toDisplayItemAt())

        page.tap(R.id.detail_video_item_fragment_detail_right_download_iv)
        val sheet = page.sheet()
        // In download mode the sheet hides its action list and shows the watermark rows.
        assertEquals(View.GONE, (sheet.binding as DetailVideoMoreDialogBinding).recyclerView.visibility)
        (sheet.binding as DetailVideoMoreDialogBinding).withWatermarkRow.performClick()
        DetailTestEnv.waitUntil { !sheet.isAdded }

        assertEquals(app.getString(R.string.toast_download_success), ShadowToast.getTextOfLatestToast())
        // Exactly one video row ends up in MediaStore, the saved file.
        app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null).use {
            assertEquals(1, it!!.count)
        }
    }

    @Test
    fun aGestureRegisteredWithoutOnVisibleKeepsItsVisibleCallback() {
        var passed: Pair<(() -> Unit)?, (() -> Unit)?>? = null
        val actions = object : DetailContract.DetailActions {
            // Records what reaches the implementation instead of running it.
            override fun registerGesture(fragment: BaseFragment, state: DetailContract.DetailState, onVisible: (() -> Unit)?, onVisibleCallback: (() -> Unit)?) {
                passed = onVisible to onVisibleCallback
            }
            override fun release() {}
            override fun isGestureEnabled() = false
            override fun isReady() = false
        }
        // A dynamic proxy whose every call returns null; only its type is needed here.
        val state = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DetailContract.DetailState::class.java)) { _, _, _ -> null } as DetailContract.DetailState
        val onVisibleCallback = {}
        // Kotlin's default-argument mask: bit 4 marks the third parameter, onVisible, as left out.
        DetailContract.DetailActions.DetailActionsDefaults.registerGesture(actions, object : BaseFragment() {}, state, {}, onVisibleCallback, 4, null)
        // The defaulted `onVisible` arrives as null, while `onVisibleCallback` is passed through
        // as the same instance.
        assertEquals(null to onVisibleCallback, passed)
    }
}

/** The detail page of [item], opened through the registry's DetailNavigator as a feed tap opens it. */
internal fun openDetailPage(app: android.app.Application, item: FeedDisplayItem): VideoDetailItemFragment = detailPageOf(app, item).second

/** The same, with the detail activity's controller. */
internal fun detailPageOf(app: android.app.Application, item: FeedDisplayItem): Pair<ActivityController<VideoDetailActivity>, VideoDetailItemFragment> {
    // A plain host activity starts the detail screen through the DetailNavigator from the
    // registry.
    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).openVideoDetail(host, DetailArgs(DetailEventModel("home"), item))
    // Built from the intent the host started, so the detail activity gets the same arguments a
    // feed tap would give it.
    val controller = Robolectric.buildActivity(VideoDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    val detail = controller.get()
    // The activity is expected to hold exactly one VideoListHandler.
    val handler = detail.supportFragmentManager.fragments.filterIsInstance<VideoListHandler>().single()
    // The test signals the first frame itself before looking for the page.
    handler.onFirstFrameRendered()
    // Matches on `feedKey` and runs again on each poll, since the page may not exist yet.
    val page = { handler.childFragmentManager.fragments.filterIsInstance<VideoDetailItemFragment>().firstOrNull { it.displayItem.feedKey == item.feedKey } }
    // The page refreshes its item from the server first (a video the server lacks keeps the opened one).
    DetailTestEnv.waitUntil { page()?.isResumed == true && page()!!.viewModel.selectedIndexState.value == true }
    return controller to page()!!
}
