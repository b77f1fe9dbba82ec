/*
 * Robolectric tests of changing the avatar from the profile screen against the local API server.
 * Each test seeds a user in account_users, opens a session, logs in and taps the avatar. It
 * answers the GET_CONTENT pick with a small local file and waits for the crop page to start. It
 * then writes the cropped file to cacheDir/avatar/avatar.jpg, answers the crop and waits until the
 * server's user record gains an avatar. The second test recreates the profile before the crop
 * answers. The After hook signs out and drains the main looper.
 */
package com.pelneren.moss.business.user.impl.ui.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.account.AccountManager
import app.account.event.LogoutSource
import app.ui.userprofile.UserProfileFragmentBinding
import appenv.installTestAppContext
import appenv.waitFor
import com.google.gson.JsonObject
import com.pelneren.moss.business.user.impl.ui.crop.ImageCropActivity
import com.pelneren.moss.common.bean.user.UserBean
import com.yalantis.ucrop.UCrop
import java.io.File
import language.LanguageManager
import localapi.LocalApiServer
import network.NetworkInitTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Changing the avatar (job 50): pick a picture, crop it, and the server keeps the uploaded crop as the user's avatar. */
@RunWith(RobolectricTestRunner::class)
class AvatarChangeTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun endSession() {
        AccountManager.logoutLocally(LogoutSource.Manual)
        // The logout posts to the main thread; a post left queued at the end would hold its LiveData.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPickedAndCroppedPictureBecomesTheAvatar() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(app)
        installTestAppContext(app)
        LanguageManager.init2(app)
        val userId = "u-ava"
        LocalApiServer.state.edit {
            // The seeded record has no avatar field, so the wait below ends only once one has been
            // written.
            obj("account_users").add(userId, JsonObject().apply { addProperty("userID", userId); addProperty("userName", "Ava") })
        }
        val token = LocalApiServer.state.openSession(userId).get("token").asString
        AccountManager.login(UserBean(token = token, userId = userId), null)

        val activity = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        (activity.fragment!!.binding as UserProfileFragmentBinding).avatarImage.performClick()
        // The first start recorded for a result is the picker, whose action must be GET_CONTENT.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picture = File(app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        var crop: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The lambda stores each try's recorded start in crop and succeeds once one is there.
        waitFor("the crop") { crop = shadowOf(activity).nextStartedActivityForResult; crop != null }
        // The second start must be the crop page.
        assertEquals(ImageCropActivity::class.java.name, crop!!.intent.component!!.className)
        // The crop page writes the square picture where it was asked to.
        File(File(activity.cacheDir, "avatar"), "avatar.jpg").writeBytes(ByteArray(64) { it.toByte() })
        // The result carries no data; the profile takes the crop from the file written above.
        shadowOf(activity).receiveResult(crop!!.intent, Activity.RESULT_OK, null)

        // The wait ends once the server's record for the user has an avatar field.
        waitFor("the new avatar") { LocalApiServer.state.snapshot("account_users").asJsonObject.getAsJsonObject(userId).has("avatar") }
        val avatar = LocalApiServer.state.snapshot("account_users").asJsonObject.getAsJsonObject(userId).get("avatar").asString
        val uploaded = LocalApiServer.state.snapshot("files").asJsonObject.entrySet().map { it.value.asJsonObject.get("url")?.asString }
        // The avatar must equal the url of one of the server's uploaded files, so it is the
        // uploaded crop.
        assertTrue(avatar in uploaded)
    }

    @Test
    fun aCropFinishedAfterTheProfileWasRecreatedStillBecomesTheAvatar() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(app)
        installTestAppContext(app)
        LanguageManager.init2(app)
        val userId = "u-rot"
        LocalApiServer.state.edit {
            obj("account_users").add(userId, JsonObject().apply { addProperty("userID", userId); addProperty("userName", "Rot") })
        }
        val token = LocalApiServer.state.openSession(userId).get("token").asString
        AccountManager.login(UserBean(token = token, userId = userId), null)

        // The controller is kept so the same activity can be recreated; get() then returns the new
        // instance.
        val controller = Robolectric.buildActivity(UserProfileActivity::class.java).setup()
        (controller.get().fragment!!.binding as UserProfileFragmentBinding).avatarImage.performClick()
        val pick = shadowOf(controller.get()).nextStartedActivityForResult
        val picture = File(app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(controller.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        var crop: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitFor("the crop") { crop = shadowOf(controller.get()).nextStartedActivityForResult; crop != null }

        // The profile is recreated (a rotation) while the crop page is open; the crop page answers as it does.
        controller.recreate()
        // Here the output file is written after the recreation, and its uri goes back in UCrop's
        // output extra, unlike the first test's empty result.
        val output = Uri.fromFile(File(File(app.cacheDir, "avatar"), "avatar.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) })
        // callOnActivityResult hands the recreated profile the crop's request code, as a result
        // arriving after a rotation would.
        shadowOf(controller.get()).callOnActivityResult(crop!!.requestCode, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))

        waitFor("the new avatar") { LocalApiServer.state.snapshot("account_users").asJsonObject.getAsJsonObject(userId).has("avatar") }
    }
}
