/*
 * Chooses the offer ID: the countdown offer when counting and it is non-empty, else offerID.
 */
package app.bean.wallet

/**
 * 是否使用倒计时优惠券
 */
fun ProductBean.resolveOfferId(counting: Boolean): String {
    return if (counting) countdownOfferID?.ifEmpty { offerID } ?: offerID else offerID
}
