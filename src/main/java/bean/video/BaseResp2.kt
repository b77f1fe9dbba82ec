/*
 * Wraps a decoded response holding optional status info and a payload of any type, serialized
 * under a fixed name.
 */
package bean.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.common.bean.video.BaseResp")
data class BaseResp2<T>(
    val statusInfo: StatusInfo? = null,
    val data: T? = null,
) {
    /**
     * A missing statusInfo counts as failure.
     */
    fun isSuccess(): Boolean = statusInfo?.code == 0

    fun getErrorOrNull(): Throwable? = null

    fun getStatusMessageOrNull(): String? = statusInfo?.message?.takeIf { it.isNotEmpty() }

    override fun toString(): String = "BaseResp(statusInfo=$statusInfo, data=$data)"
}
