package app.relink

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.push.PushBean

/**
 * The router: opens routes and URLs, and takes the intents and pushes that carry them.
 * RouterModuleImpl implements it.
 */
interface Navigator {
    fun init(application: Application)

    fun handleIntent(context: Context, intent: Intent)

    fun attach(context: Context)

    fun detach(context: Context)

    fun open(context: Context?, route: String)

    fun check(flag: Boolean): Boolean

    fun reset()

    fun handlePush(push: PushBean)

    fun showPrompt(manager: FragmentManager, callback: (Boolean) -> Unit)

    fun openUrl(url: String)

    fun isReady(): Boolean
}
