/*
 * Turns a schema string into a LaunchOption for a React Native screen. buildFromSchema parses the
 * Uri and picks a builder by host, and both builders go through buildFromUri. That method resolves
 * the bundle, reads the page key and builds nav options from router_options or transparent. It
 * then stores the route, callback and bundleParam arguments, copies the remaining query
 * parameters, and finally runs the caller's configure block. buildPageLaunch then fills in a
 * slide_bottom animation when none is set, while build skips the Uri entirely.
 */
package app.lorberia

import android.net.Uri
import com.pelneren.moss.business.reactnative.core.api.LaunchOption
import com.pelneren.moss.business.reactnative.core.api.RouterNavOptions

/**
 * 负责将 Android 原生 Schema 构造为 [LaunchOption] 的工具类。
 *
 * 约定：
 * 1. host 为 tools 时按 page 参数解析（bundleName 缺省时使用默认 bundle），否则按 pageType 参数解析。
 * 2. 额外参数：
 *    - bundleParam=json：用于传递业务侧自定义 JSON，直接透传。
 *    - 其余 query 参数：非保留字段的值以 { 或 [ 开头时调用 putRawJson，否则调用 putJsonParam。
 * 3. 支持选填字段：
 *    - pageType：既支持显式传值，也支持缺省。
 *    - router_options：标准的 RouterNavOptions JSON。
 *    - transparent=true：未指定 router_options 时使用透明背景。
 *    - callbackId：透传给 RN 的回调 ID。
 */
object LorbeRiaBuilder {
    private const val APP_TYPE = "galdelinRN"

    private const val KEY_BUNDLE_NAME = "bundleName"
    private const val KEY_PAGE_TYPE = "pageType"
    private const val KEY_PAGE = "page"
    private const val KEY_ROUTE_ID = "router_route_id"

    //导航参数
    private const val KEY_ROUTER_OPTIONS = "router_options"

    //回调ID
    private const val KEY_CALLBACK_ID = "callbackId"

    //bundle参数
    private const val KEY_BUNDLE_PARAM = "bundleParam"

    //透明参数
    private const val KEY_TRANSPARENT = "transparent"

    private const val TRANSPARENT_COLOR = "#00000000"

    /**
     * Only applyQueryParams reads this set, so for "?bundleName=a&pageType=b&foo=1" only foo is
     * copied as an extra parameter.
     */
    private val RESERVED_KEYS = setOf(
        KEY_BUNDLE_NAME,
        KEY_PAGE_TYPE,
        KEY_PAGE,
        KEY_ROUTE_ID,
        KEY_ROUTER_OPTIONS,
        KEY_CALLBACK_ID,
        KEY_BUNDLE_PARAM,
        KEY_TRANSPARENT,
    )

    fun build(
        bundleName: String,
        pageType: String? = null,
        navOptions: RouterNavOptions? = null,
        configure: (LaunchOption.() -> Unit)? = null,
    ): LaunchOption {
        val option = LaunchOption(
            bundleName = bundleName,
            mainComponentName = APP_TYPE,
            pageType = pageType,
            navOptions = navOptions,
        )
        // The block mutates the same instance that is returned, after the constructor values are
        // set.
        configure?.invoke(option)
        return option
    }

    /**
     * 将 Uri 中除保留字段外的其余查询参数逐一写入 LaunchOption。
     *
     * 实现细节：
     * - 所有匹配规则仅通过 RESERVED_KEYS 做排除，未来新增核心字段只需放入保留集合即可。
     * - 值去除首尾空白后以 { 或 [ 开头的调用 putRawJson，其余调用 putJsonParam，均传入原始值。
     */
    private fun applyQueryParams(option: LaunchOption, uri: Uri) {
        uri.queryParameterNames.forEach { name ->
            if (name in RESERVED_KEYS) return@forEach
            val raw = uri.getQueryParameter(name) ?: return@forEach
            val trimmed = raw.trim()
            // The check uses the trimmed value but the raw value is stored, so "  [1,2]" goes to
            // putRawJson with its leading spaces intact.
            if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                option.putRawJson(name, raw)
            } else {
                option.putJsonParam(name, raw)
            }
        }
    }
    /**
     * 根据 Schema 构建 LaunchOption。
     * - bundleName: 对应 RN Bundle 的名称
     * - page: 业务页面的名称，Bundle 内部用于路由分发
     * - bundleParam: 业务额外参数
     * - pageType: RN 的不同布局
     * - router_options: 路由参数
     * - transparent：是否透明
     * - 其余参数：见 applyQueryParams
     */
    fun buildFromSchema(
        schema: String,
        configure: (LaunchOption.() -> Unit)? = null,
    ): LaunchOption? {
        // Any exception from parsing becomes a null result instead of propagating to the caller.
        val uri = runCatching { Uri.parse(schema) }.getOrNull() ?: return null
        return when (uri.host) {
            "tools" -> buildPageLaunch(uri, configure)
            else -> buildPageTypeLaunch(uri, configure)
        }
    }


    fun buildPageLaunch(uri: Uri, configure: (LaunchOption.() -> Unit)? = null): LaunchOption? {
        return buildFromUri(
            uri = uri,
            pageKey = KEY_PAGE,
            defaultBundle = "rn_bundle_vibe_android",
            configure = configure,
        )?.let { option ->
            // 如果 NavOptions 未指定动画类型，则默认使用 slide_bottom
            if (option.navOptions?.animation == null) {
                // Because configure has already run inside buildFromUri, an animation it sets is
                // kept, and only a missing one is replaced.
                option.copy(navOptions = (option.navOptions ?: RouterNavOptions()).copy(
                    animation = "slide_bottom"
                ))
            } else {
                option
            }
        }
    }

    fun buildPageTypeLaunch(uri: Uri, configure: (LaunchOption.() -> Unit)? = null): LaunchOption? {
        return buildFromUri(
            uri = uri,
            pageKey = KEY_PAGE_TYPE,
            defaultBundle = null,
            configure = configure,
        )
    }

    private fun buildFromUri(
        uri: Uri,
        pageKey: String,
        defaultBundle: String?,
        configure: (LaunchOption.() -> Unit)?,
    ): LaunchOption? {
        //bundleName 缺省时使用 defaultBundle，两者都没有则返回 null
        val bundleName = uri.getQueryParameter(KEY_BUNDLE_NAME)?.takeIf { it.isNotEmpty() } ?: defaultBundle ?: return null
        val pageValue = uri.getQueryParameter(pageKey)?.takeIf { it.isNotEmpty() }
        // routeId is always put, as an empty string when the Uri has no router_route_id.
        val routerId = uri.getQueryParameter(KEY_ROUTE_ID) ?: ""
        val options = parseNavOptions(uri)
        val option = LaunchOption(
            bundleName = bundleName,
            mainComponentName = APP_TYPE,
            pageType = pageValue,
            navOptions = options,
        )
        option.putArgument("routeId", routerId)
        uri.getQueryParameter(KEY_CALLBACK_ID)?.let { option.putArgument(KEY_CALLBACK_ID, it) }
        uri.getQueryParameter(KEY_BUNDLE_PARAM)?.let { option.putArgument(KEY_BUNDLE_PARAM, it) }
        // This runs after the explicit arguments, and reserved keys are skipped, so it never
        // writes callbackId or bundleParam a second time.
        applyQueryParams(option, uri)
        configure?.invoke(option)
        return option
    }

    private fun parseNavOptions(uri: Uri): RouterNavOptions? {
        // A parsed router_options takes precedence, and transparent is only consulted when parsing
        // yields null.
        RouterNavOptions.parse(uri.getQueryParameter(KEY_ROUTER_OPTIONS))?.let { return it }
        // toBooleanStrictOrNull accepts only exactly "true" or "false", so transparent=TRUE or
        // transparent=1 leaves the background unset.
        val transparent = uri.getQueryParameter(KEY_TRANSPARENT)?.toBooleanStrictOrNull() == true
        if (transparent) {
            return RouterNavOptions(backgroundColor = TRANSPARENT_COLOR)
        }
        return null
    }
}
