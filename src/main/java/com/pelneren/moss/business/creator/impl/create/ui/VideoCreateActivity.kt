/*
 * Hosts a VideoCreateFragment in a container activity that opens with a bottom transition and a
 * light status bar. The static start puts a CreateInitParam and any event model into the launch
 * intent. createContentFragment later hands that same intent to the fragment, so whatever start
 * stores is what the fragment gets. On creation the activity logs, runs the container setup and
 * then sets the window background.
 */
package com.pelneren.moss.business.creator.impl.create.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.ui.activity.ActivityTransition
import com.pelneren.moss.common.ui.activity.ContainerActivity
import app.creator2.CreatorWebView
import app.ui.context.putEventModelToIntent
import app.log2.CreatorModule.INSTANCE as CreatorModule
import app.log2.Logger

class VideoCreateActivity : ContainerActivity<VideoCreateFragment>() {

    companion object {
        const val KEY_CREATE_PARAM = "_key_create_param"
        const val KEY_CREATE_EXTRA_PARAM = "_key_create_extra_param"

        /**
         * A null eventModel is left out of the intent, and the param always goes under
         * KEY_CREATE_PARAM.
         */
        fun start(context: Context, param: CreateInitParam, eventModel: EventModel?) {
            val intent = Intent(context, VideoCreateActivity::class.java).apply {
                putExtra(KEY_CREATE_PARAM, param)
                eventModel?.let {
                    putEventModelToIntent(it)
                }
            }
            context.startActivity(intent)
        }
    }

    override var jumpToMainOnFinish: Boolean = true

    override val statusBarLight: Boolean = true

    override val transitionConfig: ActivityTransition = ActivityTransition.bottom

    /**
     * This is null whenever the hosted fragment is not a CreatorWebView, because of the as? cast.
     */
    val currentFragment: CreatorWebView? get() = fragment as? CreatorWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logInfo(CreatorModule, "VideoCreateActivity") {
            "VideoCreateActivity.onCreate"
        }
        super.onCreate(savedInstanceState)
        // It runs after super.onCreate, so it overrides any background the container setup
        // applied.
        window.setBackgroundDrawableResource(R.color.bg_01)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun createContentFragment(): VideoCreateFragment {
        return VideoCreateFragment.newInstance(intent)
    }
}
