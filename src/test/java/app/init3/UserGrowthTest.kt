/*
 * Checks install attribution end to end against the local API server. The test starts the server
 * and the network, clears every device the server knows, and records an ad click for one OAID. It
 * then runs the growth init task, grants privacy consent and hands that OAID over. It waits until
 * the server stores an activation for the OAID and the navigator holds the ad's deep link as
 * pending. newInstall runs both before and after each test, resetting process-wide state by
 * reflection so one test's install does not leak into another.
 */
package app.init3

import app.dialog2.PrivacyController
import app.relink.NavigatorState
import appenv.installTestAppContext
import appenv.waitFor
import appenv.withdrawPrivacyConsent
import kv.KvPropertyDelegate
import language.LanguageManager
import localapi.LocalApiServer
import network.NetworkInitTask
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Install attribution (job 64): once the user consents and the device has its id and OAID, a new
 * install is reported to the growth service, and the deep link of the ad that brought it is kept
 * for the home page.
 */
@RunWith(RobolectricTestRunner::class)
class UserGrowthTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A new install: no consent, no device id or OAID kept by an earlier test of the process, home
     * not up, and the growth SDK not started yet (the start of an earlier test's application may have).
     */
    @Before
    @After
    @Suppress("UNCHECKED_CAST")
    fun newInstall() {
        withdrawPrivacyConsent()
        // Kotlin keeps a delegated property's delegate in a private field named after the property
        // plus "$delegate". The test reads that field and calls the delegate's setValue to write
        // an empty string.
        for (name in listOf("deviceIdProperty", "oaidProperty")) {
            val delegate = PrivacyController::class.java.getDeclaredField("$name\$delegate").apply { isAccessible = true }
            (delegate.get(PrivacyController) as KvPropertyDelegate<Any?, String>).setValue(PrivacyController, PrivacyController::deviceIdOrEmpty, "")
        }
        PrivacyController::class.java.getDeclaredField("oaidReceived").apply { isAccessible = true }.setBoolean(PrivacyController, false)
        NavigatorState.pendingSchema = ""
        NavigatorState.ready = false
        // The field is set with a null receiver, so initialized is static on the class. Clearing
        // it lets this test's init task start the growth SDK again.
        usergrowth.UserGrowthManager::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
    }

    @Test
    fun aNewInstallIsReportedAndItsAdsDeepLinkIsKeptForHome() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(app)
        installTestAppContext(app)
        LanguageManager.init2(app)
        val deepLink = "hailuovideocn://home?tab=create"
        // The device keys are first copied into a list by map, so the devices object is not
        // changed while its entry set is being iterated.
        LocalApiServer.state.edit {
            // The server has not seen this device; an ad click names its OAID.
            obj("devices").entrySet().map { it.key }.forEach { obj("devices").remove(it) }
            obj("growth_clicks").addProperty("oaid-ad-7", deepLink)
        }

        // The init task runs before consent is granted, so the report can only go out after
        // onPermissionGranted, the device id and the OAID have all arrived.
        UserGrowthInitTask().onApplicationCreateMainThread(app)
        PrivacyController.onPermissionGranted()
        waitFor("the device id") { PrivacyController.deviceIdOrEmpty.isNotEmpty() }
        // The push SDK's init hands the OAID on.
        PrivacyController.onOaidReceived("oaid-ad-7")

        // Every stored activation is scanned for one whose oaid field matches, whatever key the
        // server files it under.
        waitFor("the activation") {
            LocalApiServer.state.snapshot("growth_activations").asJsonObject.entrySet()
                .any { it.value.asJsonObject.get("oaid")?.asString == "oaid-ad-7" }
        }
        waitFor("the deep link") { NavigatorState.pendingSchema == deepLink }
    }
}
