/*
 * Builds the onboarding view model at step 1 against the local server and waits for the interest
 * options to load. It then picks a pronoun and an interest, moving the step on each time. Finally
 * it checks the single JSON message the bridge passes to its attached native side. The server is
 * started once for the class; the network init task and a main-thread session read run before each
 * test.
 */
package app.onboarding2

import android.os.Looper
import app.compose.NativeBridge
import app.compose.XBridgeImpl
import appenv.waitFor
import localapi.LocalApiServer
import onboarding.Pronoun
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import network.NetworkInitTask
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Onboarding: the interests come from the server; picking a pronoun and then an interest moves
 * the steps on and tells the native side the choice (selectGenderAndInterest).
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingViewModelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    /** The network's init task is not in the start's task list yet; the feed tests run it the same way. */
    @Before
    fun network() {
        NetworkInitTask().onPreCreate(RuntimeEnvironment.getApplication())
        // The session is read on the main thread first, as the app's start does.
        app.account.AccountManager.isLoggedIn()
    }

    @Test
    fun pronounThenInterestReachesTheNativeSide() {
        val calls = mutableListOf<String>()
        // The native side attached to the bridge only records each message, so the test can
        // compare the exact JSON that was sent.
        val bridge = XBridgeImpl().apply {
            attachBridge(object : NativeBridge {
                override fun callNative(msg: String) {
                    calls += msg
                }
            })
        }
        val model = OnboardingViewModel(initialStep = 1)
        // waitFor polls until the loading flag drops, so the options come from the server's answer
        // rather than an initial empty state.
        waitFor("the interests") { !model.uiState.value.isInterestLoading }
        assertEquals(listOf("Dance", "Gym"), model.uiState.value.interestOptions.map { it.id })

        model.onSelectPronounAndContinue(Pronoun.She)
        // idleFor moves the main looper's clock on by 200 ms, so any delayed step change has run
        // before the step is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(2, model.uiState.value.step)

        model.onSelectInterestAndContinue("Gym", bridge)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(3, model.uiState.value.step)
        assertEquals(
            listOf("""{"methodName":"selectGenderAndInterest","params":{"gender":2,"interest":["Gym"],"fromEdit":false}}"""),
            calls,
        )
    }
}
