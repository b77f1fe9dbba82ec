/*
 * Checks that a failing SuperGuard check is reported to its listener and then makes NetworkManager
 * fail every request, where the same config request succeeded before. The check's dispatcher is
 * Unconfined, so the result has been reported by the time init returns.
 */
package app.guard

import android.content.Context
import com.google.gson.JsonObject
import guardapi.GuardListener
import kotlinx.coroutines.Dispatchers
import localapi.LocalApiServer
import network.NetworkInitTask
import network.NetworkManager
import app.network.response.BaseResp2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SuperGuardTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The guard's verdict lives as long as the process; test classes share one process here. */
    @After
    fun freshProcess() {
        // Reflection reaches the private field enabled on the SuperGuard object and sets it back
        // to true, so requests made by later tests are not blocked.
        SuperGuard::class.java.getDeclaredField("enabled").run { isAccessible = true; setBoolean(SuperGuard, true) }
    }

    @Test
    fun aFailedSignatureCheckIsReportedAndBlocksEveryRequest() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(app)
        val config = "/public/api/config/app/common_config"
        // This is the baseline: before init the request goes through.
        assertTrue(NetworkManager.get<JsonObject>(config).isSuccess)

        val results = mutableListOf<Boolean>()
        SuperGuard.init(object : GuardListener {
            override fun getContext(): Context = app
            override fun getSignSha1() = "79:25:E4:4E:D9:B8:AE:EC:12:D0:39:83:CA:A9:F3:35:FC:A0:AC:84"
            override fun getCheckClassNames() = listOf("java.lang.String")
            // Unconfined runs the check on the calling thread until it first suspends, which is
            // why results can be asserted right after init.
            override fun getCheckContext() = Dispatchers.Unconfined
            override fun onCheckResult(result: Boolean) { results += result }
        })
        assertEquals(listOf(false), results)
        assertTrue(SuperGuard.isDisabled())
        val blocked: BaseResp2<JsonObject> = NetworkManager.get(config)
        assertFalse(blocked.isSuccess)
    }
}
