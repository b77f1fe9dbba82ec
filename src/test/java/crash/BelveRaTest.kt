/*
 * Starts BelveRa with stub AppDependencies whose error reporter records fatal reports. Beneath it
 * sits a previous default handler that records each crash passed on to it. Crashes are then fed
 * straight to the installed GlobalCrashHandler. One test checks counting in the shared storage,
 * repeat reporting and safe mode; the other checks ErrorFilter-based recovery and the
 * out-of-memory search along the cause chain. The default handler is process-wide, so each test
 * restores the one it found.
 */
package crash

import android.app.Application
import app.belvera.ErrorFilter
import app.belvera.GlobalCrashHandler
import app.bootstrap.AppDependencies
import app.bootstrap.ErrorReporter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.CrashCounter
import prefs.SharedPrefsStorage

@RunWith(RobolectricTestRunner::class)
class BelveRaTest {
    /**
     * Captured when each test's instance is built, before start() replaces the default handler.
     */
    private val previous = Thread.getDefaultUncaughtExceptionHandler()
    private val fatal = mutableListOf<Throwable>()
    private val delegated = mutableListOf<Throwable>()
    /**
     * Passed in as the tracker and read back through CrashCounter, so the count checked is the one
     * the handler stored.
     */
    private val storage = SharedPrefsStorage(RuntimeEnvironment.getApplication())

    @After
    fun restore() = Thread.setDefaultUncaughtExceptionHandler(previous)

    private fun start() {
        // The start's crash guard (AsgardInitTask) counts crashes of earlier tests in this process.
        BelveRa::class.java.getDeclaredField("isSafeMode").apply { isAccessible = true }.setBoolean(BelveRa, false)
        // Installed before init, so GlobalCrashHandler takes this handler as the one it passes
        // crashes on to.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> delegated += e }
        BelveRa.init(object : AppDependencies {
            override fun getErrorReporter() = object : ErrorReporter {
                override fun reportFatal(throwable: Throwable) { fatal += throwable }
                override fun reportError(throwable: Throwable) {}
            }
            override fun getStartTime() = 60_000L
            override fun getTracker() = storage
            override fun getApplication(): Application = RuntimeEnvironment.getApplication()
        })
    }

    /**
     * Calls the installed handler with a thread that is never started, so the crash counts as off
     * the main thread and nothing is actually thrown.
     */
    private fun crashOnWorker(e: Throwable) {
        val worker = Thread {}
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(worker, e)
    }

    @Test
    fun crashesAreCountedAndTheThirdIsReportedAsRepeated() {
        start()
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is GlobalCrashHandler)
        repeat(2) { crashOnWorker(IllegalStateException("boom $it")) }
        assertEquals(2, CrashCounter(storage).getCrashCount())
        assertEquals(2, delegated.size)
        assertTrue(fatal.isEmpty())

        // The third crash is reported once as fatal and switches safe mode on. It is still passed
        // on, which makes three delegated.
        val third = IllegalStateException("boom 2")
        crashOnWorker(third)
        assertEquals(listOf(third), fatal)
        assertTrue(BelveRa.isSafeMode)
        assertEquals(3, delegated.size)
    }

    @Test
    fun filtersDecideRecoveryAndOutOfMemoryIsFoundInTheCauseChain() {
        start()
        BelveRa.addFilter(ErrorFilter { it?.message?.contains("whitelisted") == true })
        assertTrue(BelveRa.canRecover(RuntimeException("a whitelisted failure")))
        assertFalse(BelveRa.canRecover(RuntimeException("other")))
        // A null throwable is not recoverable.
        assertFalse(BelveRa.canRecover(null))

        // A recoverable crash off the main thread is neither delegated nor rethrown.
        crashOnWorker(RuntimeException("whitelisted"))
        assertTrue(delegated.isEmpty())
        // Out of memory always goes to the previous handler, even when a filter would accept it.
        val oom = RuntimeException("whitelisted", OutOfMemoryError())
        assertTrue(GlobalCrashHandler.hasOutOfMemoryCause(oom))
        assertFalse(GlobalCrashHandler.hasOutOfMemoryCause(RuntimeException(RuntimeException())))
        crashOnWorker(oom)
        assertEquals(listOf<Throwable>(oom), delegated)
    }
}
