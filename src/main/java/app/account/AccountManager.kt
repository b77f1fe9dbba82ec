/*
 * Keeps the account session in a multi-process MMKV store and mirrors it into LiveData for the UI.
 * login, upgradeToFormal and logout each update the token handler, the profile handler, the stored
 * login flag and the LiveData in a fixed order, then send an AccountEvent to the registered
 * LoginListeners on the main thread. Server-backed logout and logoff call AccountApi first and
 * clear local state only when that call succeeds. At startup, initialize lets each
 * ServiceRegistrar register its services. initAccount must run after it: it stores the dependency,
 * passes it to AccountApi and to every registered service, and renews the token in the background
 * when the user is logged in.
 */
package app.account

import account.profile.UserProfileHandler
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.account.event.AccountEvent
import app.account.event.LoginSource
import app.account.event.LogoutSource
import app.account.listener.LoginListener
import login3.UserLoginAdapter
import app.account.net.AccountDependency
import app.account.service.AccountService
import app.account.service.LoginCallbackProvider
import app.account.token.AccountTokenHandler
import app.account.token.TokenProvider
import app.common3.runOnMainThread
import app.executor.AppDispatchers
import app.log2.Logger
import annotations.ClaymoreServiceLoader
import startup.ServiceRegistrar
import com.tencent.mmkv.MMKV
import com.pelneren.moss.account.AccountApi
import com.pelneren.moss.account.verify.LoginVerifyActivity
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.bean.user.UserWalletBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import sydetor.PrimitiveDelegate
import model.UserInfoResp
import java.util.concurrent.CopyOnWriteArrayList

object AccountManager {
    /**
     * The login flags, AccountTokenHandler and UserProfileHandler all share this store, so flag,
     * token and profile are kept in one place.
     */
    private val store = MMKV.mmkvWithID("account_repo_v1", MMKV.MULTI_PROCESS_MODE)

    /**
     * Stored under "is_login" and read as false when the key is absent; it is written only through
     * setLoginFlag.
     */
    private val isLoginDelegate = PrimitiveDelegate(Boolean::class, store, "is_login", false)

    private val grantUserPermissionDelegate =
        PrimitiveDelegate(Boolean::class, store, "grant_user_permission_key", false)

    private var _isLogin by isLoginDelegate

    private var grantUserPermission by grantUserPermissionDelegate

    // region 登录监听
    private val listeners = CopyOnWriteArrayList<LoginListener>()

    /**
     * There is no duplicate check, so a listener added twice gets every event twice. Because the
     * list is copy-on-write, a listener may remove itself from inside a callback while dispatch is
     * running.
     */
    fun addListener(listener: LoginListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: LoginListener) {
        listeners.remove(listener)
    }

    /**
     * Dispatch always happens inside runOnMainThread. A null source falls back by event: Login
     * uses Captcha, Logout uses Manual and UpgradeToFormal uses Anonymous.
     */
    private fun postEvent(
        event: AccountEvent,
        userBean: UserBean,
        logOffFrom: LogoutSource? = null,
        loginSource: LoginSource? = null
    ) {
        runOnMainThread {
            when (event) {
                AccountEvent.Login -> {
                    listeners.forEach {
                        it.onLogin(loginSource ?: LoginSource.Captcha, userBean)
                    }
                }
                AccountEvent.Logout -> {
                    listeners.forEach {
                        it.onLogout(logOffFrom ?: LogoutSource.Manual, userBean)
                    }
                }
                AccountEvent.UpgradeToFormal -> {
                    listeners.forEach {
                        it.onUpgrade(loginSource ?: LoginSource.Anonymous, userBean)
                    }
                }
            }
        }
    }
    // endregion

    // region 登录相关方法

    /**
     * 检测是否登录
     */
    fun isLogin() = _isLogin

    /**
     * 设置是否授予用户权限，默认授予
     */
    fun updateGrantUserPermission(isGrant: Boolean = true) {
        // Written straight to the store through the delegate, so other processes that use the same
        // MMKV ID read the new value.
        grantUserPermission = isGrant
    }

    /**
     * 检测是否授予用户权限
     */
    fun isGrantUserPermission() = grantUserPermission

    /**
     * 设置登录状态
     */
    fun setLoginFlag(isLogin: Boolean) {
        _isLogin = isLogin
    }
    // endregion

    // region 用户数据
    val loginVerifyLauncher = LoginVerifyActivity.contract()

    private val userStore = AccountTokenHandler(store)
    val userTokenHandler: TokenProvider
        get() = userStore
    private val userRepository = UserProfileHandler(store)
    /**
     * Seeded from the cached profile when this object is first used, so a stored user is visible
     * before any login call runs.
     */
    private val mutableUser = MutableLiveData<UserBean?>(userRepository.userInfo)

    /**
     * The identity map plus an empty forever-observer keeps this derived LiveData active, so its
     * value follows mutableUser even when no screen is observing. getCurrentUser and
     * upgradeToFormal depend on this.
     */
    private val userData: LiveData<UserBean?> = mutableUser.map { it }
        .apply {
            observeForever {}
        }

    private val mutableWallet = MutableLiveData<UserWalletBean?>(userRepository.userWallet)

    private val walletData: LiveData<UserWalletBean?> = mutableWallet.map { it }
        .apply {
            observeForever {}
        }

    /**
     * Starts from the persisted flag, so it matches isLogin() at startup.
     */
    private val mutableLoginState = MutableLiveData(isLogin())

    private val loginStateData = mutableLoginState.map { it }
        .apply {
            observeForever {}
        }

    fun getUserData(): LiveData<UserBean?> {
        return userData
    }

    /**
     * Values set here skip the store and the listeners, and they reach getUserData observers only
     * through the map.
     */
    fun getMutableUser(): MutableLiveData<UserBean?> {
        return mutableUser
    }

    /**
     * 获取当前用户
     */
    fun getCurrentUser(): UserBean? {
        // Because writers use postValue, this can still return the previous user until the main
        // thread has run the posted update.
        return userData.value
    }

    /**
     * 获取钱包信息
     */
    fun getWalletData(): LiveData<UserWalletBean?> {
        return walletData
    }

    /**
     * 获取钱包信息
     */
    fun getMutableWallet(): MutableLiveData<UserWalletBean?> {
        return mutableWallet
    }

    fun getLoginState(): LiveData<Boolean> {
        return loginStateData
    }

    fun getMutableLoginState(): MutableLiveData<Boolean> {
        return mutableLoginState
    }

    /**
     * 检测是否授予用户权限
     */
    fun isGrantPermission(): Boolean {
        return isGrantUserPermission()
    }

    /**
     * 检测是否登录
     */
    fun isLoggedIn(): Boolean {
        return isLogin()
    }

    /**
     * 检查是否有缓存用户
     */
    fun hasCachedUser(): Boolean {
        return userRepository.isAnonymous
    }

    /**
     * 检查是否有缓存正式用户
     */
    fun hasFormalCachedUser(): Boolean {
        return userRepository.isLoggedIn
    }

    fun hasFormalUser(): Boolean {
        return userRepository.isLoggedIn
    }

    /**
     * 注销账号，成功后以注销方式登出
     */
    @MainThread
    fun verifyLoginWithCallback(callback: (Boolean, Int) -> Unit) {
        // The server is called only while the flag is set; otherwise the callback gets (false, 0)
        // without a request. On success, the local LogOff logout runs before the callback, so the
        // callback already sees the logged-out state.
        if (isLogin()) {
            AccountApi.logoff { success, code ->
                if (success) {
                    logout(LogoutSource.LogOff)
                }
                callback(success, code)
            }
        } else {
            callback(false, 0)
        }
    }

    /**
     * 请求登出，成功后清除本地登录状态；未登录时直接清除
     */
    @MainThread
    fun logoutWithVerify(from: LogoutSource, callback: (Boolean) -> Unit) {
        // When not logged in, local state is cleared anyway and the callback reports true.
        if (isLogin()) {
            AccountApi.logout { success ->
                if (success) {
                    logout(from)
                }
                callback(success)
            }
        } else {
            logout(from)
            callback(true)
        }
    }

    /**
     * 不经服务端直接结束当前会话
     */
    /** The names the token layer reaches these under. */
    fun performLogout(logoutFrom: LogoutSource) = logout(logoutFrom)

    fun getUserStore(): TokenProvider = userTokenHandler

    fun logoutLocally(logoutFrom: LogoutSource) {
        logout(logoutFrom)
    }

    /**
     * 结束当前已登录会话
     */
    @Synchronized
    fun logout(logoutFrom: LogoutSource) {
        Logger.i(TAG) { "onUserLogout from:$logoutFrom isLogin:${isLogin()}" }
        // Also runs when the flag is already false but a profile is still cached, so stale data
        // gets cleared. When both are empty, nothing changes and no event is sent.
        if (isLogin() || userRepository.userInfo != null) {
            setLoginFlag(false)
            // postValue lets this run off the main thread; observers see null only after the
            // main-thread dispatch.
            mutableUser.postValue(null)
            mutableWallet.postValue(null)
            mutableLoginState.postValue(false)
            // The copy is taken before onLogout clears the profile, so listeners get the user who
            // left. If no profile is cached, they get an empty UserBean.
            val oldInfo = userRepository.userInfo?.copy() ?: UserBean()
            userStore.clearToken()
            userRepository.onLogout()
            postEvent(AccountEvent.Logout, oldInfo, logOffFrom = logoutFrom)
        }
    }

    /**
     * 登录，注册过的非匿名用户走 upgradeToFormal
     */
    @Synchronized
    fun login(bean: UserBean, from: LoginSource?) {
        Logger.i(TAG) { "onUserLogin bean:$bean isLogin:${isLogin()}" }
        // Runs when logged out, or when the cached profile has no user ID. A repeat login while a
        // user with an ID is logged in is ignored and sends no event.
        if (!isLogin() || userRepository.userInfo?.hasUserId() != true) {
            // A registered, non-anonymous bean goes through upgradeToFormal, which posts its own
            // Login or UpgradeToFormal event.
            if (bean.isRegistered && !bean.isAnonymousAccount) {
                mutableLoginState.postValue(true)
                upgradeToFormal(bean, from)
            } else {
                mutableLoginState.postValue(true)
                // The token is stored before the flag is raised: a request that sees the flag
                // without a token ends the session (TokenInterceptor).
                userStore.onUserLogin(bean)
                setLoginFlag(true)
                userRepository.onLogin(bean)
                mutableUser.postValue(bean)
                postEvent(AccountEvent.Login, bean, loginSource = from)
            }
        }
    }

    /**
     * 升级为正式用户，用户 id 变化时按登录事件通知
     */
    @Synchronized
    fun upgradeToFormal(bean: UserBean, from: LoginSource?) {
        Logger.i(TAG) { "upgradeToFormal bean:$bean isLogin:${isLogin()}" }
        // The check `!= false` lets this run when no profile is cached or when the cached one has
        // an ID. It is skipped only when a cached profile lacks a user ID.
        if (userRepository.userInfo?.hasUserId() != false) {
            // The previous ID decides which event is sent. If the cached ID is 100 and bean.userId
            // is 100, UpgradeToFormal is sent; if bean.userId is 200, or no user was cached, Login
            // is sent.
            val preUid = userData.value?.userId
            userStore.onUserRefresh(bean)
            setLoginFlag(true)
            userRepository.updateSession(bean)
            mutableUser.postValue(bean)
            if (preUid != bean.userId) {
                postEvent(AccountEvent.Login, bean, loginSource = from)
            } else {
                postEvent(AccountEvent.UpgradeToFormal, bean, loginSource = from)
            }
        }
    }

    /**
     * 已登录时刷新 token
     */
    private fun flushIfLoggedIn() {
        // Called only from initAccount on the IO dispatcher, and it acts only while the flag is
        // set.
        if (isLogin()) {
            userStore.renewToken("")
        }
    }

    /**
     * 用户信息变化，触发用户信息更新至最新
     */
    fun registerUserChangeCallback(callback: (UserInfoResp) -> Unit = {}) {
        // Defaults to a no-op callback. The refresh itself is done by the profile handler.
        userRepository.refreshUserProfile(callback)
    }


    // endregion

    // region login service
    private val services = mutableMapOf<KClass<out AccountService>, AccountService>()

    /**
     * A later registration for the same key replaces the earlier one.
     */
    fun registerService(service: KClass<out AccountService>, implementation: AccountService) {
        services[service] = implementation
    }

    fun <T : AccountService> getService(s: KClass<T>): T? {
        // Returns null when nothing is registered under s.
        val find = services.containsKey(s)
        return if (!find) {
            null
        } else {
            services[s] as? T
        }
    }

    private fun initServices() {
        // This binding is added during initAccount and replaces any LoginCallbackProvider
        // registered through initialize.
        registerService(LoginCallbackProvider::class, UserLoginAdapter())
        // The dependency is pushed to every service registered so far. Services registered after
        // initAccount do not get it from here.
        dependency?.let { depend ->
            services.values.forEach {
                it.setDependency(depend)
            }
        }
    }
    // endregion

    // region 记录初始化方法
    private var dependency: AccountDependency? = null

    /** Lets each part register its account services (ServiceRegistrar) before the dependency is set. */
    fun initialize() {
        // Must run before initAccount, so that initServices can hand the dependency to the
        // services registered here.
        ClaymoreServiceLoader.loadAll(ServiceRegistrar::class.java).forEach { it.registerServices() }
    }

    fun initAccount(depend: AccountDependency) {
        dependency = depend
        AccountApi.setDepend(depend)
        // Fire-and-forget: the scope is not kept, so nothing can cancel it. initServices runs
        // without waiting for the renewal to finish.
        CoroutineScope(AppDispatchers.io()).launch {
            flushIfLoggedIn()
        }
        initServices()
        Logger.i(TAG) { "Account init end." }
    }
    // endregion

    const val TAG = "AccountMgr"
}
