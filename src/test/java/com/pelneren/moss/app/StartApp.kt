package com.pelneren.moss.app

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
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

/**
 * The README's start command: starts the app from its manifest's Application and launcher, as a
 * phone would, and prints each screen it reaches (activities with their fragments and dialogs).
 * On the splash it agrees to the privacy dialog, as a user going on would. Not part of the test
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
        var intent: Intent? = launch
        var steps = 0
        while (intent != null && steps++ < 10) {
            val name = intent.component?.className ?: break
            val cls = try {
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                println("== $name is not in the build yet (see src/pending/java)")
                return
            }
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(cls as Class<Activity>, intent).setup().get()
            idle()
            printScreen(activity)
            agreeToPrivacy(activity)
            intent = shadowOf(app).nextStartedActivity
        }
        println("== No further screen opened")
    }

    /** Robolectric starts no manifest provider by itself; a phone starts each at process start. */
    private fun startProviders(packageName: String) {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun agreeToPrivacy(activity: Activity) {
        val dialog = (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("privacy_first") as? DialogFragment
            ?: return
        println("== Privacy dialog: agree")
        dialog.requireView().requireViewById<View>(R.id.privacy_dialog_agree).performClick()
        idle()
        printScreen(activity)
    }

    private fun printScreen(activity: Activity) {
        println("== Screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.fragments.forEach {
                println("   fragment: ${it.javaClass.name}${it.tag?.let { tag -> " [$tag]" } ?: ""}")
            }
        }
    }
}
