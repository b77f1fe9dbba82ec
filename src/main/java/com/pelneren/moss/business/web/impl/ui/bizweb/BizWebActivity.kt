/*
 * Hosts a BizWebFragment built from the launching intent's extras. The companion start function
 * packs display options into a WebPageParam, adds it and an activity tag to an intent, and
 * launches the activity. onCreate then pins the font scale to 1, and the screen transition comes
 * from an animation name in the bundle stored under ARGUMENTS_KEY.
 */
package com.pelneren.moss.business.web.impl.ui.bizweb

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import app.activity.setActivityTag
import app.params.putContainerData
import com.pelneren.moss.common.util.getColorInActivity
import com.pelneren.moss.business.web.impl.R
import com.pelneren.moss.common.ui.activity.ActivityTransition
import com.pelneren.moss.common.ui.activity.ContainerActivity

class BizWebActivity : ContainerActivity<BizWebFragment>() {

    /**
     * Backing store for jumpToMainOnFinish, whose getter and setter read and write only this
     * field; it stays false until something sets it.
     */
    private var immersive: Boolean = false

    val swipeBackEnabled: Boolean
        get() = true

    override var jumpToMainOnFinish: Boolean
        get() = immersive
        set(v) {
            this.immersive = v
        }

    override fun createContentFragment(): BizWebFragment {
        // Forwards the whole extras bundle, which is null when the intent carries no extras.
        val args = intent.extras
        return BizWebFragment.newInstance(args)
    }

    /**
     * fontScale is forced to 1 on a copy of the Configuration after super.onCreate, and the copy
     * is applied with updateConfiguration.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取当前的 Configuration 对象
        val configuration: Configuration = Configuration(this.resources.configuration)

        // 设置字体缩放因子为 1.0
        configuration.fontScale = 1f
        // updateConfiguration is deprecated, hence the suppression; the copy differs from the
        // current configuration only in fontScale, and the current display metrics are passed
        // unchanged.
        @Suppress("DEPRECATION")
        this.resources.updateConfiguration(configuration, this.resources.displayMetrics)
    }

    override val transitionConfig: ActivityTransition get() {
        val args = intent.getBundleExtra(ARGUMENTS_KEY)
        val anim = args?.getString("ACTIVITY_ANIMATION")
        // Example: ACTIVITY_ANIMATION set to "fade" yields ActivityTransition.fade; a missing
        // bundle, a missing key or an unknown name falls back to the inherited transition.
        return when (anim) {
            "slide_left" -> ActivityTransition.slideLeft
            "slide_right" -> ActivityTransition.slideRight
            "slide_bottom" -> ActivityTransition.bottom
            "fade" -> ActivityTransition.fade
            "fade_fast" -> ActivityTransition.fadeFast
            "none" -> ActivityTransition.none
            else ->
                super.transitionConfig
        }
    }

    companion object {

        fun start(
            context: Context,
            title: String,
            bundleName: String,
            entryPath: String? = null,
            pageImmersive: Int,
            toolbarBgColor: String,
            toolbarTintColor: String,
            statusBarTextType: String,
            activityTag: String? = null,
            showBack: Boolean = false,
            bizParams: Map<String, String>
        ) {
            // parseColor throws on a malformed string; runCatching turns that into null, so the
            // text_00 colour is used instead.
            val bgColor = runCatching { Color.parseColor(toolbarBgColor) }
                .getOrNull() ?: R.color.text_00.getColorInActivity()
            val tintColor = runCatching { Color.parseColor(toolbarTintColor) }
                .getOrNull() ?: R.color.text_00.getColorInActivity()
            // This entry point always leaves url null and showHome false; the title, colours and
            // flags come straight from the arguments.
            val param = WebPageParam(
                pageImmersive = pageImmersive,
                title = title,
                url = null,
                entryPath = entryPath,
                bundleName = bundleName,
                navbarBgColor = bgColor,
                navbarTintColor = tintColor,
                statusBarTextType = statusBarTextType,
                showBack = showBack,
                showHome = false,
                bizParams = bizParams
            )
            val intent = Intent(context, BizWebActivity::class.java)
            intent.putContainerData(param)
            intent.setActivityTag(activityTag)
            context.startActivity(intent)
        }

        const val ARGUMENTS_KEY = "ARGUMENTS_KEY"
    }
}
