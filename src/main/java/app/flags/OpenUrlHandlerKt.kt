/*
 * Supplies an open-URL callback through composition; the default callback accepts any string and
 * does nothing with it.
 */
package app.flags

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalOpenUrlHandler: ProvidableCompositionLocal<(String) -> Unit> =
    staticCompositionLocalOf { defaultOpenUrlHandler() }

// 默认处理器忽略传入的链接
fun defaultOpenUrlHandler(): (String) -> Unit = { _ ->
}
