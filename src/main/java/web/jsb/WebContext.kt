/*
 * Links a web page hosted in a dialog fragment to the app's account and network state through a JS
 * bridge. setup must run first: it takes the container's navigator as bridgeManager, which every
 * later call sends through, then registers the native bridges, pushes config, network params and
 * user info to the page, and listens for account changes until the fragment is destroyed. When the
 * container later delivers an AppBundle, config and network params are sent again so the page sees
 * its name and version. The callback classes only keep the cancel runnable handed to them and
 * ignore the page's reply.
 */
package web.jsb

import android.net.Uri
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LoginSource
import app.account.event.LogoutSource
import app.activity.WebPageContext
import app.activity.getActivityTag
import app.bridge.BridgeManager2
import app.bridge.ResultCallback
import app.bridge.params.SetCommonConfigParams
import app.bridge.params.SetNetCommonParams
import app.bridge.params.SetUserInfoParams
import app.common3.getGson
import app.common3.isMainActivity
import app.debug.WebkitSettings
import app.lifecycle.ext.doOnceOnDestroy
import app.login.LoginChecker
import app.paging.BaseDialogFragment
import app.tracking2.LoginCache
import app.ui.context.findEventHostForFragment
import app.web.bridge.BackBridge
import app.web.bridge.BatchDownloadVideosBridge
import app.web.bridge.GetAppConfigBridge
import app.web.bridge.GetUserEquityBridge
import app.web.bridge.GetUserTokenBridge
import app.web.bridge.JumpPageBridge
import app.web.bridge.LaunchLoginBridge
import app.web.bridge.PageReadyBridge
import app.web.bridge.PrefetchModelInfoBridge
import app.web.bridge.ReCreateVideoBridge
import app.web.bridge.TokenExpiredBridge
import app.web.bridge.ToastBridge
import app.web.bridge.VibrateBridge
import app.web.bridge.WebLogoutBridge
import app.webview.WebContainer
import appenv.AppContext
import com.mm.uniapp.base.AppBundle
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.finishHostActivity
import kotlin.reflect.KClass
import network.NetworkManager
import unnamed.TrackEventsBridge

class WebContext : WebPageContext {
    /**
     * Set in setup from the container's navigator; reading it before then throws.
     */
    override lateinit var bridgeManager: BridgeManager2
    private val loginListener = LoginListener()
    override var bundle: AppBundle? = null
    /**
     * Holds activityTag and tracking_context, filled by sendNetCommonParams and exposed as
     * commonParams; entries persist between resends and are overwritten key by key.
     */
    private val params: MutableMap<String, String> = mutableMapOf()

    override val commonParams: MutableMap<String, String>
        get() = params

    /**
     * bridgeManager has to be assigned before the calls below, because each of them sends through
     * it.
     */
    override fun BaseDialogFragment.setup(webContainer: WebContainer) {
        bridgeManager = webContainer.navigator
        registerJsBridges(this)
        sendCommonConfig()
        sendNetCommonParams(this)
        syncUserInfo()
        AccountManager.addListener(loginListener)
        // Removing the listener on destroy stops account events from reaching a page that is gone.
        doOnceOnDestroy {
            AccountManager.removeListener(loginListener)
        }

        // Each delivered bundle replaces the stored one and resends config and network params;
        // user info is not resent here.
        webContainer.setBundleCallback { bundle ->
            this@WebContext.bundle = bundle
            this@WebContext.sendCommonConfig()
            this@WebContext.sendNetCommonParams(this@setup)
        }
    }

    /**
     * Login and registration resend user info; logout calls the page's onLogout with no arguments.
     */
    private inner class LoginListener : app.account.listener.LoginListener {
        override fun onLoginSuccess(loginFrom: LoginSource, user: UserBean) {
            syncUserInfo()
        }

        override fun onLogout(logoutFrom: LogoutSource, user: UserBean) {
            bridgeManager.callJsWithCallBack("onLogout", null, LogoutCallback())
        }

        override fun onRegisterSuccess(loginFrom: LoginSource, user: UserBean) {
            syncUserInfo()
        }

        /**
         * Only remembers the cancel runnable it is given; the page's reply to onLogout is
         * discarded.
         */
        private inner class LogoutCallback: ResultCallback<Any> {
            private var runnable: Runnable? = null
            override fun getCancelAction(): Runnable? = runnable

            override fun addCancelListener(runnable: Runnable?) {
                this.runnable = runnable
            }

            override fun getType(): KClass<Any> = Any::class

            override fun onResult(result: Any?) {

            }
        }
    }

    /**
     * Serialises whichever LoginCache values are non-null into a flat JSON object under the keys
     * below; a null value drops its key, so with nothing cached the result is {}.
     */
    private fun buildTrackingContext(): String {
        with(mutableMapOf<String, String>()) {
            LoginCache.INSTANCE.email?.let {
                put("share_id", it)
            }
            LoginCache.INSTANCE.region?.let {
                put("template_id", it)
            }
            LoginCache.INSTANCE.locale?.let {
                put("tool_id", it)
            }
            LoginCache.INSTANCE.deviceId?.let {
                put("channel", it)
            }
            LoginCache.INSTANCE.avatarUrl?.let {
                put("agent_template_id", it)
            }
            LoginCache.INSTANCE.nickname?.let {
                put("source", it)
            }
            return getGson().toJson(this)
        }
    }

    private fun registerJsBridges(holder: BaseDialogFragment) {
        with(bridgeManager) {
            // LaunchLoginBridge is registered only when the fragment implements LoginChecker,
            // since it takes the holder as one.
            if (holder is LoginChecker) {
                registerBridge(LaunchLoginBridge(holder))
            }
            registerBridge(GetUserTokenBridge())
            registerBridge(GetUserEquityBridge())
            registerBridge(PrefetchModelInfoBridge())
            registerBridge(app.web.bridge.JumpPageBridge())
            registerBridge(PageReadyBridge())
            registerBridge(app.web.bridge.ToastBridge())
            registerBridge(
                TokenExpiredBridge {
                    // On an expired token the user is logged out and the host activity is
                    // finished, unless it is the main activity.
                    AccountManager.logout(LogoutSource.TokenExpired)
                    holder.activity?.takeIf { !it.isMainActivity() }?.let { holder.finishHostActivity() }
                }
            )
            // The title of the nearest event host, or an empty string when none is found.
            val eventPage = holder.findEventHostForFragment()?.title ?: ""
            registerBridge(TrackEventsBridge(eventPage))
            registerBridge(VibrateBridge())
            registerBridge(BackBridge())
            registerBridge(WebLogoutBridge())
            registerBridge(BatchDownloadVideosBridge())
            registerBridge(GetAppConfigBridge())

            registerBridge(ReCreateVideoBridge())
        }
    }

    /**
     * Sends night mode, bundle name and version, and app language; the bundle fields go as null
     * until the bundle callback has set one.
     */
    private fun sendCommonConfig() {
        bridgeManager
                .callJsWithCallBack(
                    "setCommonConfig",
                    SetCommonConfigParams(
                        ResourceUtils.isNightMode(),
                        bundle?.bundleName,
                        bundle?.version?.toString(),
                        AppContext.get().language()
                    ),
                    callback = CommonConfigCallback()
                )
    }

    private fun sendNetCommonParams(holder: BaseDialogFragment) {
       // bedrockLane yields a flag and a lane name; the lane becomes the BEDROCK_LANE header only
       // when the flag is set.
       val (hasSpecialLane, lane) = ClaymoreServiceLoader.loadFirst(WebkitSettings::class.java).bedrockLane()
       getActivityTagSafe(holder)?.let {
           params["activityTag"] = it
       }
       params["tracking_context"] = buildTrackingContext()
        // Starts from a copy of the network layer's common params without resolution, then
        // commonParams and the bundle fields override keys of the same name.
        val headers =
            NetworkManager.config.commonParams().toMutableMap().apply {
                this.remove("resolution")
                putAll(commonParams)
                bundle?.let {
                    this["bundleName"] = it.bundleName
                    this["bundleVersion"] = it.version.toString()
                }
            }
        val commonHeaders = mutableMapOf<String, String>()
        if (hasSpecialLane) {
            commonHeaders["BEDROCK_LANE"] = lane
        }

        bridgeManager.callJsWithCallBack(
            "setNetCommonParams",
            SetNetCommonParams(headers, commonHeaders),
            NetParamsCallback()
        )
    }

    // The tag comes from the page arguments, else from the page url's query.
    private fun getActivityTagSafe(holder: BaseDialogFragment) = ResourceUtils.runSafely {
        // return@runSafely ends the lambda early with the argument's tag, so the url is parsed
        // only when that tag is null.
        holder.arguments?.getActivityTag()?.let { return@runSafely it }
        holder.arguments?.getString("URL_PARAM_KEY")?.let {
            Uri.parse(it).getQueryParameter("activityTag")
        }
    }

    /**
     * Sends user info only when logged in or a cached user exists; otherwise the page gets
     * nothing. If login state holds between checks, loginStatus comes out as 1 or 2 in the first
     * branch and 0 in the second.
     */
    private fun syncUserInfo() {
        when {
            AccountManager.isLoggedIn() -> {
                with(AccountManager.getUserData().value) {
                    bridgeManager.callJsWithCallBack(
                        "setUserInfo",
                        SetUserInfoParams(
                            token = AccountManager.getUserStore().getToken(),
                            userId = this?.userId,
                            realUserId = this?.realUserId,
                            webName = this?.username,
                            phone = this?.getDecryptedSign(),
                            email = this?.email,
                            avatar = this?.avatar,
                            webAvatar = this?.avatarInfo,
                            loginStatus = when {
                                !AccountManager.isLoggedIn() -> 0
                                !AccountManager.hasCachedUser() -> 1
                                else -> 2
                            }
                        ),
                        callback = LoggedInCallback()
                    )
                }
            }

            // A cached but not logged-in user sends only token, ids and avatars; name, phone and
            // email are left out.
            AccountManager.hasCachedUser() -> {
                with(AccountManager.getUserData().value) {
                    bridgeManager.callJsWithCallBack(
                        "setUserInfo",
                        SetUserInfoParams(
                            token = AccountManager.getUserStore().getToken(),
                            userId = this?.userId,
                            realUserId = this?.realUserId,
                            avatar = this?.avatar,
                            webAvatar = this?.avatarInfo,
                            loginStatus = when {
                                !AccountManager.isLoggedIn() -> 0
                                !AccountManager.hasCachedUser() -> 1
                                else -> 2
                            }
                        ),
                        callback = LoggedOutCallback()
                    )
                }
            }
        }
    }

    /**
     * Stores the cancel runnable for the bridge to fetch and ignores the reply to setCommonConfig.
     */
    private class CommonConfigCallback : ResultCallback<Any> {
        private var runnable: Runnable? = null
        override fun getCancelAction(): Runnable? = runnable

        override fun addCancelListener(runnable: Runnable?) {
            this.runnable = runnable
        }

        override fun getType(): KClass<Any> = Any::class

        override fun onResult(result: Any?) {

        }
    }

    /**
     * Same shape, for the reply to setNetCommonParams.
     */
    private class NetParamsCallback : ResultCallback<Any> {
        private var runnable: Runnable? = null
        override fun getCancelAction(): Runnable? = runnable

        override fun addCancelListener(runnable: Runnable?) {
            this.runnable = runnable
        }

        override fun getType(): KClass<Any> = Any::class

        override fun onResult(result: Any?) {

        }
    }

    /**
     * Receives the reply to setUserInfo from the logged-in branch and ignores it.
     */
    private class LoggedInCallback : ResultCallback<Any> {
        private var runnable: Runnable? = null
        override fun getCancelAction(): Runnable? = runnable

        override fun addCancelListener(runnable: Runnable?) {
            this.runnable = runnable
        }

        override fun getType(): KClass<Any> = Any::class

        override fun onResult(result: Any?) {

        }
    }

    /**
     * Receives the reply to setUserInfo from the cached-user branch and ignores it.
     */
    private class LoggedOutCallback : ResultCallback<Any> {
        private var runnable: Runnable? = null
        override fun getCancelAction(): Runnable? = runnable

        override fun addCancelListener(runnable: Runnable?) {
            this.runnable = runnable
        }

        override fun getType(): KClass<Any> = Any::class

        override fun onResult(result: Any?) {

        }
    }
}
