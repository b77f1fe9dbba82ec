/*
 * Hosts a Compose screen described by a ComposeArgs parcel that is read from the launching intent,
 * and routes login checks through a LoginCheck delegate. The companion start helpers build that
 * parcel and start the activity. onCreate then registers native bridges in a ComposeBridgeManager,
 * hands the link and inset size to App, and can resize the window into a bottom sheet. App reports
 * back through three callbacks: the current page name, which feeds title and extras; a bridge
 * object to wire to the manager; and a request to finish.
 */
package com.pelneren.moss.business.web.impl.ui.compose

import android.graphics.Outline
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.fragment.app.DialogFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.compose.BridgeInterface
import app.compose.NativeBridge
import app.flags.LinkConfig
import app.flags.OpenUrlData
import app.flags.SizeConfig
import app.login.LoginCheck
import app.login.LoginChecker
import app.meta.App
import app.paging.BaseDialogFragment
import app.recreate.OpenDetailBridge
import app.recreate.OpenRecreatePageBridge
import app.ui.context.FragmentModel
import app.params.getParcelableExtra
import app.params.putContainerData
import app.web.bridge.GetAppConfigBridge
import app.web.bridge.GetUserEquityBridge
import app.web.bridge.JumpPageBridge
import app.web.bridge.LaunchLoginBridge
import app.web.bridge.ReCreateVideoBridge
import app.web.bridge.ShowRetentionDialogBridge
import com.pelneren.moss.business.web.api.model.ComposeArgs
import com.pelneren.moss.business.web.api.model.ComposeEventModel
import com.pelneren.moss.common.ui.activity.ActivityTransition
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.ui.context.LoginConfig
import com.pelneren.moss.common.ui.dialog.CommonDialogFragment
import compose.ComposeBridgeManager
import debug.viewtree.setAutomationId
import onboarding.bridge.SelectGenderAndInterestBridge

class ComposeContainerActivity : BaseActivity(), LoginChecker, FragmentModel<ComposeEventModel> {

    /**
     * Receives every LoginChecker call; the attach and requireLogin overrides below only forward
     * to it.
     */
    private val delegate = LoginCheck()
    /**
     * Starts as "compose" and is replaced whenever App reports a page through setPage, so title
     * can change while the screen is open.
     */
    private var page: String = "compose"

    override val title: String
        get() = page

    /**
     * Built fresh on each read: with page "home" and trigger "push" it yields page=home and
     * trigger=push, while an empty or missing trigger leaves only the page entry.
     */
    override val extras: Map<String, Any>
        get() = mutableMapOf<String, Any>("page" to title).apply {
            composeArgs?.composeEventModel?.trigger?.let { if (it.isNotEmpty()) put("trigger", it) }
        }
    override val value2: ComposeEventModel?
        get() = composeArgs?.composeEventModel

    override fun getLoginContext(): Context = delegate.getLoginContext()

    /**
     * Read from the intent again on each access and never cached; null when the activity was
     * started without container data, in which case sheet sizing, custom transitions and the
     * back-press block are all skipped.
     */
    val composeArgs: ComposeArgs?
        get() = intent.getParcelableExtra()

    override val transitionConfig: ActivityTransition
        get() {
        // Maps the animation string to a transition; an unmapped value such as "zoom" gives null
        // and falls back to the base class, as does a missing string.
        return composeArgs?.activityAnim?.let {
            when (it) {
                "slide_left" -> ActivityTransition.SlideLeft
                "slide_right" -> ActivityTransition.SlideRight
                "slide_bottom" -> ActivityTransition.BottomToUp
                "fade" -> ActivityTransition.Fade
                "fade_fast" -> ActivityTransition.FadeFast
                "none" -> ActivityTransition.None
                else -> null
            }
        } ?: super.transitionConfig
    }

    override val statusBarLight: Boolean
        get() = true

    override fun BaseDialogFragment.attachToFragment() {
        // with brings the delegate's member extension into scope, and the labelled receivers keep
        // this dialog as the target while the delegate does the work.
        with(this@ComposeContainerActivity.delegate) { this@attachToFragment.attachToFragment() }
    }

    override fun Fragment.bindFragment() {

    }

    override fun requireLogin(config: LoginConfig?, title: String?, action: (Boolean) -> Unit) {
        delegate.requireLogin(config, title, action)
    }

    override fun BaseActivity.attachToActivity() {
        with(this@ComposeContainerActivity.delegate) { this@attachToActivity.attachToActivity() }
    }

    override fun DialogFragment.attachToDialog() {
        with(this@ComposeContainerActivity.delegate) { this@attachToDialog.attachToDialog() }
    }

    override fun onBackPressed() {
        // Only an explicit false blocks back; null args or a null flag keep the default behaviour.
        if (composeArgs?.enableSystemBack == false) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds this activity to the login delegate, using it as receiver, before the bridges and
        // content below are set up.
        attachToActivity()
        // One manager per onCreate; ComposeContent captures it, and the page reaches it only
        // through the BridgeHandler objects attached in bindBridge.
        val bridgeManager = ComposeBridgeManager().apply {
            register(ReCreateVideoBridge())
            register(JumpPageBridge())
            register(SelectGenderAndInterestBridge())
            // LaunchLoginBridge gets the activity itself, while ShowRetentionDialogBridge gets a
            // lambda that returns it on demand.
            register(LaunchLoginBridge(this@ComposeContainerActivity))
            register(GetAppConfigBridge())
            register(GetUserEquityBridge())
            register(OpenRecreatePageBridge())
            register(OpenDetailBridge())
            register(ShowRetentionDialogBridge { this@ComposeContainerActivity })
        }
        setContent { ComposeContent(this, bridgeManager) }
        // Runs after setContent, so the content view already exists when showAsSheet looks it up.
        composeArgs?.let { showAsSheet(it) }
        composeArgs?.openUrl?.let { openUrl ->
            if (openUrl.startsWith("sampleapp://recommendSubscribe")) {
                findViewById<View?>(android.R.id.content)?.let { setAutomationId(it, "wallet.subscribe.screen") }
            }
        }
    }

    /** A page opened as a sheet: [ComposeArgs.maxHeightFraction] of the screen high, at its bottom, with rounded top corners. */
    private fun showAsSheet(args: ComposeArgs) {
        // A fraction of 0.5 on a 2000-pixel-tall display gives a 1000-pixel window; a null, zero
        // or negative fraction keeps the default layout.
        args.maxHeightFraction?.takeIf { it > 0f }?.let { fraction ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (resources.displayMetrics.heightPixels * fraction).toInt())
            window.setGravity(Gravity.BOTTOM)
        }
        // Without a positive radius, or without a content view, no clipping is set up.
        val radius = args.roundRadius?.takeIf { it > 0f } ?: return
        val content = findViewById<View?>(android.R.id.content) ?: return
        content.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Stretching the rectangle radius pixels below the view pushes its bottom corners
                // out of sight, so only the top two look rounded; for example, radius 24 on a
                // 1000-pixel view rounds over the span 0 to 1024.
                outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
            }
        }
        content.clipToOutline = true
    }

    companion object {

        const val COMPOSE_ARGS_KEY = "composeArgs"

        /**
         * Every start helper ends here; the args travel in the intent and are read back through
         * composeArgs.
         */
        fun start(context: Context, args: ComposeArgs) {
            val intent = Intent(context, ComposeContainerActivity::class.java).apply {
                putContainerData(args)
            }
            context.startActivity(intent)
        }

        fun startWithUrl(context: Context, openUrl: String, composeEventModel: ComposeEventModel) {
            start(context, ComposeArgs(openUrl = openUrl, composeEventModel = composeEventModel))
        }

        fun startWithTitle(context: Context, openUrl: String, title: String?,composeEventModel: ComposeEventModel) {
            // The title argument is stored as activityAnim, so it selects the transition mapped in
            // transitionConfig.
            start(context, ComposeArgs(openUrl = openUrl, activityAnim = title, composeEventModel = composeEventModel))
        }

        fun startWithSize(context: Context, openUrl: String, title: String?, width: Float?, height: Float?, composeEventModel: ComposeEventModel) {
            // width and height are stored as insetTop and insetBottom, which ComposeContent turns
            // into a SizeConfig.
            start(context, ComposeArgs(openUrl = openUrl, activityAnim = title, insetTop = width, insetBottom = height, composeEventModel = composeEventModel))
        }

        @Composable
        private fun ComposeContent(activity: ComposeContainerActivity, bridgeManager: ComposeBridgeManager) {
            val top = activity.composeArgs?.insetTop
            val bottom = activity.composeArgs?.insetBottom
            // A size is passed as soon as either inset is given.
            val size = if (top == null && bottom == null) null else SizeConfig(top, bottom)
            // A missing url becomes an empty link rather than null.
            val info = LinkConfig(OpenUrlData(activity.composeArgs?.openUrl ?: ""), size)
            // Page names go to setPage, each bridge object that App supplies gets a handler over
            // the shared manager, and the close request finishes the activity.
            App(info, { p -> activity.setPage(p) }, { xBridge -> activity.bindBridge(bridgeManager, xBridge) }, { activity.closeScreen() })
        }

        private fun ComposeContainerActivity.setPage(page: String) {
            this.page = page
        }

        private fun ComposeContainerActivity.bindBridge(bridgeManager: ComposeBridgeManager, xBridge: BridgeInterface) {
            // Creates a new handler on each call, but all of them share the single manager from
            // onCreate.
            xBridge.attachBridge(BridgeHandler(bridgeManager))
        }

        private fun ComposeContainerActivity.closeScreen() {
            finish()
        }

        class BridgeHandler(private val manager: ComposeBridgeManager) : NativeBridge {

            override fun callNative(msg: String) {
                // One-way message: no reply is requested from the manager.
                manager.dispatch(msg)
            }

            override fun evaluate(msg: String, function: (String) -> Unit) {
                // A null reply reaches the caller as an empty string, so the callback always
                // receives a non-null value.
                manager.dispatch(msg) { function(it.orEmpty()) }
            }

        }

    }

}
