/*
 * Carries an error code, an optional patch rejection and an optional cause for a failed Kama
 * update. extras maps the code and rejection into three report keys, jsonString serializes them,
 * and errorMessage prefers the cause's message.
 */
package kama.offline

import app.bundle.PatchError
import app.identity.JsonUtils

/**
 * 精细化捕获Kama更新失败异常，增加错误码和root cause
 */
class KamaUpdateException(val errorCode: Int, errorMessage: String, val rejectInfo: PatchError? = null, cause: Throwable? = null): IllegalStateException(errorMessage, cause) {
    val rootCause: Throwable? = cause

    /** Paths, URLs and file states gathered where the update failed, sent with its report. */
    val diagnosticInfo: MutableMap<String, Any?> = linkedMapOf()

    val extras: Map<String, Any?> = linkedMapOf<String, Any?>(
        "error_code" to errorCode,
        "patch_reject_scene" to rejectInfo?.message,
        "patch_reject" to JsonUtils.boolToString(rejectInfo != null)
    )
    val jsonString: String
        get() {
            val result: String? = JsonUtils.tryCatchInternal {
                JsonUtils.toJson(extras)
            }
            // Falls back to an empty string when serialization yields null.
            return result ?: ""
        }
    fun getDirectOrRootCause(): Throwable {
        return rootCause ?: this
    }
    val errorMessage: String
        get() {
            // Example: with a cause whose message is "timeout", this returns "timeout"; with no
            // cause it returns the constructor message.
            return rootCause?.message ?: message ?: ""
        }

}
