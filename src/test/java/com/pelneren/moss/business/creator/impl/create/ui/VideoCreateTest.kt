/*
 * Robolectric end-to-end tests of the create page, run against a local API server that starts once
 * for the class. Each test goes through openPage, which sets consent and an onboarding interest,
 * opens a server session, logs in, routes the create link and builds the VideoCreateActivity the
 * route started. Calls from the page's script are simulated by callNative, which feeds a JSON
 * envelope to the bridge and reads back the last script evaluated on the WebView. Tests then drive
 * panels, activity results, EventBus posts and server state, polling with deadlines where work
 * runs off the main thread; the After hook signs out and resets the install.
 */
package com.pelneren.moss.business.creator.impl.create.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import app.bridge.BridgeManager
import androidx.recyclerview.widget.RecyclerView
import app.creator.preset.PresetTabFragment
import com.tencent.mmkv.MMKV
import creator.camera.motion.MotionTemplateFragment
import java.time.Duration
import ui.panel.camera.CameraTabFragment
import app.dialog2.PrivacyController
import app.status.CreateType
import android.net.Uri
import app.media.MediaItem
import creator.media.ModuleInfo
import org.greenrobot.eventbus.EventBus
import select_panel.SelectMediaPanelFragment
import cell.EntryCellBinder
import com.pelneren.moss.common.util.setClickGuardEnabled
import asset.AssetItem
import com.google.gson.JsonObject
import select.panel.adapter.AssetMediaBinder
import java.io.File
import app.common3.getGson
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.creator.impl.detect.ui.SubjectDetectActivity
import com.pelneren.moss.business.creator.impl.select_panel.preview.MediaPreviewActivity
import com.pelneren.moss.business.creator.impl.preview.ui.CreatorImagePreviewActivity
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.ugc.SubjectDetectInfo
import com.pelneren.moss.common.bean.user.UserBean
import localapi.LocalApiServer
import renrotec.FloatViewManager
import creatorpanel.CreatorPanel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The create page: the create route opens it, its bottom panel hosts the preset tab, and its H5 page calls in through the bridge. */
@RunWith(RobolectricTestRunner::class)
class VideoCreateTest {
    companion object {
        /**
         * The server starts once for the whole class, so state written by earlier tests, such as
         * uploaded files, is still there in later ones.
         */
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    /**
     * A getter rather than a stored value, so each use reads the application of the test currently
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun uninstall() {
        AccountManager.logoutLocally(LogoutSource.Manual)
        // The logout leaves work queued on the main thread; draining it before freshInstall keeps
        // it from running during the next test.
        idle()
        freshInstall()
    }

    /**
     * Runs every task on the main looper that is due now without moving the clock, so delayed
     * posts stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A signed-in user routes "create?page=[page]" from a screen of the app; returns the page it opens. */
    private fun openPage(page: String): VideoCreateFragment {
        // Consent and a saved interest are in place before the session starts, so the route below
        // runs as it would for a user past those first-run steps.
        PrivacyController.onPermissionGranted()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).saveOnboardingInterest(1, "7")
        // The local server opens a session for u-1001 and returns its token, which the login below
        // carries together with the same user id.
        val token = LocalApiServer.state.openSession("u-1001").get("token").asString
        AccountManager.login(UserBean(token = token, userId = "u-1001", realUserId = "u-1001"), null)
        // A screen of the app is open (the route's cold start would open the main screen first).
        Robolectric.buildActivity(FragmentActivity::class.java).setup()

        // The page name goes into the link's page query parameter: openPage("i2v") routes
        // create?page=i2v, and the first test then expects CreateType.I2V.
        Robolectric.buildActivity(RouteActivity::class.java, RouteActivity.createIntent(app, "hailuovideocn://create?page=$page")).setup()
        idle()
        // The starts queued before it (popups of the signed-in start) are passed over.
        val next = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == VideoCreateActivity::class.java.name }
        // Robolectric only records started activities, so the page is built by hand from the
        // captured intent; setup runs it to resumed, and the !! requires its fragment to be
        // present.
        val fragment = Robolectric.buildActivity(VideoCreateActivity::class.java, next).setup().get().fragment!!
        idle()
        return fragment
    }

    /** What the page's script calls: [method] with [params], answered under callback id [id]; returns the reply the page gets. */
    private fun VideoCreateFragment.callNative(id: String, method: String, params: String): String {
        (viewModel.jsBridge as BridgeManager).callNative("""{"callbackId":"$id","methodName":"$method","params":$params}""")
        // The envelope above is built by string templating, so params must already be JSON text,
        // such as null or an object literal; idle lets the main-thread work of the call run before
        // the reply is read.
        idle()
        // Only the latest evaluated script is returned, and orEmpty gives an empty string when
        // nothing has been evaluated yet.
        return shadowOf(webView).lastEvaluatedJavascript.orEmpty()
    }

    @Test
    fun createRouteOpensThePageAndThePresetButtonShowsThePresetTab() {
        val fragment = openPage("i2v")
        assertEquals(CreateType.I2V, fragment.viewModel.pageType)

        // binding is non-null while the page's view exists; the click is followed by idle so the
        // tab transaction has run before the lookup.
        fragment.binding!!.bottomPanel.presetButton.performClick()
        idle()

        // The tab is looked up by tag in the page's child fragment manager; to count as shown it
        // must be added and not hidden.
        val tab = fragment.childFragmentManager.findFragmentByTag("tag_bottom_panel_preset")
        assertTrue(tab is PresetTabFragment && tab.isAdded && !tab.isHidden)
        assertTrue(fragment.binding!!.bottomPanel.presetButton.isSelected)
    }

    @Test
    fun aPageOpenedAgainAfterItClosedTakesBackItsWebContainer() {
        val first = openPage("t2v")
        // Kept across the close so the reopened page's container can be compared by identity.
        val container = first.webContainer
        // The page closes.
        first.parentFragmentManager.beginTransaction().remove(first).commitNow()
        idle()

        val again = openPage("t2v")
        // The same container instance and a WebView never destroyed mean the reopened page reuses
        // the first page's web container.
        assertSame(container, again.webContainer)
        assertFalse(shadowOf(again.webView).wasDestroyCalled())
        // The container's view must now sit under the new page's binding rather than in the
        // removed page's layout.
        assertSame(again.binding!!.webContainer, container.containerView.parent)
    }

    @Test
    fun pageScriptOpensPanelsByNameSavesDraftsAndIsToldWhatFails() {
        val fragment = openPage("t2v")

        // shelf is not a panel name the page accepts: the reply names the error and echoes
        // callback id 7, and no preset tab is created.
        val unknown = fragment.callNative("7", "showCreatePanel", """{"type":"shelf"}""")
        assertTrue(unknown, unknown.contains("unsupported panel") && unknown.contains("7"))
        assertEquals(null, fragment.childFragmentManager.findFragmentByTag("tag_bottom_panel_preset"))

        // preset opens the same tab, under the same tag, that the preset button opens in the first
        // test.
        fragment.callNative("8", "showCreatePanel", """{"type":"preset"}""")
        assertTrue(fragment.childFragmentManager.findFragmentByTag("tag_bottom_panel_preset") is PresetTabFragment)

        // A params value of null cannot be read as a draft, so the reply carries param parse
        // error.
        val broken = fragment.callNative("9", "saveDraft", "null")
        assertTrue(broken, broken.contains("param parse error"))
        fragment.callNative("10", "saveDraft", """{"type":"t2v","enhancePage":"extend"}""")
        // The draft store of the signed-in user, read here directly: DraftManager.queryDraft goes through
        // the app's IO pool, which drops tasks when its threads are all busy, and then never answers.
        val store = MMKV.mmkvWithID("moss_creator_draft_u-1001")
        // The key joins the create type's value and the enhancePage field of the saved draft,
        // which for this call is extend.
        val key = "draft_${CreateType.T2V.value}_extend"
        // The save finishes off the main thread, so the store is polled every 20 ms for up to 5
        // seconds; if nothing appears, the empty string parses to null and the type assertion
        // fails.
        val end = System.currentTimeMillis() + 5000
        while (store.getString(key, "").isNullOrEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        val draft = getGson().fromJson(store.getString(key, ""), CreateInitParam::class.java)
        assertEquals(CreateType.T2V, draft?.type)
    }

    @Test
    fun pageScriptSubjectDetectionOpensTheDetectPageAndHandsThePickedSubjectBack() {
        val fragment = openPage("s2v")
        // The page reports ready before the detection call, as its script would.
        fragment.callNative("1", "onPageReady", "null")

        // One media entry, id f1, is sent; the native side answers by starting the detect page for
        // a result.
        fragment.callNative("2", "detectSubject", """{"type":"s2v","media_list":[{"id":"f1","url":"https://cdn.example/a.png"}]}""")
        val host = shadowOf(fragment.requireActivity())
        // The starts queued before it (the route's) are passed over.
        val detect = generateSequence { host.nextStartedActivityForResult }
            .first { it.intent.component?.className == SubjectDetectActivity::class.java.name }

        // The detect page finishes with the subject the user picked.
        val picked = SubjectDetectInfo(cdnUrl = "https://cdn.example/subject.png", characterID = "c-7", newFileID = "f2")
        // The result is delivered against the intent the detect page was started with, so it
        // reaches the request that started it; the extra carries the picked subject.
        host.receiveResult(detect.intent, Activity.RESULT_OK, Intent().putExtra(SubjectDetectActivity.keyDetectImage, picked))
        idle()

        val toPage = shadowOf(fragment.webView).lastEvaluatedJavascript.orEmpty()
        // The page is told through onReferMediaChanged, with the subject's characterID c-7 and
        // newFileID f2 in the script.
        assertTrue(toPage, toPage.contains("onReferMediaChanged") && toPage.contains("c-7") && toPage.contains("f2"))
    }

    @Test
    fun changingTheCharacterOpensTheMediaPanelAndThePickedImageGoesToThePage() {
        val fragment = openPage("i2v")
        fragment.callNative("1", "onPageReady", "null")

        // What the detect page posts when the user asks for another character.
        EventBus.getDefault().post(ModuleInfo())
        idle()
        val panel = fragment.requireActivity().supportFragmentManager.findFragmentByTag(SelectMediaPanelFragment.TAG) as SelectMediaPanelFragment
        // maxTotalCount of 1 lets the panel take a single pick, which is why the tap below
        // confirms at once.
        assertTrue(panel.isAdded && panel.param?.maxTotalCount == 1)
        // Its recents page lists the media of the device after the camera and files cells.
        var cells: List<Any> = emptyList()
        // The recents list loads off the main thread; each pass sleeps 20 ms, drains the looper
        // and reads the adapter items again, giving up after 5 seconds.
        val shown = System.currentTimeMillis() + 5_000
        while (cells.isEmpty() && System.currentTimeMillis() < shown) {
            Thread.sleep(20)
            idle()
            cells = panel.findImageFragment()?.findRecentsFragment()?.viewModel?.adapter?.items.orEmpty()
        }
        // Only the entry cells are compared, camera then file picker in that order; the media rows
        // of the device are filtered out.
        assertEquals(listOf(EntryCellBinder.Type.CAMERA, EntryCellBinder.Type.FILE_PICKER), cells.filterIsInstance<EntryCellBinder.Item>().map { it.type })

        // A tap on an image of the grid: the one pick allowed confirms at once, once uploaded.
        val file = File(app.cacheDir, "pick.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The file holds 64 bytes, 0 to 63, and is handed over as an image item with mediaId 7, as
        // a tap in the grid would.
        panel.onItemConfirm(MediaItem(mediaId = 7, uri = Uri.fromFile(file), displayName = "pick.png", mimeType = "image/png", dateModified = 0, isVideo = false))
        // The upload to the local server runs off the main thread, so the WebView is polled for up
        // to 10 seconds until onReferMediaChanged appears.
        val end = System.currentTimeMillis() + 10_000
        var toPage = ""
        while (!toPage.contains("onReferMediaChanged") && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
            toPage = shadowOf(fragment.webView).lastEvaluatedJavascript.orEmpty()
        }
        assertTrue(toPage, toPage.contains("onReferMediaChanged") && toPage.contains("oss://") && toPage.contains("file-"))
        // Once confirmed, the panel is either being removed or already gone.
        assertTrue(panel.isRemoving || !panel.isAdded)
    }

    @Test
    fun theMediaPanelsAssetsTabListsTheUploadedFilesAndAPickThereGoesToThePage() {
        val fragment = openPage("i2v")
        fragment.callNative("1", "onPageReady", "null")
        // A file the user uploaded before.
        LocalApiServer.state.edit {
            // The file is stored under the key file-up-1 in the server's files object; the asset
            // list reports that key as the item url, which the loop below waits for.
            obj("files").add("file-up-1", JsonObject().apply {
                addProperty("fileName", "up.png")
                addProperty("mimeType", "image/png")
                addProperty("ossPath", "oss://bucket/upload/up.png")
            })
        }

        EventBus.getDefault().post(ModuleInfo())
        idle()
        val panel = fragment.requireActivity().supportFragmentManager.findFragmentByTag(SelectMediaPanelFragment.TAG) as SelectMediaPanelFragment
        setClickGuardEnabled(true)
        panel.binding!!.tabAssets.performClick()
        var uploads: List<AssetItem> = emptyList()
        val listed = System.currentTimeMillis() + 10_000
        while (uploads.none { it.url == "file-up-1" } && System.currentTimeMillis() < listed) {
            Thread.sleep(20)
            idle()
            // Only the asset media rows of the first asset page are kept, each mapped to its
            // AssetItem.
            uploads = panel.getSecondaryFragment()?.getAssetFragmentAt(0)?.viewModel?.adapter?.items.orEmpty()
                .filterIsInstance<AssetMediaBinder.AssetMediaItem>().map { it.assetItem }
        }
        // Newest first: the uploads of earlier tests come after it.
        assertEquals("file-up-1", uploads.firstOrNull()?.url)

        panel.onItemConfirm(uploads.first())
        val end = System.currentTimeMillis() + 10_000
        var toPage = ""
        // The loop ends once the page's latest script mentions file-up-1, or after 10 seconds.
        while (!toPage.contains("file-up-1") && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
            toPage = shadowOf(fragment.webView).lastEvaluatedJavascript.orEmpty()
        }
        // Both the id and the file name up.png reach the page in the onReferMediaChanged call.
        assertTrue(toPage, toPage.contains("onReferMediaChanged") && toPage.contains("file-up-1") && toPage.contains("up.png"))
    }

    @Test
    fun cameraPanelListsTheSettingsTemplatesAndHandsThePickedOneToThePage() {
        // The app settings carry two motion templates.
        MMKV.mmkvWithID("_AppSetting").encode(
            "createMotionTemplate1",
            """[{"id":"m1","title":"Push in","motions":[{"type":"push","id":"p1","label":"Push"}]},
               {"id":"m2","title":"Orbit","motions":[{"type":"orbit","id":"o1","label":"Orbit"}]}]""",
        )
        // The templates are written before openPage, so they are already there when the camera
        // panel lists them.
        val fragment = openPage("i2v")
        fragment.callNative("1", "onPageReady", "null")

        // The camera_option id cam-9 is expected back in the onCameraChanged script at the end.
        fragment.callNative("3", "showCreatePanel", """{"type":"camera","camera_option":{"id":"cam-9"}}""")
        // idleFor moves the clock two seconds and runs the delayed posts that a plain idle would
        // leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val tab = fragment.childFragmentManager.findFragmentByTag("tag_bottom_panel_camera")
        assertTrue(tab is CameraTabFragment && tab.isAdded && !tab.isHidden)

        // single() fails unless the camera tab has exactly one MotionTemplateFragment child.
        val page = tab!!.childFragmentManager.fragments.filterIsInstance<MotionTemplateFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(com.pelneren.moss.business.creator.impl.R.id.recyclerView)!!
        val end = System.currentTimeMillis() + 5000
        // The template list fills off the main thread; the loop waits up to 5 seconds for both
        // entries.
        while (list.adapter!!.itemCount < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertEquals(2, list.adapter!!.itemCount)
        // The list has not been laid out, so it is measured and laid out by hand at 1080 by 600
        // before a holder at position 1 can be found.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 600)
        // Position 1 is the second template, m2 (Orbit), whose motion o1 the page should receive.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The app's click gate reopens after the tap (it is shared by every view of the process).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val toPage = shadowOf(fragment.webView).lastEvaluatedJavascript.orEmpty()
        assertTrue(toPage, toPage.contains("onCameraChanged") && toPage.contains("cam-9") && toPage.contains("m2") && toPage.contains("o1"))
    }

    @Test
    fun pageScriptPreviewsItsReferenceMediaInTheMediaPreview() {
        val fragment = openPage("t2v")

        // Two entries, the second with an empty id; index 0 selects the first.
        fragment.callNative("4", "previewReferMedia", """{"type":"omni","index":0,"media_list":[{"id":"f1","url":"https://cdn.example/a.png"},{"id":"","url":"https://cdn.example/b.png"}]}""")

        // The starts queued before it (the route's) are passed over.
        val preview = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == MediaPreviewActivity::class.java.name }
        // -1 is returned when the extra is absent, so a missing index fails the check.
        assertEquals(0, preview.getIntExtra(MediaPreviewActivity.KEY_INDEX, -1))
        // The entry without an id is left out.
        assertEquals(listOf("https://cdn.example/a.png"), MediaPreviewActivity.dataProvider!!.getItems().map { it.uri.toString() })

        // The preview page shows that image, with "change" (no "add": the page gave no pick callback).
        val host = Robolectric.buildActivity(MediaPreviewActivity::class.java, preview).setup().get()
        idle()
        val binding = host.fragment!!.binding!!
        // The pager's first child is its inner RecyclerView, laid out by hand at 1080 by 1920 so
        // that position 0 gets a holder.
        val pager = binding.pager.getChildAt(0) as RecyclerView
        pager.measure(0, 0)
        pager.layout(0, 0, 1080, 1920)
        val page = pager.findViewHolderForAdapterPosition(0) as creator.preview.ImagePreviewBinder.ImagePreviewHolder
        assertEquals("https://cdn.example/a.png", page.urlData.value)
        // isShown also needs every ancestor to be visible, so this checks the strip's whole view
        // chain.
        assertTrue(binding.thumbnailStrip.isShown && !binding.saveButton.isShown)
        assertEquals(app.getString(com.pelneren.moss.business.creator.impl.R.string.app_h5_IG_SR_change), binding.titleView.text.toString())

        // "Change" opens the media panel over the preview, to pick one image in its place.
        setClickGuardEnabled(true)
        // The panel opens in the preview host's own fragment manager, not the create page's.
        binding.thumbnailStrip.performClick()
        idle()
        assertTrue(host.supportFragmentManager.fragments.any { it is SelectMediaPanelFragment })

        // Other types open the image preview: the image, its place, and "change".
        fragment.callNative("5", "previewReferMedia", """{"type":"i2v","index":0,"media_list":[{"id":"f2","url":"https://cdn.example/c.png"}]}""")
        // This second call starts the image preview; starts queued before it are passed over.
        val imagePreview = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == CreatorImagePreviewActivity::class.java.name }
        val imageHost = Robolectric.buildActivity(CreatorImagePreviewActivity::class.java, imagePreview).setup().get()
        idle()
        val imageBinding = imageHost.fragment!!.binding!!
        val images = imageBinding.pager.getChildAt(0) as RecyclerView
        images.measure(0, 0)
        images.layout(0, 0, 1080, 1920)
        val image = images.findViewHolderForAdapterPosition(0) as creator.preview2.ImagePreviewDelegate.ImagePreviewViewHolder
        assertEquals("https://cdn.example/c.png", image.currentUrl.value)
        // root6 shows position over count: 1/1 for one image at index 0.
        assertEquals("1/1", imageBinding.root6.text.toString())
        setClickGuardEnabled(true)
        // This tap on root4 must open the same media panel over the image preview.
        imageBinding.root4.performClick()
        idle()
        assertTrue(imageHost.supportFragmentManager.fragments.any { it is SelectMediaPanelFragment })
    }

    @Test
    fun theProcessingPollShowsTheProcessingFloatOverThePage() {
        val fragment = openPage("i2v")

        // The poll finds the seed's video 7005 of u-1001 still generating and tells the page.
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).getPanelState().fetchProcessingData()
        // The poll answers off the main thread, so each pass moves the clock 100 ms; the loop
        // gives up after 10 seconds.
        val end = System.currentTimeMillis() + 10_000
        while (FloatViewManager.findTagView("ProcessingNotificationFloat") == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val float = FloatViewManager.findTagView("ProcessingNotificationFloat")!!
        // The float is added directly to the activity's content view.
        assertTrue(float.parent === fragment.requireActivity().findViewById(android.R.id.content))
        // The generating icon (a video creation) beside the tip.
        val icon = ((float as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(1) as android.widget.ImageView
        // Only checks that an icon image is set, not which one.
        assertTrue(icon.drawable != null)

        // It goes by itself after a while.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // After six more seconds of clock time the float has been removed, so the lookup by tag
        // finds nothing.
        assertEquals(null, FloatViewManager.findTagView("ProcessingNotificationFloat"))
    }
}
