/*
 * Starts the local API server and every AppInitTask before each test, then fetches the
 * multi-language table from the server's config route. That route is then replaced with one that
 * throws a 500 ApiError, and the in-memory copy is cleared, so the second fetch has to come from
 * the stored snapshot and must equal the first result. restoreRoutes reinstalls the core routes
 * afterwards so the failing route does not reach later tests.
 */
package popup

import android.app.Application
import annotations.ClaymoreServiceLoader
import localapi.ApiError
import localapi.CoreRoutes
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import startup.AppInitTask

/** Job 13: the multi-language strings come from the server and stay usable when it fails. */
@RunWith(RobolectricTestRunner::class)
class MultiLangTest {
    @Before
    fun start() {
        LocalApiServer.start()
        val app = RuntimeEnvironment.getApplication() as Application
        ClaymoreServiceLoader.loadAll(AppInitTask::class.java).forEach { it.onPreCreate(app) }
    }

    @After
    fun restoreRoutes() = CoreRoutes.install(LocalApiServer)

    @Test
    fun stringsAreFetchedAndAFailedFetchFallsBackToTheStoredCopy() {
        // The result is keyed first by language code, then by string key.
        val fetched = SettingRepository.fetchMultiLang()
        assertEquals("Home", fetched["en"]?.get("home_tab_title"))
        assertEquals("创作", fetched["zh"]?.get("create_button"))

        LocalApiServer.route("/public/api/config/app/multi_lang") { throw ApiError(500, "down") }
        // Without the in-memory copy the stored JSON snapshot is read back.
        SettingRepository.clearCachedMultiLang()
        val fallback = SettingRepository.fetchMultiLang()
        assertEquals(fetched, fallback)
    }
}
