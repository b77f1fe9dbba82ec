/*
 * Implements ConfigService for this source set and registers it through ComponentMapping. It hands
 * out four d0_2 instances that are created with the object and never written by it, plus two
 * values that are always null. Its UI entry points either do nothing or show one fixed toast.
 */
package app.wallet2

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.d0_2
import annotations.ComponentMapping
import app.wallet.UserSubscriptionResp
import app.wallet.ValidateAppDiscountCodeResp
import com.pelneren.moss.common.bean.wallet.UserEquityData
import com.pelneren.moss.common.util.showToast
import org.json.JSONObject

// Members not overridden here keep the interface's default implementations.
@ComponentMapping(value = [ConfigService::class])
class WalletSubscriptionImpl : ConfigService {
    /**
     * Declared as Void?, so it can only ever hold null.
     */
    private val pendingError: Void? = null
    private val extraJson: JSONObject? = null
    /**
     * Each getter returns the same instance on every call, so all observers of one
     * WalletSubscriptionImpl share one holder.
     */
    private val statusLiveData = d0_2<Int>()
    private val subscriptionLiveData = d0_2<UserSubscriptionResp?>()
    private val userEquityLiveData = d0_2<UserEquityData?>()
    private val stateLiveData = d0_2<ValidateAppDiscountCodeResp?>()

    override fun getStatusLiveData(): d0_2<Int> {
        return statusLiveData
    }

    override fun getSubscriptionLiveData(): d0_2<UserSubscriptionResp?> {
        return subscriptionLiveData
    }

    override fun getUserEquityLiveData(): d0_2<UserEquityData?> {
        return userEquityLiveData
    }

    override fun getStateLiveData(): d0_2<ValidateAppDiscountCodeResp?> {
        return stateLiveData
    }

    override fun getPendingError(): Void? {
        return pendingError
    }

    override fun getExtraJson(): JSONObject? {
        return extraJson
    }

    /**
     * Neither onConfirm nor onCancel is ever invoked, so callers receive no callback.
     */
    override fun showSubscribeDialog(fm: FragmentManager, onConfirm: (() -> Unit)?, onCancel: (() -> Unit)?) {
        // Intentionally does nothing.
    }

    /**
     * The source argument is ignored, and the same message as in openWallet is shown.
     */
    override fun showPurchaseDialog(fm: FragmentManager, source: Int) {
        showToast("\u529f\u80fd\u6682\u4e0d\u652f\u6301")
    }

    override fun openWallet(context: Context?) {
        showToast("\u529f\u80fd\u6682\u4e0d\u652f\u6301")
    }
}
