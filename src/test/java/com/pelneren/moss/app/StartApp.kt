/*
 * Walks the app from its launcher activity as a user would. A list of Screen entries serves as the
 * back stack: each pass creates or resumes the top screen, prints it, clicks through the privacy
 * dialog and onboarding if they are shown, then drops finishing screens and pushes newly started
 * intents. The walk ends when the stack empties, when a screen stays on top with nothing new
 * started, after twelve passes, or when a started class can't be loaded. Compose buttons are found
 * by walking the view tree to the Compose root and then its semantics tree.
 */
package com.pelneren.moss.app

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.home2.HomeFragment
import com.pelneren.moss.business.home.impl.ui.HomeActivity
import com.pelneren.moss.business.web.impl.ui.compose.ComposeContainerActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import localapi.LocalApiServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The README's start command: starts the app from its manifest's Application and launcher, as a
 * phone would, and prints each screen it reaches (activities with their fragments and dialogs).
 * On the splash it agrees to the privacy dialog, and on the onboarding it picks a pronoun and an
 * interest, as a user going on would; a finished screen uncovers the one beneath. Not part of the test
 * run (its name matches no test pattern); run it with -Dtest=StartApp. The local API server runs
 * before the Application starts, so the app's base URL setting points at it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("== Application: ${app.javaClass.name}")
        startProviders(app.packageName)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: return println("== No launcher activity in the manifest")
        // The task's back stack, as a phone keeps it: each started screen goes on top; only the top
        // one is created, and a finished one uncovers the screen beneath it.
        val stack = mutableListOf(Screen(launch))
        // steps++ < 12 compares before it increments, so at most twelve passes run; screens that
        // keep opening each other stop there.
        var steps = 0
        while (stack.isNotEmpty() && steps++ < 12) {
            val top = stack.last()
            if (top.controller == null) {
                // An intent with no explicit component can't be built into an activity here, so
                // the walk stops.
                val name = top.intent.component?.className ?: break
                val cls = try {
                    Class.forName(name)
                } catch (e: ClassNotFoundException) {
                    println("== $name is not in the build yet (see src/pending/java)")
                    return
                }
                // The nearest built and unfinished screen below the top is paused before the new
                // one is built, so only one screen is resumed at a time.
                stack.dropLast(1).lastOrNull { it.controller != null && !it.activity!!.isFinishing }?.controller?.pause()
                @Suppress("UNCHECKED_CAST")
                top.controller = Robolectric.buildActivity(cls as Class<Activity>, top.intent).setup()
                idle()
            } else {
                // A screen uncovered by a finished one is resumed rather than rebuilt, since its
                // controller stayed in its Screen entry.
                top.controller!!.resume()
                idle()
            }
            val activity = top.activity!!
            printScreen(activity)
            agreeToPrivacy(activity)
            completeOnboarding(activity)
            // Started screens go on top (Robolectric hands them back newest first); finished ones go.
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            // Finishing screens leave the stack before new starts are pushed. A screen that
            // finishes as it starts another is replaced by it, and one that only finishes uncovers
            // the screen beneath.
            stack.removeAll { it.activity?.isFinishing == true }
            stack += started.map { Screen(it) }
            // Nothing was started and the same Screen object is still on top, so another pass
            // would only resume it again.
            if (started.isEmpty() && stack.lastOrNull() === top) {
                println("== Stays on ${activity.javaClass.name}; no further screen opened")
                return
            }
        }
        println("== No further screen opened")
    }

    private class Screen(val intent: Intent) {
        var controller: ActivityController<Activity>? = null
        /**
         * Null until the screen is first built; this is how the loop tells a new screen from an
         * uncovered one.
         */
        val activity: Activity? get() = controller?.get()
    }

    /** Robolectric starts no manifest provider by itself; a phone starts each at process start. */
    private fun startProviders(packageName: String) {
        val app = RuntimeEnvironment.getApplication()
        // GET_PROVIDERS fills the providers array, and orEmpty covers a package that declares no
        // providers.
        app.packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun agreeToPrivacy(activity: Activity) {
        // Only a fragment activity that shows the privacy_first dialog is handled; any other
        // screen returns at once.
        val dialog = (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("privacy_first") as? DialogFragment
            ?: return
        println("== Privacy dialog: agree")
        dialog.requireView().requireViewById<View>(R.id.privacy_dialog_agree).performClick()
        idle()
        printScreen(activity)
    }

    /**
     * The onboarding (a Compose page in the container) taken as a user would: Start on the welcome
     * video, a pronoun, then an interest from the local server; the page's own bridge call saves
     * them and closes it.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun completeOnboarding(activity: Activity) {
        // Only a ComposeContainerActivity whose openUrl is the onboarding route is handled. A
        // missing url becomes empty and fails the prefix check.
        val url = (activity as? ComposeContainerActivity)?.composeArgs?.openUrl.orEmpty()
        if (!url.startsWith("hailuovideo://onboarding")) return
        val root = composeRoot(activity.window.decorView) ?: return
        // Steps the clock one 16 ms frame at a time and lays out the Compose root after each
        // frame, so recomposition and animations advance. For example, frames(400) runs 25 frames.
        fun frames(ms: Long) = repeat((ms / 16).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            root.measureAndLayoutForTest()
        }
        fun tap(text: String) {
            var node: SemanticsNode? = null
            // Up to 300 tries, each one sleeping 10 ms and then running two frames, so content
            // loaded off the main thread, such as the interests from the local server, has time to
            // appear.
            for (i in 0 until 300) {
                // A match needs both a click action and a text entry containing the label, so
                // plain text on a node that can't be clicked is passed over.
                node = nodes(root.semanticsOwner.rootSemanticsNode).firstOrNull { n ->
                    n.config.getOrNull(SemanticsActions.OnClick) != null &&
                        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) }
                }
                if (node != null) break
                Thread.sleep(10)
                frames(32)
            }
            node ?: throw AssertionError("no '$text' on the onboarding page")
            println("== Onboarding: tap '$text'")
            // The click action is invoked directly through semantics; no touch event is
            // dispatched.
            node.config[SemanticsActions.OnClick].action!!.invoke()
            frames(400)
        }
        frames(1000)
        tap("Start")
        tap("She / Her")
        tap("Viral Dances")
        frames(500)
        printScreen(activity)
    }

    /**
     * Searches the view tree depth-first and returns the first view that is a Compose root, or
     * null when there is none.
     */
    private fun composeRoot(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun printScreen(activity: Activity) {
        println("== Screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.fragments.forEach {
                println("   fragment: ${it.javaClass.name}${it.tag?.let { tag -> " [$tag]" } ?: ""}")
            }
        }
        ((activity as? HomeActivity)?.fragment as? HomeFragment)?.viewModel?.currentTab?.let {
            println("   home tab shown: ${it.key()} (${it.javaClass.name})")
        }
    }
}
