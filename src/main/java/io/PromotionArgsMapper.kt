package io

import com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment
import com.pelneren.moss.common.bean.wallet.ProductItem
import wallet.PromotionResp

/**
 * Pairs each product with the promotion whose package has the same combo id and keeps only the
 * products that have one.
 */
internal class PromotionArgsMapper(
    private val products: List<ProductItem>,
    private val promotion: PromotionResp?
) {
    suspend fun map(): List<SpecialOfferFragment.ViewModel.SubItem> {
        return products.map { product ->
            promotion?.promotionList?.find {
                it.subscription?.comboID == product.bean.comboID
            } to product
        }.filter { it.first != null }.map {
            SpecialOfferFragment.ViewModel.SubItem(product = it.second, promotionInfo = it.first!!)
        }
    }
}
