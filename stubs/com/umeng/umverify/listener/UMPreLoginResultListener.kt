// Stand-in for UMVerify's number pre-fetch listener (not served); see UMVerifyHelper.
package com.umeng.umverify.listener

interface UMPreLoginResultListener {
    fun onTokenSuccess(msg: String?)
    fun onTokenFailed(vendor: String?, msg: String?)
}
