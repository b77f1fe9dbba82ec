package app.wallet

import com.pelneren.moss.common.bean.wallet.PackageBean

fun PackageBean.getDisplayTitle(isCountdownPackage: Boolean): String? {
    if (isCountdownPackage) {
        // A countdown package uses countdownOfferId unless it is null or empty, then falls back to
        // offerId.
        return countdownOfferID.let { it.takeIf { !it.isNullOrEmpty() } ?: offerID } ?: offerID
    }
    return offerID
}

/**
 * Only button types 7 and 8 count as special.
 */
fun PackageBean.isSpecialType(): Boolean = buttonType == 7L || buttonType == 8L

/** A package that renews by itself, as opposed to a one-time purchase. */
val PackageBean.isRecurring: Boolean get() = !isOneTime
