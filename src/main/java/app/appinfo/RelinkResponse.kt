package app.appinfo

import com.google.gson.annotations.SerializedName

/**
 * 重新关联响应
 *
 * @param code 响应码
 * @param msg 响应消息
 * @param requestId 请求ID
 * @param data 关联数据
 */
data class RelinkResponse(
	@SerializedName("code")
	val code: Int = 0,
	@SerializedName("msg")
	val msg: String? = null,
	@SerializedName("requestId")
	val requestId: String? = null,
	@SerializedName("data")
	val data: RelinkData? = null
)
