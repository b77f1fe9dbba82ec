package app.appinfo

/**
 * 激活请求参数
 *
 * @param appId 应用ID
 * @param appVersion 应用版本号
 * @param androidId Android ID
 * @param oaId OA ID
 */
data class AppActiveParam(
	val projectName: String,
	val appId: Int,
	val appVersion: String,
	val userAgent: String,
	val deviceId: String,
	val androidId: String,
	val oaId: String,
	val channel: String,
	val sysLanguage: String?,
	val sysRegion: String?
)
