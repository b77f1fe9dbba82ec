package app.rennotro

/**
 * 离线包配置。
 *
 * @property bundleName bundle 名称
 * @property entryPath  入口路径
 * @property url        映射 URL
 * @property resourcePrefix 资源统一前缀，默认与 url 相同
 */
data class OfflineConfig(
    val bundleName: String,
    val entryPath: String? = null,
    val url: String? = null,
    val resourcePrefix: String? = url
) {
    val appName: String get() = bundleName

    val entryFile: String? get() = entryPath

    val baseUrl: String? get() = url
}
