/*
 * Builds its own FrameLayout as the content view, reads the LaunchOption from the intent extra and
 * adds the fragment under a fixed tag. The fragment getter uses that same tag to find the fragment
 * later. Launcher starts the page with the extra, and sendResult returns RESULT_OK with the result
 * as a JSON string, then closes the page.
 */
package com.pelneren.moss.business.reactnative.impl.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.pelneren.moss.business.reactnative.core.api.LaunchOption
import com.pelneren.moss.common.ui.activity.BaseActivity

/**
 * The page of one React Native bundle: hosts an [RNContainerFragment] for the [LaunchOption] it is
 * started with; router.pop hands its result back through [sendResult].
 */
class RNContainerActivity : BaseActivity() {

    /** The fragment showing the bundle; it is the page's login launcher. */
    val fragment: Fragment?
        get() = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container id is generated at run time so the fragment transaction has a target; no
        // layout resource is involved.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // Without a LaunchOption there is nothing to show, so the page closes at once.
        val option = intent.getParcelableExtra<LaunchOption>(EXTRA_OPTION)
        if (option == null) {
            finish()
            return
        }
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would create a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, RNContainerFragment.newInstance(option), FRAGMENT_TAG)
                .commitNow()
        }
    }

    /** Ends the page with the bundle's result (JSON text under [EXTRA_RESULT]). */
    fun sendResult(result: JsonObject?) {
        // A null result still gives RESULT_OK, with a null string extra.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULT, result?.toString()))
        finish()
    }

    class Launcher {
        fun launch(context: Context, option: LaunchOption) {
            val intent = Intent(context, RNContainerActivity::class.java).putExtra(EXTRA_OPTION, option)
            // Starting an activity from a non-activity context, such as the application, requires
            // a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        const val EXTRA_OPTION = "launch_option"
        const val EXTRA_RESULT = "result"
        private const val FRAGMENT_TAG = "rn_container"

        /**
         * One shared Launcher; it holds no state.
         */
        val launcher = Launcher()
    }
}
