package com.pelneren.moss.business.creator.impl.image.ui.cropper

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import app.status.CreateType
import appenv.installTestAppContext
import com.pelneren.moss.business.creator.api.bean.UgcCropParam
import com.pelneren.moss.business.creator.api.bean.UgcCropResult
import com.pelneren.moss.business.creator.impl.R
import creatorpanel.CreatorPanel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImageCropperTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun aPickedImageIsCroppedAndHandedBackToTheCaller() {
        installTestAppContext(app)
        val image = File(app.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val hostController = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val host = hostController.get()
        val cropper = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).createSubjectCropper(host)
        hostController.start().resume().visible()
        val param = UgcCropParam(CreateType.I2V, Uri.fromFile(image))
        var delivered: UgcCropResult? = null

        cropper.cropImage(param) { delivered = it }

        val launched = shadowOf(host).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val page = Class.forName(launched.intent.component!!.className) as Class<Activity>
        val crop = Robolectric.buildActivity(page, launched.intent).setup().get()
        waitFor("the crop page") { crop.findViewById<View>(R.id.ucrop) != null }
        crop.findViewById<View>(R.id.creator_cropper_done)!!.performClick()
        waitFor("the crop") { crop.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        shadowOf(host).receiveResult(launched.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        val result = delivered!!
        assertEquals(param.destUri, result.outLocalUri)
        assertTrue("the crop is written", File(result.outLocalUri.path!!).length() > 0)
    }
}
