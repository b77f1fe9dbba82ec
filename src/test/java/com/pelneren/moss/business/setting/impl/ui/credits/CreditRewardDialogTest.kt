/*
 * Checks that after sign-in, the next activity shown gets a CreditRewordsDialog carrying the
 * notice the local server holds for that user. The test writes the enable flag and the per-user
 * notice into the server state, grants consent, refreshes the remote settings and waits until
 * enableGetOldCombo reads true, and only then logs in. It then waits for the dialog in the new
 * activity's fragments and gathers its text views recursively. The @After hook signs out, drains
 * the looper and restores a fresh install.
 */
package com.pelneren.moss.business.setting.impl.ui.credits

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import app.dialog2.PrivacyController
import com.google.gson.JsonObject
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.user.UserBean
import java.time.Duration
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The credit reward dialog: after sign-in, the next screen that comes up asks the server for the
 * user's old-plan notice (when the remote config enables it) and shows it.
 */
@RunWith(RobolectricTestRunner::class)
class CreditRewardDialogTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    @After
    fun uninstall() {
        AccountManager.logoutLocally(LogoutSource.Manual)
        shadowOf(Looper.getMainLooper()).idle()
        freshInstall()
    }

    /**
     * Polls done with 20 ms of looper time plus 20 ms of real sleep per pass, for up to 30
     * seconds. A timeout returns quietly and leaves the assertions after it to fail, and the final
     * idle runs whatever the last pass posted.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A depth-first walk that collects every TextView's text in layout order. Other leaf views add
     * nothing, and visibility is not checked.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theCreditRewardDialogShowsAfterSignIn() {
        LocalApiServer.state.edit {
            obj("app_common_config").addProperty("enableGetOldCombo", true)
            // The notice is keyed by the user id the test logs in with below, so another id would
            // find no notice.
            obj("old_combos").add("u-1001", JsonObject().apply {
                addProperty("changeTitle", "Your plan has changed")
                addProperty("changeMsg", "Your credits now renew every month")
            })
        }
        val settings = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
        // Consent starts the settings (and their sign-in hook); the remote config is fetched again.
        PrivacyController.onPermissionGranted()
        settings.refreshSettings("test")
        // The login waits until the refreshed config shows the flag on, so the sign-in happens
        // with the feature enabled.
        waitUntil { settings.getAppSetting().enableGetOldCombo }

        if (AccountManager.isLogin()) AccountManager.logout(LogoutSource.Manual)
        val token = LocalApiServer.state.openSession("u-1001").get("token").asString
        AccountManager.login(UserBean(token = token, userId = "u-1001", realUserId = "u-1001"), null)
        // This screen comes up after the sign-in, and the dialog is expected on it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        var dialog: CreditRewordsDialog? = null
        waitUntil {
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<CreditRewordsDialog>().firstOrNull()
            // The dialog can be in the list before its view exists, so the wait goes on until the
            // view is there and requireView below cannot throw.
            dialog?.view != null
        }
        assertNotNull(dialog)
        val shown = texts(dialog!!.requireView())
        assertTrue(shown.toString(), "Your plan has changed" in shown)
        assertTrue(shown.toString(), "Your credits now renew every month" in shown)
    }
}
