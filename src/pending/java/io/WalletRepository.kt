package io

import app.common3.ActivityTracker
import app.common3.jsonObjectOf
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import app.wallet.PayResp2
import app.wallet.PurchaseStatusResp
import app.wallet.ValidateAppDiscountCodeResp
import app.wallet2.PayChannel
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.common.bean.wallet.PackageBean
import com.pelneren.moss.common.util.ResourceUtils
import kotlin.jvm.internal.Ref
import network.NetworkManager
import wallet.subscription.PromoCodeInvalidDialog

object WalletRepository {

    // Discount code added to purchase requests when it is not blank
    var discountCode: String = ""

    /**
     * Revalidate discount code after user login.
     * 登录后重新验证优惠码
     */
    fun revalidateDiscountCodeOnLogin() {
        // With no current activity or no fragment manager, nothing is shown and the call does
        // nothing.
        val activity = ActivityTracker.holder.getCurrentActivity()
        if (activity != null) {
            val fragmentManager =
                ResourceUtils.findFragmentManager(activity)
            if (fragmentManager != null) {
                PromoCodeInvalidDialog.show(fragmentManager, true)
            }
        }
    }

    /**
     * 支付接口
     *
     * @param packageBean 商品包
     * @param offerId offer ID sent with the combo
     * @param subscribe whether the purchase is a subscription
     * @param payChannel payment channel; WechatPay sends chargeType 1
     */
    fun subscribe(
        packageBean: PackageBean,
        offerId: String,
        subscribe: Boolean,
        payChannel: PayChannel
    ): BaseResp2<PayResp2> {
        // payAmount falls back to price when realPayAmount is null, zero or negative; e.g.
        // realPayAmount 0 with price 1800 sends 1800.
        val body = jsonObjectOf(
            "privilegeCombo" to jsonObjectOf(
                "comboID" to packageBean.getComboId(),
                // payAmount = realPayAmount > 0 ? realPayAmount : price
                "payAmount" to (packageBean.getRealPayAmount()?.takeIf { it.toLong() > 0 }
                    ?: packageBean.getPrice()),
                "refundAmount" to packageBean.getRefundAmount(),
                "offerID" to offerId
            ),
            "subscribe" to subscribe
        )
        // A blank code (empty or whitespace only) is left out of the body entirely instead of
        // being sent as an empty field.
        if (!discountCode.isBlank()) {
            body.addProperty("discountCode", discountCode)
        }
        // chargeType is 1 only for WechatPay and 0 for every other channel.
        body.addProperty("chargeType", if (payChannel == PayChannel.WechatPay) 1 else 0)

        // Runs a blocking execute(), so callers must not invoke this on the main thread.
        return try {
            NetworkManager.apiService.post(
                "/v1/api/charge/pay_privilege_combo",
                emptyMap(),
                body,
                emptyMap(),
                null
            ).execute().run {
                // Prefer the already-read body string; fall back to reading the raw response body,
                // which can be consumed only once. If both are null, parsing fails and the catch
                // path returns the -9528 response.
                val jsonText = getBody() ?: getResponseBody()?.string()
                val resp = NetworkManager.jsonParser.fromJson(
                    jsonText,
                    object : TypeToken<BaseResp2<PayResp2>>() {}.type
                ) as BaseResp2<PayResp2>
                // Non-success responses are still returned to the caller; they are only reported
                // here, not thrown.
                if (resp.isSuccess().not()) {
                    NetworkManager.errorReporter.report(
                        "/v1/api/charge/pay_privilege_combo",
                        resp.getStatus()?.getErrorMessage().orEmpty(),
                        null
                    )
                }
                resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, "/v1/api/charge/pay_privilege_combo", null)
            // On any thrown exception (network, parse, cast) a synthetic response with status code
            // -9528 is returned, so callers always get a BaseResp2 and must check the status
            // rather than catch.
            BaseResp2<PayResp2>(status = StatusInfo(code = -9528), null).also { resp ->
                resp.setError(e)
            }
        }
    }

    /**
     * The charge ID is read from the ref's element at call time; a null element is sent as an
     * empty chargeID.
     */
    fun chargeStatus(chargeId: Ref.ObjectRef<String?>): BaseResp2<PurchaseStatusResp> {

        return try {
            NetworkManager.apiService.get(
                "/v1/api/charge/get_charge_status",
                mapOf("chargeID" to chargeId.element.orEmpty()),
                emptyMap(),
                null
            ).execute().run {
                val bodyStr = getBody() ?: getResponseBody()?.string()
                val resp = NetworkManager.jsonParser.fromJson(
                    bodyStr,
                    object : TypeToken<BaseResp2<PurchaseStatusResp>>() {}.type
                ) as BaseResp2<PurchaseStatusResp>
                if (resp.isSuccess().not()) {
                    NetworkManager.errorReporter.report(
                        "/v1/api/charge/get_charge_status",
                        resp.getStatus()?.getErrorMessage().orEmpty()
                    )
                }
                resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, "/v1/api/charge/get_charge_status", null)
            BaseResp2<PurchaseStatusResp>(status = StatusInfo(code = -9528), null).also { resp ->
                resp.setError(e)
            }
        }
    }

    /**
     * The code passed here is validated independently of the stored discountCode property, which
     * this method does not read or update.
     */
    fun validateAppDiscountCode(discountCode: String) : BaseResp2<ValidateAppDiscountCodeResp> {
        return try {
            NetworkManager.apiService.post(
                "/v2/api/charge/validate_app_discount_code",
                emptyMap(),
                jsonObjectOf(
                    "discountCode" to discountCode
                ),
                emptyMap(),
                null
            ).execute().run {
                val bodyStr = getBody() ?: getResponseBody()?.string()
                val resp = NetworkManager.jsonParser.fromJson(
                    bodyStr, object : TypeToken<BaseResp2<ValidateAppDiscountCodeResp>>() {}.type
                ) as BaseResp2<ValidateAppDiscountCodeResp>
                if (resp.isSuccess().not()) {
                    NetworkManager.errorReporter.report(
                        "/v2/api/charge/validate_app_discount_code",
                        resp.getStatus()?.getErrorMessage().orEmpty(),
                        null
                    )
                }
                resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, "/v2/api/charge/validate_app_discount_code", null)
            BaseResp2<ValidateAppDiscountCodeResp>(status = StatusInfo(code = -9528), null).also { resp ->
                resp.setError(e)
            }
        }
    }
}
