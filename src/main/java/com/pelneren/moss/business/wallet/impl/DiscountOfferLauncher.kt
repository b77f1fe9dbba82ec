/*
 * Opens the discount offer screen for a product and price, with the given page as its trigger, but
 * only while the context is active. Otherwise nothing happens, not even the optional callback.
 */
package com.pelneren.moss.business.wallet.impl

import android.content.Context
import org.greenrobot.eventbus.EventBus
import app.wallet2.WalletStateHolder
import com.pelneren.moss.business.wallet.impl.ui.discount.DiscountOfferActivity
import com.pelneren.moss.business.wallet.impl.ui.discount.DiscountOfferFragment
import com.pelneren.moss.common.bean.wallet.ProductItem
import com.pelneren.moss.common.model.event.wallet.DiscountOfferEventModel
import com.pelneren.moss.common.util.isContextActive

internal fun discountOfferLauncher(context: Context, item: ProductItem, price: String, offerPage: String, subscribeBlock: (() -> Unit)?) {
    if (context.isContextActive()) {
        // A new WalletStateHolder is posted on the default EventBus ahead of the start call.
        EventBus.getDefault().post(WalletStateHolder())
        DiscountOfferActivity.start(context, DiscountOfferFragment.Args(item, price = price), DiscountOfferEventModel(trigger = offerPage))
        // The callback runs only after the start has been requested.
        if (subscribeBlock != null) {
            subscribeBlock.invoke()
        }
    }
}
