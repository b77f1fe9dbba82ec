/*
 * Walks from a blank host through SettingApi.openSettings into SettingActivity, then clicks the
 * settings list's second content row to start SettingAboutActivity. It checks the about fragment's
 * footer text and that the terms row starts a page with the user agreement URL. Each activity is
 * built from the intent its predecessor started, read from the Robolectric shadow, so the test
 * follows the same intents the app sends.
 */
package com.pelneren.moss.business.setting.impl.ui

import android.os.Looper
import annotations.ClaymoreServiceLoader
import app.setting.SettingAboutFragment
import app.setting.binding.AboutFragmentBinding
import app.setting.binding.SettingFragmentBinding
import base.WebUrls
import com.pelneren.moss.business.setting.api.SettingApi
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The about page: reached from the settings' about row, it shows the version and opens the agreements. */
@RunWith(RobolectricTestRunner::class)
class SettingAboutTest {

    @Test
    fun theAboutPageShowsTheVersionAndOpensTheUserAgreement() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).openSettings(host)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Idling lets the fragment attach before the fragment list is read, and single() fails if
        // there are none or more than one.
        shadowOf(Looper.getMainLooper()).idle()
        val settingsPage = settings.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
        (settingsPage.binding as SettingFragmentBinding).contentRowTwo.performClick()

        val about = Robolectric.buildActivity(SettingAboutActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = about.supportFragmentManager.fragments.filterIsInstance<SettingAboutFragment>().single()
        val binding = page.binding as AboutFragmentBinding
        // executePendingBindings pushes the data-binding values into the views now instead of on
        // the next frame.
        binding.executePendingBindings()
        // The footer shows the version name followed by the version code in parentheses.
        assertEquals("Version 2.18.4 (21804)", binding.footerTv.text.toString())

        binding.rowTerms.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(about).nextStartedActivity
        // The started page carries its address in the "url" extra, compared with WebUrls' value
        // rather than with a literal.
        assertEquals(WebUrls.userAgreementUrl(), opened.getStringExtra("url"))
    }
}
