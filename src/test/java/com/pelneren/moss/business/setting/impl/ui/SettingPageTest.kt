/*
 * Opens settings the way the app does, through SettingApi.openSettings from a host activity, with
 * a user signed in through a local server session, and checks the page's bound views. The fourth
 * text shows the username, and the third content row flips both
 * SettingRepository.showProcessFloatingView and the switch. The switch icon starts the language
 * page and the back arrow finishes the activity. The @After hook signs out locally so later tests
 * start signed out.
 */
package com.pelneren.moss.business.setting.impl.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import app.setting.binding.SettingFragmentBinding
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.impl.ui.language.SelectLanguageActivity
import com.pelneren.moss.common.bean.user.UserBean
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import popup.SettingRepository

/** The settings page: opened as the app opens it, it shows the user and its rows act. */
@RunWith(RobolectricTestRunner::class)
class SettingPageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    @After
    fun signOut() {
        AccountManager.logoutLocally(LogoutSource.Manual)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSettingsPageShowsTheUserAndItsRowsAct() {
        if (AccountManager.isLogin()) AccountManager.logout(LogoutSource.Manual)
        val token = LocalApiServer.state.openSession("u-1001").get("token").asString
        // realUserId is given the same id string as userId here.
        AccountManager.login(UserBean(token = token, userId = "u-1001", realUserId = "u-1001", username = "Ada"), null)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).openSettings(host)
        val intent = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
        val binding = fragment.binding as SettingFragmentBinding
        // Flushing pending bindings puts the user's name into the view before it is read.
        binding.executePendingBindings()

        assertEquals("Ada", binding.textFour.text.toString())

        // The progress switch row flips the switch and the stored setting.
        val before = SettingRepository.showProcessFloatingView
        binding.contentRowThree.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Bindings are flushed again so the switch shows the new stored value before it is
        // checked.
        binding.executePendingBindings()
        assertEquals(!before, SettingRepository.showProcessFloatingView)
        assertEquals(!before, binding.languageSwitch.isChecked)

        // The language icon opens the language page; the back arrow closes the page.
        binding.switchIcon.performClick()
        // This reads the page's own shadow, so only starts made from this activity count.
        assertEquals(SelectLanguageActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        binding.arrowRightIcon.performClick()
        assertEquals(true, page.isFinishing)
    }
}
