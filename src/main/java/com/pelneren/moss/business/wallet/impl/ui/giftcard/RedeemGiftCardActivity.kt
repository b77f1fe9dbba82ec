/*
 * Opens a container screen that hosts a newly built RedeemGiftCardFragment with no arguments.
 * start launches it from any non-null context and does nothing when given null.
 */
package com.pelneren.moss.business.wallet.impl.ui.giftcard

import android.content.Context
import android.content.Intent
import com.pelneren.moss.common.ui.activity.ContainerActivity
import redeem.RedeemGiftCardFragment

class RedeemGiftCardActivity : ContainerActivity<RedeemGiftCardFragment>() {
    val swipeBackEnabled: Boolean
        get() = true

    override fun createContentFragment() = RedeemGiftCardFragment()

    companion object {
        // The intent has no extras, so nothing is handed on to the fragment.
        fun start(context: Context?) {
            context?.let {
                val intent = Intent(it, RedeemGiftCardActivity::class.java)
                context.startActivity(intent)
            }
        }
    }
}
