package com.pelneren.moss.app

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.dialog2.PrivacyController
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The splash's privacy gate, over three launches of one install (the consent flag lives for the
 * process, as on a phone): declining twice closes the app; the next launch asks again; agreeing to
 * the reminder goes on; once agreed, no dialog shows.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyGateTest {

    private fun launch(): MainSplashActivity = Robolectric.buildActivity(MainSplashActivity::class.java).setup().get()

    private fun MainSplashActivity.dialog(tag: String): DialogFragment? {
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.findFragmentByTag(tag) as? DialogFragment
    }

    private fun DialogFragment.click(id: Int) {
        requireView().requireViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun consentGatesTheStart() {
        freshInstall()

        val first = launch()
        first.dialog("privacy_first")!!.click(R.id.privacy_dialog_disagree)
        assertFalse(first.isFinishing)
        first.dialog("privacy_remind")!!.click(R.id.privacy_dialog_disagree)
        assertTrue(first.isFinishing)
        assertFalse(PrivacyController.isPermissionGranted)

        val second = launch()
        second.dialog("privacy_first")!!.click(R.id.privacy_dialog_disagree)
        second.dialog("privacy_remind")!!.click(R.id.privacy_dialog_agree)
        assertTrue(PrivacyController.isPermissionGranted)
        assertTrue(second.isFinishing)

        val third = launch()
        assertNull(third.dialog("privacy_first"))
        assertTrue(third.isFinishing)
    }

    @Test
    fun aRotationWhileTheConsentDialogShowsLeavesOneDialogThatAnswers() {
        freshInstall()

        val controller = Robolectric.buildActivity(MainSplashActivity::class.java).setup()
        controller.get().dialog("privacy_first")!!
        // A rotation recreates the splash and its dialog; the restored dialog has no callbacks.
        controller.recreate()
        val splash = controller.get()
        splash.dialog("privacy_first")
        val shown = splash.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        assertEquals(listOf("privacy_first"), shown.map { it.tag })
        shown.single().click(R.id.privacy_dialog_agree)
        assertTrue(PrivacyController.isPermissionGranted)
        assertTrue(splash.isFinishing)
    }
}
