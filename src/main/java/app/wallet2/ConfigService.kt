/*
 * Declares the wallet calls the rest of the app makes. Live equity, subscription and countdown
 * state is handed out as MutableLiveData, suspend fetches return server data or null, and the
 * other calls open subscribe, recharge, discount and offer pages or dialogs. A few members have
 * default bodies that forward to other members, so an implementation supplies only the target: the
 * equity aliases go to getEquityLiveData and fetchEquityData, and the upgrade-popup subscribe goes
 * to subscribeWithCallback. The suspend members must be called from a coroutine.
 */
package app.wallet2

import app.galdelin.config.AppBuildConfig
import android.app.Activity
import android.content.Context
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.network.response.BaseResp2
import app.wallet.PackageResp
import app.wallet.UserSubscriptionResp
import app.wallet.ValidateAppDiscountCodeResp
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.business.wallet.api.SubscribeResult
import com.pelneren.moss.common.bean.wallet.PackageBean
import com.pelneren.moss.common.bean.wallet.UserEquityData
import com.pelneren.moss.common.model.event.EventModel
import contract.LoginVerifyContract
import kotlinx.coroutines.Deferred
import org.json.JSONObject

/**
 * Wallet and subscription: equity and credits, subscribe, recharge and discount pages, and the
 * countdown of the current offer. WalletImpl implements it.
 */
interface ConfigService {
    fun refresh()

    /**
     * Hands out the mutable holder itself, so any caller can set a value as well as observe it;
     * userEquityLiveData returns this same holder.
     */
    fun getEquityLiveData(): MutableLiveData<UserEquityData>

    fun dismissBonusReward()

    fun getSubscriptionLiveData(): MutableLiveData<UserSubscriptionResp>

    fun getCountdownLiveData(): MutableLiveData<Int>

    fun restoreCountdown()

    fun startCountdownDefault()

    /**
     * startCountdownFrom takes its starting point in seconds, while startCountdownDefault takes
     * none, so its start value is up to the implementation.
     */
    fun startCountdownFrom(seconds: Int)

    fun pauseCountdown()

    fun resumeCountdown()

    fun getConfigJson(): JSONObject?

    fun getUserInfoJson(): JSONObject?

    fun isRechargeEnabled(): Boolean

    fun setRechargeEnabled(enable: Boolean)

    suspend fun fetchUserConfig(): JSONObject?

    suspend fun fetchUserInfo(): JSONObject?

    fun getSessionToken(): String

    /** The app's key, as the Application reports it to analytics: its application id. */
    fun getAppKey(): String = AppBuildConfig.APPLICATION_ID

    fun showSubscriptionNotice()

    /**
     * Returns the whole response wrapper, so the caller checks the outcome itself rather than
     * getting a package list or null.
     */
    suspend fun fetchPackages(): BaseResp2<PackageResp>

    suspend fun fetchEquityData(): UserEquityData?

    // The equity calls under the names the generation-settings tab uses.
    fun userEquityLiveData(): MutableLiveData<UserEquityData> = getEquityLiveData()

    /**
     * Forwards to fetchEquityData, so both names give the same result, null included, and an
     * implementation overrides only fetchEquityData.
     */
    suspend fun fetchUserEquity(): UserEquityData? = fetchEquityData()

    /** Opens the subscribe page for [param] (the creator's upgrade popup). */
    fun <T : Parcelable> subscribe(context: Context, param: SubscribeParam<T>) = subscribeWithCallback(context, param)

    suspend fun getSubscription(): UserSubscriptionResp?

    suspend fun checkDiscountOffer(context: Context, includeDiscount: Boolean, fromModule: String): Deferred<Boolean>

    /** Buys [bean] through [purchaseChannel]; success only once the server settled the charge. */
    suspend fun subscribe(activity: Activity, purchaseChannel: PayChannel, bean: PackageBean, subscribe: Boolean, oldPurchaseToken: String?): ErrorResult

    suspend fun showSubUpgrade(currentProductId: String, upgradeProduct: PackageBean): Boolean

    suspend fun showSubscribeConfirm(): Boolean

    /**
     * onDismiss is nullable but has no default, so callers must pass it, even as null;
     * onDoNotRemindChanged may be left out.
     */
    fun showRalvoTra(fragmentManager: FragmentManager, onDismiss: (() -> Unit)?, onDoNotRemindChanged: (() -> Unit)? = null)

    fun showRechargeDialog(fragmentManager: FragmentManager, credits: Int)

    fun createSubscribeFragment(): Fragment

    fun <T : Parcelable> getSubscribeLauncher(): LoginVerifyContract<SubscribeParam<T>, SubscribeResult<T>>

    /**
     * Defaults declared in an interface also apply to every override, so callers may omit context
     * and onDismiss whichever implementation they hold.
     */
    fun <T : Parcelable> launchSubscribePage(context: Context? = null, param: SubscribeParam<T>, onDismiss: (() -> Unit)? = null)

    fun <T : Parcelable> subscribeWithCallback(context: Context? = null, param: SubscribeParam<T>, onDismiss: (() -> Unit)? = null)

    fun <T : Parcelable> launchRecommendSubscribePage(context: Context? = null, subscribeParam: SubscribeParam<T>, onDismiss: (() -> Unit)? = null)

    /**
     * eventModel has no default and follows a defaulted context, so a caller that skips context
     * must pass eventModel by name.
     */
    fun openRecharge(context: Context? = null, eventModel: EventModel)

    fun openRechargeHistory(context: Context, eventModel: EventModel)

    /** The pay channel the user picks in the channel sheet, which shows [productId] and [entrySource] as its title and subtitle (callers pass the plan's name and price); null when none was picked. */
    suspend fun selectPayChannel(productId: String, entrySource: String): PayChannel?

    fun launchDiscountOfferPage(context: Context, trigger: String, onResult: (() -> Unit)? = null)

    fun handleAppLinkDiscountCode(fragmentManager: FragmentManager, context: Context, promoCode: String, affId: String)

    fun getPromoCode(): String

    /** Marks whether a promo code from a link still waits to be shown. */
    fun setPendingPromo(pending: Boolean)

    /** Opens the special offer page once per pending promotion; true when it was opened. */
    suspend fun showSpecialOffer(context: Context, from: String): Boolean

    /** The retention offer over [activity]; [onAction] gets the button the user took. */
    fun showRetentionDialog(
        activity: Activity,
        discountPercent: Int,
        title: String,
        subtitle: String,
        planName: String,
        planPrice: String,
        planPeriod: String,
        materialImageUrl: String,
        packUrl: String,
        onAction: (PayEvent) -> Unit,
    )

    fun openSubscribeDetail(context: Context? = null)

    fun openRedeemGiftCard(context: Context? = null)

    fun getImageLiveData(): MutableLiveData<ValidateAppDiscountCodeResp>

    fun showMembershipInfo(memberLevel: String? = null)
}
