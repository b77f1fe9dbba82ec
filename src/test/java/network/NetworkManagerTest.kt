package network

import android.app.Application
import annotations.ClaymoreServiceLoader
import app.network.response.BaseResp2
import com.google.gson.JsonObject
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import startup.AppInitTask

@RunWith(RobolectricTestRunner::class)
class NetworkManagerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            LocalApiServer.start()
        }
    }

    private fun startNetwork() {
        val app = RuntimeEnvironment.getApplication() as Application
        ClaymoreServiceLoader.loadAll(AppInitTask::class.java).forEach { it.onPreCreate(app) }
    }

    @Test
    fun remoteConfigComesBackThroughTheSignedClient() {
        startNetwork()
        val resp: BaseResp2<JsonObject> = NetworkManager.get("/public/api/config/app/common_config")
        assertTrue(resp.statusInfo()?.message(), resp.isSuccess)
        assertEquals(30, resp.payload.get("home_refresh_interval_minutes").asInt)
    }
}
