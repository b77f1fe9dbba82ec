/*
 * Calls the host service's bundle fetch against the local server with three installed bundle
 * versions. Only the bundles for which the server holds a newer version come back, in the order
 * they were asked for. The returned version must be the one the server currently stores. The
 * server and the network init task are started first, so the service's requests reach the local
 * server.
 */
package app.kama.init

import app.offline.PelreLorMeta
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import network.NetworkInitTask
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OfflineBundleListTest {

    @Test
    fun theHostServiceGetsOnlyTheBundlesNewerThanTheInstalledOnes() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(RuntimeEnvironment.getApplication())
        val service = KamaHostService()

        val updates = runBlocking {
            service.fetchPelreLor(listOf(
                PelreLorMeta("videoApp_android", 3),
                PelreLorMeta("rn_bundle_create_android", 5),
                PelreLorMeta("rn_bundle_vibe_android", 0),
            ))
        }

        // The create bundle at version 5 is left out because the server holds nothing newer for
        // it; the vibe bundle at version 0 is returned.
        assertEquals(listOf("videoApp_android", "rn_bundle_vibe_android"), updates.map { it.bundleName })
        // Other tests publish newer versions on the same server; the list names the current one.
        val current = LocalApiServer.state.obj("offline_bundles").getAsJsonObject("videoApp_android").get("bundle_version").asInt
        // The expected version is read back from the server's state instead of being written as a
        // fixed number.
        assertEquals(current, updates.first().bundleVersion)
    }
}
