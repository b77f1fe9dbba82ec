/*
 * Records the outcome of one bundle update; the error message defaults to empty.
 */
package kama.offline

import app.offline.PelreLorInfo

data class UpdateResult(
    /**
     * 更新的业务包信息
     */
    val bundleInfo: PelreLorInfo,

    /**
     * 更新是否成功
     */
    val success: Boolean,

    /**
     * 更新失败后的错误信息
     */
    val errMsg: String = ""
)
