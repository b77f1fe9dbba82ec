/*
 * Defines the common drawables as extension properties on Res.drawable, each backed by a lazily
 * built DrawableResource in a private holder object. Every resource gets the id drawable:<name>
 * and one variant with no qualifiers at composeResources/app.resources/drawable/<name>.xml, so the
 * name passed to init must match the file name exactly.
 */
@file:OptIn(InternalResourceApi::class)

package app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private object CommonMainDrawable0 {
    /**
     * lazy builds each descriptor once, on first read, and returns the same instance afterwards.
     */
    val commonHotTagIcon: DrawableResource by lazy { init("commonHotTagIcon") }
    val commonLoading: DrawableResource by lazy { init("commonLoading") }
    val commonNoContentIcon: DrawableResource by lazy { init("commonNoContentIcon") }
    val commonNoNetworkIcon: DrawableResource by lazy { init("commonNoNetworkIcon") }
    val commonNoSearchIcon: DrawableResource by lazy { init("commonNoSearchIcon") }
    val commonShellIcon: DrawableResource by lazy { init("commonShellIcon") }

    private fun init(name: String): DrawableResource = DrawableResource(
        "drawable:$name",
        setOf(ResourceItem(setOf(), "composeResources/app.resources/drawable/$name.xml", -1, -1)),
    )
}

internal val Res.drawable.commonHotTagIcon: DrawableResource get() = CommonMainDrawable0.commonHotTagIcon

internal val Res.drawable.commonLoading: DrawableResource get() = CommonMainDrawable0.commonLoading

internal val Res.drawable.commonNoContentIcon: DrawableResource get() = CommonMainDrawable0.commonNoContentIcon

internal val Res.drawable.commonNoNetworkIcon: DrawableResource get() = CommonMainDrawable0.commonNoNetworkIcon

internal val Res.drawable.commonNoSearchIcon: DrawableResource get() = CommonMainDrawable0.commonNoSearchIcon

internal val Res.drawable.commonShellIcon: DrawableResource get() = CommonMainDrawable0.commonShellIcon
