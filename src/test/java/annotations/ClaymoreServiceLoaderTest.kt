/*
 * Tests how ClaymoreServiceLoader resolves the implementations of a service interface. Indexed
 * bindings come first and the fallback table comes after. Slots whose provider fails, or whose
 * instance asks to be skipped, are left out. A provider whose key equals an earlier one is dropped
 * at registration. The file also covers the empty case for loadFirst and loadFirstOrNull.
 */
package annotations

import config.ConfigProvider
import network.NetworkInitTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import settings.CommonConfigProvider
import settings.WebConfigProvider
import startup.AppInitTask

class ClaymoreServiceLoaderTest {

    @Test
    fun indexedBindingsComeFirstThenTheFallbackTable() {
        // Both config providers are @ComponentBinding classes and also the two fallbacks of the
        // table, so the fallback slots follow the two provider slots.
        val all = ClaymoreServiceLoader.loadAll(ConfigProvider::class.java).asSequence().toList()
        assertEquals(
            listOf(CommonConfigProvider::class, WebConfigProvider::class, CommonConfigProvider::class, WebConfigProvider::class),
            all.map { it::class }
        )
    }

    @Test
    fun fallbacksWhoseClassIsNotInTheBuildAreSkipped() {
        // Most of the eight init-task fallbacks are still out of the build: their slots fail to
        // load and iteration goes on past them.
        val tasks = ClaymoreServiceLoader.loadAll(AppInitTask::class.java).asSequence().toList()
        // Counting one match, rather than comparing the whole list, keeps the test valid whichever
        // other init tasks load.
        assertEquals(1, tasks.count { it is NetworkInitTask })
    }

    interface Probe

    private class Named(val name: String) : Probe

    private class Skipped : Probe, Skippable {
        override fun shouldSkip() = true
    }

    /**
     * Builds a provider whose instance comes from make and whose key is the given string; register
     * compares this key to drop duplicates.
     */
    private fun provider(key: String, make: () -> Probe) = object : ClaymoreServiceLoader.Provider<Probe>() {
        override fun get(): Probe = make()
        override fun key(): Any = key
    }

    @Test
    fun failedAndSkippedProvidersArePassedOver() {
        // A provider that throws NoClassDefFoundError acts like a class absent from the build;
        // loadAll must pass over it and not fail.
        ClaymoreServiceLoader.register(Probe::class.java, provider("missing") { throw NoClassDefFoundError("gone") })
        // Skipped returns true from shouldSkip, so the instance is built in order to ask it, but
        // it is never returned.
        ClaymoreServiceLoader.register(Probe::class.java, provider("skipped") { Skipped() })
        ClaymoreServiceLoader.register(Probe::class.java, provider("real") { Named("real") })
        // An equal key is dropped, so the first registration stays.
        ClaymoreServiceLoader.register(Probe::class.java, provider("real") { Named("second") })

        val all = ClaymoreServiceLoader.loadAll(Probe::class.java).asSequence().toList()
        assertEquals(listOf("real"), all.map { (it as Named).name })
        // loadFirst gives the same first surviving instance that loadAll lists.
        assertEquals("real", (ClaymoreServiceLoader.loadFirst(Probe::class.java) as Named).name)
    }

    interface Unregistered

    /**
     * The expected exception comes from loadFirst; for the same service, loadFirstOrNull returns
     * null first.
     */
    @Test(expected = NoSuchElementException::class)
    fun aServiceWithNothingRegisteredHasNoFirst() {
        assertNull(ClaymoreServiceLoader.loadFirstOrNull(Unregistered::class.java))
        ClaymoreServiceLoader.loadFirst(Unregistered::class.java)
    }
}
