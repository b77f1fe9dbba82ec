// Stand-in for Aliyun number auth's carrier auth page (com.mobile.auth.gatewayauth, not served): the
// page the one-key login shows its loading over. With no carrier network here it is never started.
package com.mobile.auth.gatewayauth

import android.app.Activity

open class LoginAuthActivity : Activity() {
    var loadingShown = false
        private set

    fun showLoadingDialog() {
        loadingShown = true
    }

    fun hideLoadingDialog() {
        loadingShown = false
    }
}
