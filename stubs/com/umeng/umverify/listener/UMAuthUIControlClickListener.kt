// Stand-in for UMVerify's auth-page click listener (not served); see UMVerifyHelper.
package com.umeng.umverify.listener

import android.content.Context

fun interface UMAuthUIControlClickListener {
    fun onClick(code: String?, context: Context?, jsonString: String?)
}
