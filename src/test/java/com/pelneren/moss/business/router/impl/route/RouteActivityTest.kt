/*
 * Drives RouteActivity with schema strings under Robolectric and checks which activity it starts
 * next, against a local API server started once for the whole class. Each test first resets the
 * navigator and the onboarding choices, and restores a fresh install afterwards, so consent and
 * onboarding state cannot carry from one test to the next. route builds the activity, drains the
 * main looper so the handler chain's posted work runs, and reads the app's next started intent.
 * keptSchema shows a blank home screen to the navigator to find which schema it replays.
 */
package com.pelneren.moss.business.router.impl.route

import android.app.Activity
import android.content.Intent
import android.os.Looper
import annotations.ClaymoreServiceLoader
import app.dialog2.PrivacyController
import app.relink.Navigator
import com.pelneren.moss.app.MainSplashActivity
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.impl.ui.SettingActivity
import com.pelneren.moss.business.user.mainland.ui.onekey.LoginProxyActivity
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import popup.SettingRepository

/**
 * The route entry: a schema runs through RouteActivity's handler chain and opens its screen; before
 * consent or onboarding it is kept for later and the app is started instead; an App Link is mapped
 * to the app's own scheme. The route page is the page host of a handler that needs login.
 */
@RunWith(RobolectricTestRunner::class)
class RouteActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    /**
     * These are getters, so every access reads the application or loads the service again rather
     * than caching one instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val navigator get() = ClaymoreServiceLoader.loadFirst(Navigator::class.java)
    private val setting get() = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)

    @Before
    fun fresh() {
        navigator.reset()
        // Clearing the gender and interest choices puts onboarding back to undone; the tests show
        // routes then wait instead of opening their screen.
        SettingRepository.selectGender = -1
        SettingRepository.selectInterestId = ""
    }

    @After
    fun uninstall() = freshInstall()

    /** Routes [schema] and returns the screen it starts. */
    private fun route(schema: String): Intent {
        Robolectric.buildActivity(RouteActivity::class.java, RouteActivity.createIntent(app, schema)).setup()
        // Idling runs the posted steps of the handler chain, and without it nothing may have been
        // started yet when the intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The application's shadow sees starts made from any context. If nothing started, this
        // returns null and the callers' component?.className gives null.
        return shadowOf(app).nextStartedActivity
    }

    /** The schema kept for when home is resumed. */
    private fun keptSchema(): String? {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val home = screen.get()
        // Resuming a screen is what makes the navigator start the kept schema on it, and the
        // started intent carries that schema in EXTRA_SCHEMA.
        navigator.notifyResumed(home)
        // Closed again, so the next route sees no other screen open (the start's tracker counts them).
        return shadowOf(home).nextStartedActivity?.getStringExtra(Navigator.EXTRA_SCHEMA).also { screen.pause().stop().destroy() }
    }

    @Test
    fun settingRouteOpensTheSettingsScreen() {
        PrivacyController.onPermissionGranted()
        // Both consent and a saved onboarding interest are in place; the next test shows that with
        // either one missing the route falls back to the splash screen.
        setting.saveOnboardingInterest(1, "7")

        assertEquals(SettingActivity::class.java.name, route("hailuovideocn://setting").component?.className)
    }

    @Test
    fun beforeConsentOrOnboardingTheSchemaWaitsAndTheAppStarts() {
        assertEquals(MainSplashActivity::class.java.name, route("hailuovideocn://setting").component?.className)
        assertEquals("hailuovideocn://setting", keptSchema())

        // Consent alone is not enough: onboarding is still undone, so the detail route also waits
        // and the app starts again.
        PrivacyController.onPermissionGranted()
        assertEquals(MainSplashActivity::class.java.name, route("hailuovideocn://detail?videoId=5").component?.className)
        assertEquals("hailuovideocn://detail?videoId=5", keptSchema())
    }

    @Test
    fun aRouteThatNeedsLoginOpensTheLoginWhileSignedOut() {
        PrivacyController.onPermissionGranted()
        setting.saveOnboardingInterest(1, "7")

        // The asset route needs a signed-in user, and nobody is logged in here, so the login proxy
        // opens instead.
        assertEquals(LoginProxyActivity::class.java.name, route("hailuovideocn://asset").component?.className)
    }

    @Test
    fun appLinkIsMappedToTheAppScheme() {
        PrivacyController.onPermissionGranted()
        setting.saveOnboardingInterest(1, "7")

        // The https share link is rewritten to the app's own scheme: the video_id=5 query becomes
        // videoId=5 on the detail path, and RouteActivity starts itself again with that schema in
        // SCHEMA_EXTRA_KEY.
        val next = route("https://media.example/share?video_id=5")
        assertEquals(RouteActivity::class.java.name, next.component?.className)
        assertEquals("hailuovideocn://detail?videoId=5", next.getStringExtra(RouteActivity.SCHEMA_EXTRA_KEY))
    }
}
