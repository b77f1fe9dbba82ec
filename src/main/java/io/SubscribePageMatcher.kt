/*
 * Matches products to the tab's packages by combo id, searching the whole package list once per
 * product. Matched products are changed in place before being wrapped. The result keeps the input
 * order and may be shorter than the input, or empty.
 */
package io

import com.pelneren.moss.common.bean.wallet.ProductItem
import app.log2.Logger
import wallet.subscription.SubscriptionCardBinder
import app.wallet.PackageTab

/**
 * Attaches to each product the package of the tab with the same combo id; products without a
 * matching package are logged and skipped.
 */
class SubscribePageMatcher(
    private val products: List<ProductItem>,
    private val tab: PackageTab
) {
    suspend fun match(): List<SubscriptionCardBinder.SubscriptionItem> {
        val targetList = mutableListOf<SubscriptionCardBinder.SubscriptionItem>()
        for (product in products) {
            // find returns the first package with that combo id, so later packages sharing the id
            // are never attached.
            val pkg = tab.packages.find { it.comboID == product.bean.comboID }
            val item = if (pkg == null) {
                Logger.emitWarn("WalletRepository") {
                    missingPackageMessage(product)
                }
                null
            } else {
                // This writes into the caller's ProductItem, so the package stays attached after
                // the wrapper is discarded.
                product.packageBean = pkg
                SubscriptionCardBinder.SubscriptionItem(product)
            }

            if (item != null) {
                targetList.add(item)
            }
        }

        return targetList
    }

    companion object {
        fun missingPackageMessage(product: ProductItem): String =
            "  no matching packageBean for comboID=${product.bean.comboID}, skipping"
    }
}
