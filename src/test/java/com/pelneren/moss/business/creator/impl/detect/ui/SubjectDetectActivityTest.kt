/*
 * Drives the subject-detect screen from start to finish against the local API server. A generated
 * image is uploaded, and the returned file id and path become the screen's launch parameter. The
 * test waits for a subject to be selected, taps the bottom layout, and checks the result handed
 * back to the caller and the character the server marks confirmed. The server, network, app
 * context and language setup all run before the upload, because both the upload and the screen use
 * that server.
 */
package com.pelneren.moss.business.creator.impl.detect.ui

import android.app.Activity
import android.net.Uri
import android.view.View
import app.status.CreateType
import app.upload2.VideoUploadHelper
import appenv.installTestAppContext
import appenv.waitFor
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SubjectDetectParam
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.bean.ugc.SubjectDetectInfo
import kotlinx.coroutines.runBlocking
import language.LanguageManager
import localapi.LocalApiServer
import network.NetworkInitTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SubjectDetectActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theDetectedCharacterIsConfirmedBackToTheCallerAndSavedToTheLibrary() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(app)
        installTestAppContext(app)
        LanguageManager.init2(app)
        // The byte cast wraps, so the 4096 bytes run 0..127 then -128..-1 and repeat sixteen
        // times.
        val image = File(app.cacheDir, "portrait.png").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        val upload = runBlocking { VideoUploadHelper.upload(Uri.fromFile(image), durationMs = 0, fileScene = 1) }
        // The cast fails the test with a ClassCastException if the upload was not a Success. After
        // it, upload is smart-cast, so ossPath below reads without another cast.
        val fileId = (upload as VideoUploadHelper.UploadResult.Success).fileId
        val param = SubjectDetectParam(CreateType.S2V, NativeMedia(fileId = fileId, url = upload.ossPath))

        val controller = Robolectric.buildActivity(SubjectDetectActivity::class.java, SubjectDetectActivity.createIntent(app, param)).setup()
        val activity = controller.get()
        val fragment = activity.fragment!!
        // Detection completes asynchronously. A non-null selected subject is the signal, and the
        // title's visibility is checked only after it.
        waitFor("detection") { fragment.viewModel.selectedSubjectLive.value != null }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.titleText)!!.visibility)

        activity.findViewById<View>(R.id.bottomLayout)!!.performClick()

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val chosen = result.getParcelableExtra<SubjectDetectInfo>(SubjectDetectActivity.keyDetectImage)!!
        assertEquals(fileId, chosen.newFileID)
        assertTrue(activity.isFinishing)
        // The confirmation reaches the server after the activity has finished, so the state is
        // polled. getAsJsonObject yields null until the character id exists, which keeps the
        // condition false.
        waitFor("the character library") {
            LocalApiServer.state.obj("characters").getAsJsonObject(chosen.characterID)?.get("confirmed")?.asBoolean == true
        }
    }
}
