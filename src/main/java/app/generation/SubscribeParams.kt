/*
 * Holds the inputs for one payment request: only productId is required, and subscribe defaults to
 * true, so one-off purchases must pass false.
 */
package app.generation

import app.bean.wallet.PackageBean

data class SubscribeParams(
    val productId: String,
    val offerId: String? = null,
    val oldPurchaseToken: String? = null,
    val chargeID: String? = null,
    val aliJumpUrl: String = "",
    val jumpUrl: String = "",
    val packageBean: PackageBean? = null,
    val credits: Int = 0,
    val subscribe: Boolean = true
)
