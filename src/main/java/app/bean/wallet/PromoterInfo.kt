/*
 * Serializable promoter name and avatar; each defaults to an empty string.
 */
package app.bean.wallet

import kotlinx.serialization.Serializable

/**
 * 推广人信息
 */
@Serializable
data class PromoterInfo(
    val name: String = "",
    val avatar: String = "",
) {
    companion object
}
