/*
 * Shows an AccountFragment as the content of a ContainerActivity, with a companion helper that
 * launches this screen from any Context.
 */
package com.pelneren.moss.business.user.impl.ui.profile

import account.AccountFragment
import android.content.Context
import android.content.Intent
import com.pelneren.moss.common.ui.activity.ContainerActivity

class UserProfileActivity : ContainerActivity<AccountFragment>() {
    val needsToolbar = true

    /**
     * Returns a new fragment each time it is called.
     */
    public override fun createContentFragment(): AccountFragment {
        return AccountFragment()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserProfileActivity::class.java))
        }
    }
}
