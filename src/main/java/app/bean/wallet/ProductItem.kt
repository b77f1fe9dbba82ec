/*
 * Wraps a ProductBean with mutable payment and display state; originalPayAmount of -1 means no
 * original price is held.
 */
package app.bean.wallet

data class ProductItem(
    val bean: ProductBean,
    var displayPrice: String = "",
    var originalDisplayPrice: String = "",
    var payAmount: Long = 0,
    var billingPeriod: String = "",
    var originalPayAmount: Long = -1,
    var currencyCode: String = "",
    var packageBean: PackageBean? = null
) {

    /**
     * Makes the original price current and clears it, so a repeat call changes nothing.
     */
    fun promoteOriginalPrice() {
        if (originalPayAmount != -1L) {
            payAmount = originalPayAmount
            displayPrice = originalDisplayPrice
            originalPayAmount = -1
            originalDisplayPrice = ""
        }
    }

    /**
     * Pay 70 against original 100 gives 0.3; no original price gives 0.
     */
    fun getDiscountRatio(): Float {
        return if (originalPayAmount == -1L) 0f else 1 - (payAmount * 1f / originalPayAmount)
    }
}
