/*
 * Full-screen host of WebFragment. start writes the url, title and main-page flag as intent
 * extras. The activity hands the whole extras bundle to the fragment as its arguments and keeps
 * the flag for its own finish.
 */
package com.pelneren.moss.business.web.impl.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelneren.moss.common.ui.activity.ContainerActivity

/** A plain web page: [WebFragment] showing one url under a title. */
class WebActivity : ContainerActivity<WebFragment>() {

    /**
     * With no extras the bundle is empty, so the fragment then has neither a url nor a title.
     */
    override fun createContentFragment(): WebFragment = WebFragment.newInstance(intent.extras ?: Bundle())

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra reads as false.
        jumpToMainOnFinish = intent.getBooleanExtra(WebFragment.KEY_ENABLE_MAIN_PAGE, false)
        super.onCreate(savedInstanceState)
    }

    companion object {
        /** [enableMainPage]: leaving the page returns to the main page when it is the only one. */
        fun start(context: Context, url: String, title: String, enableMainPage: Boolean) {
            val intent = Intent(context, WebActivity::class.java)
                .putExtra(WebFragment.KEY_URL, url)
                .putExtra(WebFragment.KEY_TITLE, title)
                .putExtra(WebFragment.KEY_ENABLE_MAIN_PAGE, enableMainPage)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
