// Stand-in for UMVerify's token result (not served): the code, message and token of the SDK's JSON.
package com.umeng.umverify.model

import org.json.JSONObject

class UMTokenRet(val code: String?, val msg: String?, val token: String?) {
    companion object {
        @JvmStatic
        fun fromJson(json: String?): UMTokenRet {
            val obj = JSONObject(json ?: "{}")
            return UMTokenRet(obj.optString("code", null), obj.optString("msg", null), obj.optString("token", null))
        }
    }
}
