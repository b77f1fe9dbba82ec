/*
 * Gates an action on a subscription. handleSubscribeEvent waits until ConfigService's equity data
 * has been fetched from the server. If the privilege type is nonzero, the action gets true at
 * once; otherwise the action is parked in pendingCallback and the subscribe page is launched. A
 * host must be bound first through setHostActivity, showWalletDialog or showWalletSheet. Each of
 * these stores the fragment or activity and registers a SubscribeContract result handler. That
 * handler hands pendingCallback the success flag only for a matching actionId, and always clears
 * it.
 */
package app.wallet2

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import annotations.ClaymoreServiceLoader.loadFirst
import app.common3.observeOnceFiltered
import app.paging.BaseDialogFragment
import app.ui.context.FragmentModel
import app.ui.context.findEventHostForFragment
import appenv.AppContext
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.business.wallet.api.SubscribeResult
import com.pelneren.moss.common.bean.wallet.UserEquityData
import com.pelneren.moss.common.model.event.wallet.SubscribeEventModel
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.ui.dialog.CommonDialogFragment
import com.pelneren.moss.common.util.ResourceUtils

class SubscribeCheck : WalletNavigator {
    /**
     * These are private extensions on SubscribeCheck, so they can read and reset the instance's
     * private pendingCallback.
     */
    companion object {
        // 用于校验订阅结果是否对应本次请求
        const val SUBSCRIBE_ACTION_ID = 1

        // 处理订阅页返回结果，并清除待处理回调
        private fun SubscribeCheck.onActivityResult(result: SubscribeResult<*>?) {
            // A null result, or one carrying another actionId, is not delivered to the callback.
            if (result != null && result.actionId == SUBSCRIBE_ACTION_ID) {
                pendingCallback?.invoke(result.success)
            }

            // The callback is cleared on every result, matching or not, so it runs at most once.
            pendingCallback = null
        }

        // 处理订阅页返回结果，并清除待处理回调
        private fun SubscribeCheck.onDialogResult(result: SubscribeResult<*>?) {
            // Same matching and clearing; this handler is registered by showWalletSheet.
            if (result != null && result.actionId == SUBSCRIBE_ACTION_ID) {
                pendingCallback?.invoke(result.success)
            }

            pendingCallback = null
        }

        // 处理订阅页返回结果，并清除待处理回调
        private fun SubscribeCheck.onFragmentResult(result: SubscribeResult<*>?) {
            // Same matching and clearing; this handler is registered by showWalletDialog.
            if (result != null && result.actionId == SUBSCRIBE_ACTION_ID) {
                pendingCallback?.invoke(result.success)
            }

            pendingCallback = null
        }

        private fun SubscribeCheck.checkEquityAndSubscribe(
            callback: (Boolean) -> Unit,
            subscribeEvent: SubscribeEventModel
        ): Unit {
            val userInfo = loadFirst(ConfigService::class.java).getEquityLiveData().value
            // A non-null, nonzero privilegeType means the equity is already held, so the callback
            // gets true with no page. Null or 0 falls through.
            if (userInfo?.privilegeType != null &&
                loadFirst(ConfigService::class.java).getEquityLiveData().value?.privilegeType != 0
            ) {
                return callback.invoke(true)
            }

            val activity: Activity? = ResourceUtils.findActivity(getAppContext())
            // With no activity or no event host, nothing is launched. Debug builds, or a present
            // host without an activity, get false; otherwise the call throws.
            if (activity == null || getEventHost() == null) {
                if (AppContext.get().isDebug || getEventHost() != null) {
                    callback.invoke(false)
                } else {
                    throw IllegalArgumentException("吊起关注的event host不能为空")
                }
                return
            }

            // The callback is stored before launching so the result handler can deliver the
            // outcome. A second request made before any result replaces the earlier callback.
            pendingCallback = callback
            loadFirst(ConfigService::class.java).launchSubscribePage(getAppContext(), SubscribeParam<Parcelable>(SUBSCRIBE_ACTION_ID, subscribeEvent))
            return
        }

        /**
         * 判断数据有效：已经请求过网络时
         */
        private fun SubscribeCheck.isEquityValid(userInfo: UserEquityData?): Boolean {
            val userEquity = loadFirst(ConfigService::class.java).getEquityLiveData().value
            if (userEquity != null && userEquity._fetchedServer) {
                return true
            }

            return false
        }

        /**
         * 权益有效时，检查是否有 Subscribe 权益
         */
        private fun SubscribeCheck.invokeCallback(
            callback: () -> Unit,
            userInfo: UserEquityData?
        ): Unit {
            callback.invoke()
        }
    }

    // (true:成功订阅，false:未激活订阅)
    private var pendingCallback: ((Boolean) -> Unit)? = null

    /**
     * Each host-binding method replaces this with its own registration.
     */
    private var launcher: ActivityResultLauncher<SubscribeParam<Parcelable>>? = null
    private var pendingAction: ((Boolean) -> Unit)? = null
    /**
     * When set, the fragment takes priority over activity for both context and event host.
     */
    private var fragment: Fragment? = null
    private var activity: Activity? = null

    override fun handleSubscribeEvent(eventModel: SubscribeEventModel, action: (Boolean) -> Unit) {
        val checkAndSubscribe: () -> Unit = { checkEquityAndSubscribe(action, eventModel) }
        val userInfo = loadFirst(ConfigService::class.java).getEquityLiveData().value
        // The equity data is already fetched, so the check runs immediately.
        if (userInfo != null && userInfo._fetchedServer) {
            return checkAndSubscribe.invoke()
        }

        // Otherwise the check is deferred until an emission passes the fetched-from-server filter.
        loadFirst(ConfigService::class.java).getEquityLiveData().observeOnceFiltered({ isEquityValid(it) }) {
            invokeCallback(checkAndSubscribe, it)
        }
    }

    /**
     * registerForActivityResult is called here, so this must run before the host reaches STARTED.
     */
    override fun showWalletDialog(dialogFragment: BaseDialogFragment) = with(dialogFragment) {
        this@SubscribeCheck.fragment = this
        this@SubscribeCheck.launcher = registerForActivityResult(SubscribeContract()) {
            this@SubscribeCheck.onFragmentResult(it)
        }
    }

    override fun showWalletSheet(bottomSheetDialogFragment: CommonDialogFragment) = with(bottomSheetDialogFragment) {
        this@SubscribeCheck.fragment = this
        this@SubscribeCheck.launcher = registerForActivityResult(SubscribeContract()) {
            this@SubscribeCheck.onDialogResult(it)
        }
    }

    /**
     * A host must already be bound; a fragment's context wins over the activity.
     */
    override fun getAppContext(): Context {
        return fragment?.requireContext() ?: activity as Context
    }

    /**
     * An activity counts as an event host only if it is itself a FragmentModel; otherwise this
     * returns null.
     */
    fun getEventHost(): FragmentModel<*>? {
        return if (fragment != null) {
            fragment?.findEventHostForFragment()
        } else {
            activity!! as? FragmentModel<*>
        }
    }

    override fun setHostActivity(baseActivity: BaseActivity) = with(baseActivity) {
        this@SubscribeCheck.activity = this
        this@SubscribeCheck.launcher = registerForActivityResult(SubscribeContract()) {
            this@SubscribeCheck.onActivityResult(it)
        }
    }
}
