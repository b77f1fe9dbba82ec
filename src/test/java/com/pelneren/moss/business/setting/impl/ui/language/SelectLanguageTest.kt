/*
 * Runs the Compose-based language page under Robolectric by hand. The page's ComposeView gets its
 * own Recomposer, driven by a private BroadcastFrameClock, and idle() advances snapshots, the main
 * looper, the clock and layout in 16 ms frames. tap() finds a clickable semantics node by its text
 * and invokes its click action directly. Saving ends in a JVM exit, so a SecurityManager that
 * refuses exit is installed only around that tap. The @After resets the security manager, the
 * stored language and the app context to English.
 */
package com.pelneren.moss.business.setting.impl.ui.language

import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.content.Intent
import java.security.Permission
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import language.Language
import language.LanguageManager
import language.LanguageRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

/**
 * The language page (job 35): a language picked and saved is stored for the next start, which reads it
 * (LanguageManager.init2), and the app restarts from its launcher. The restart is observed: its intent
 * and the killed process; the JVM's exit that ends it is refused.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class SelectLanguageTest {
    /**
     * A getter, so each access asks RuntimeEnvironment for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    // The page gets its own frame clock: Compose's window clock keeps the first Compose test's.
    private val clock = BroadcastFrameClock()

    /**
     * Set at the start of the test; idle, nodes and tap all read it and would throw if called
     * earlier.
     */
    private lateinit var page: SelectLanguageActivity

    /**
     * Runs ms / 16 frames, for example 400 ms gives 25 frames; below 16 ms, integer division runs
     * none. Each frame does the following in order: it announces pending snapshot writes so
     * recomposition is scheduled, advances the looper 16 ms, sends a clock frame at the current
     * uptime converted to nanoseconds, runs queued work, then measures and lays out the Compose
     * root so that the semantics reflect the new state.
     */
    private fun idle(ms: Long) = repeat((ms / 16).toInt()) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        clock.sendFrame(SystemClock.uptimeMillis() * 1_000_000)
        shadowOf(Looper.getMainLooper()).idle()
        root(page.window.decorView)?.measureAndLayoutForTest()
    }

    /**
     * Depth-first search of the view tree for the first view that is a Compose root; null when
     * there is none.
     */
    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /**
     * Collects the whole semantics tree in pre-order from the root node; the !! throws if the page
     * has no Compose root.
     */
    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        walk(root(page.window.decorView)!!.semanticsOwner.rootSemanticsNode)
        return all
    }

    /** Taps the clickable element that shows [text]. */
    private fun tap(text: String) {
        // Matches only nodes that have both a click action and a text equal to the one given. On
        // no match, the error lists every node's text to show what the page held.
        val node = nodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        } ?: throw AssertionError("no '$text' on the page: " + nodes().map { it.config.getOrNull(SemanticsProperties.Text) })
        // Calls the click action directly, then gives the page 200 ms, which is 12 frames, to
        // react.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle(200)
    }

    @After
    fun backToEnglish() {
        // Cleared first in case the test failed between installing the manager and removing it.
        System.setSecurityManager(null)
        LanguageRepository.clearSelectedLanguage()
        LanguageManager.currentLanguage = Language.ENGLISH
        LanguageManager.wrapContext(app)
    }

    @Test
    fun aLanguagePickedAndSavedIsTheOneTheNextStartReads() {
        val controller = Robolectric.buildActivity(SelectLanguageActivity::class.java).create()
        page = controller.get()
        // The recomposer and its loop run on the main dispatcher with the private clock, so frames
        // reach the page only through idle().
        val recomposer = Recomposer(Dispatchers.Main + clock)
        CoroutineScope(Dispatchers.Main + clock).launch { recomposer.runRecomposeAndApplyChanges() }
        (page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).setParentCompositionContext(recomposer)
        controller.start().resume().visible()
        idle(400)

        tap("Deutsch")
        // Picking alone saves nothing.
        assertEquals(null, LanguageRepository.getSavedLanguage())

        // Saving restarts the app: the process is killed and the JVM asked to exit, which is refused here.
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission is allowed, so the rest of the code runs normally; only exit
            // is refused, which turns it into an exception.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        // The exception from the refused exit escapes tap and is captured here; the manager is
        // removed right afterwards so nothing else runs under it.
        val exit = runCatching { tap("Save") }.exceptionOrNull()
        System.setSecurityManager(null)
        // On failure the message shows whatever was caught, or null.
        assertTrue("$exit", exit is SecurityException)

        assertEquals(Language.GERMAN, LanguageRepository.getSavedLanguage())
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        val restart = shadowOf(app).nextStartedActivity
        // The restart targets the splash activity by class name, as a new task that clears the old
        // one.
        assertEquals("com.pelneren.moss.app.MainSplashActivity", restart.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
    }
}
