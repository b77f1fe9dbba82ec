/*
 * Derives a product's display ID and its decimal price.
 */
package app.wallet

import com.pelneren.moss.common.bean.wallet.ProductBean
import com.pelneren.moss.common.bean.wallet.ProductItem
import kotlin.math.pow

/**
 * With isRealName, a non-empty countdownOfferID is used, and a null or empty one falls back to
 * offerID.
 */
fun ProductBean.getDisplayName(isRealName: Boolean) = if (isRealName) countdownOfferID.takeIf { !it.isNullOrEmpty() } ?: offerID else offerID

/**
 * 金额是带 6 位小数的整数，比如实际是 2，这里是 2000000
 */
fun ProductItem.toPriceValue() = (payAmount / 10.0.pow(6))
