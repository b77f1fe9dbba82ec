/*
 * Defines three fonts as extension properties on Res.font, each backed by a lazily built
 * FontResource with the id font:<name> and one variant with no qualifiers at
 * composeResources/app.resources/font/<name>.ttf.
 */
@file:OptIn(InternalResourceApi::class)

package app.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private object CommonMainFont0 {
    val button_font: FontResource by lazy { init("button_font") }
    val outfit: FontResource by lazy { init("outfit") }
    val outfit_bold: FontResource by lazy { init("outfit_bold") }

    private fun init(name: String): FontResource = FontResource(
        "font:$name",
        setOf(ResourceItem(setOf(), "composeResources/app.resources/font/$name.ttf", -1, -1)),
    )
}

internal val Res.font.button_font: FontResource get() = CommonMainFont0.button_font

internal val Res.font.outfit: FontResource get() = CommonMainFont0.outfit

internal val Res.font.outfit_bold: FontResource get() = CommonMainFont0.outfit_bold
