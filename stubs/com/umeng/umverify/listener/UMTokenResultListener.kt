// Stand-in for UMVerify's token listener (not served); see UMVerifyHelper.
package com.umeng.umverify.listener

interface UMTokenResultListener {
    fun onTokenSuccess(s: String?)
    fun onTokenFailed(s: String?)
}
