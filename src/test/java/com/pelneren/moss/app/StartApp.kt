package com.pelneren.moss.app

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: starts the app from its manifest's Application and launcher, as a
 * phone would, and prints each screen it reaches (activities with their fragments and dialogs).
 * Not part of the test run (its name matches no test pattern); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    companion object {
        /** The app's API server runs on this machine before the Application starts. */
        @org.junit.BeforeClass
        @JvmStatic
        fun server() {
            println("== API server: ${localapi.LocalApiServer.start()}")
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("== Application: ${app.javaClass.name}")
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
            ShadowLooper.idleMainLooper()
            printScreen(activity)
            intent = shadowOf(app).nextStartedActivity
        }
    }

    private fun printScreen(activity: Activity) {
        println("== Screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.fragments.forEach { println("   fragment: ${it.javaClass.name}") }
        }
    }
}
