/*
 * Signs a user into AccountManager with a token from a session the local server opens, then goes
 * from settings through the email row to the account page and checks the name and sign shown
 * there. Clicking the delete row must start a page whose intent mentions logoff.html, found by
 * polling the started activities. A second test builds the account page directly and checks that
 * changing AccountManager's mutable user updates the title shown. After each test the account is
 * signed out locally and the looper drained, so no session carries into other tests.
 */
package com.pelneren.moss.business.setting.impl.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import app.setting.SettingAccountFragment
import app.setting.binding.AccountFragmentBinding
import app.setting.binding.SettingFragmentBinding
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.user.UserBean
import java.time.Duration
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account page: from the settings' header it shows the user, and deletion goes on to the logoff page. */
@RunWith(RobolectricTestRunner::class)
class SettingAccountTest {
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
    fun theAccountPageShowsTheUserAndDeletionOpensTheLogoffPage() {
        // Any user left signed in by earlier tests is logged out first, so the login below starts
        // from a clean state.
        if (AccountManager.isLogin()) AccountManager.logout(LogoutSource.Manual)
        // The server issues the token for this user id, so calls the page makes carry a token the
        // local server knows.
        val token = LocalApiServer.state.openSession("u-1001").get("token").asString
        AccountManager.login(UserBean(token = token, userId = "u-1001", realUserId = "1001", username = "Ada", sign = "S-1001"), null)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).openSettings(host)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = settings.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
        (list.binding as SettingFragmentBinding).emailRow.performClick()

        val page = Robolectric.buildActivity(SettingAccountActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val account = page.supportFragmentManager.fragments.filterIsInstance<SettingAccountFragment>().single()
        val binding = account.binding as AccountFragmentBinding
        binding.executePendingBindings()
        // The title view shows the username, and the nickname view shows the sign.
        assertEquals("Ada", binding.titleTv.text.toString())
        assertEquals("S-1001", binding.nicknameTv.text.toString())

        // No subscription runs: the server allows it, and the logoff page opens.
        binding.rowDelete.performClick()
        // Other pages may open meanwhile (the sign-in's offers); the logoff page is among the started ones.
        val opened = mutableListOf<String>()
        val end = System.currentTimeMillis() + 30_000
        // Each pass advances the looper 20 ms, takes at most one started intent as a URI string,
        // and sleeps so background work can finish. The loop ends once a logoff.html start is seen
        // or after 30 seconds.
        while (opened.none { it.contains("logoff.html") } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // nextStartedActivity removes the intent it returns, so each start is recorded only
            // once.
            shadowOf(page).nextStartedActivity?.let { opened += it.toUri(0) }
            Thread.sleep(20)
        }
        // The collected list is the failure message, showing what opened instead.
        assertTrue(opened.toString(), opened.any { it.contains("logoff.html") })
    }

    @Test
    fun aRenamedUserShowsOnTheOpenAccountPage() {
        if (AccountManager.isLogin()) AccountManager.logout(LogoutSource.Manual)
        val token = LocalApiServer.state.openSession("u-1002").get("token").asString
        val user = UserBean(token = token, userId = "u-1002", realUserId = "1002", username = "Ada", sign = "S-1002")
        AccountManager.login(user, null)
        // The page is built without an intent and reads the signed-in user from AccountManager.
        val page = Robolectric.buildActivity(SettingAccountActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = page.supportFragmentManager.fragments.filterIsInstance<SettingAccountFragment>().single().binding as AccountFragmentBinding

        // The test thread is Robolectric's main thread, so the LiveData value can be set directly,
        // and the idle that follows lets the observers update the page.
        AccountManager.getMutableUser().value = user.copy(username = "Bea")
        shadowOf(Looper.getMainLooper()).idle()
        binding.executePendingBindings()
        assertEquals("Bea", binding.titleTv.text.toString())
    }
}
