/*
 * Hosts an AssetFragment in a container activity with a light status bar. start launches it and
 * passes the optional AssetFeedParams under the "asset_feed_params" extra.
 */
package com.pelneren.moss.business.feed.impl.asset

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelneren.moss.business.feed.api.AssetFeedParams
import com.pelneren.moss.common.ui.activity.ContainerActivity
import feed.asset.AssetFragment

class AssetContainerActivity : ContainerActivity<AssetFragment>() {
    override val statusBarLight: Boolean = true

    override fun createContentFragment(): AssetFragment {
        return AssetFragment()
    }

    companion object {
        fun start(context: Context, params: AssetFeedParams? = null) {
            val intent = Intent(context, AssetContainerActivity::class.java)
            intent.putExtra("asset_feed_params", params)

            // A context that is not an Activity has no task to launch into, so
            // FLAG_ACTIVITY_NEW_TASK is required there.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        }
    }
}
