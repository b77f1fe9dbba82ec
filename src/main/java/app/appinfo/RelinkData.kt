package app.appinfo

import com.google.gson.annotations.SerializedName

/**
 * 重新关联的数据
 *
 * @param deeplink 深度链接
 */
data class RelinkData(
	@SerializedName("deepLink")
	val deeplink: String? = null
)
