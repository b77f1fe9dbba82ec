/*
 * Declares the wallet's drawable resources and registers them by name. Each resource is a lazily
 * built extension property on ComposeResources.ResourceScopeB, backed by a build function that
 * creates a DrawableResource with a single ResourceItem. registerDrawables puts the properties
 * into the map that ResourceMaps builds on first use. A new drawable needs all three parts: a
 * build function, a property and a registerDrawables entry.
 */
package wallet.resources

import jw.DensityQualifier
import jw.DrawableResource
import jw.J_2
import jw.ResourceItem
import jw.y_2

/**
 * Must match the directory that ComposeResources.resolvePath and readBytes prepend, because they
 * point at the same bundled files. The trailing slash is needed because the build functions append
 * the folder name directly.
 */
internal const val resourcePrefix = "composeResources/com.garsaren.galdelin.compose.wallet.resources/"

/**
 * The delegate: target puts the annotation on the field that stores the lazy delegate, not on the
 * property; the build function runs only on the first read.
 */
@delegate:J_2(hash = -1740719191)
internal val ComposeResources.ResourceScopeB.recoSubscribeBg: DrawableResource by lazy(::buildRecoSubscribeBg)
@delegate:J_2(hash = 1178246429)
internal val ComposeResources.ResourceScopeB.recoSubscribeTopMask: DrawableResource by lazy(::buildRecoSubscribeTopMask)
@delegate:J_2(hash = -1159632842)
internal val ComposeResources.ResourceScopeB.countdownTimerDigitBg: DrawableResource by lazy(::buildCountdownTimerDigitBg)
@delegate:J_2(hash = -195640404)
internal val ComposeResources.ResourceScopeB.walletIcArrowRight: DrawableResource by lazy(::buildWalletIcArrowRight)
@delegate:J_2(hash = 1981401912)
internal val ComposeResources.ResourceScopeB.walletIcBenefitCube: DrawableResource by lazy(::buildWalletIcBenefitCube)
@delegate:J_2(hash = 2145750993)
internal val ComposeResources.ResourceScopeB.walletIcBenefitDot: DrawableResource by lazy(::buildWalletIcBenefitDot)
@delegate:J_2(hash = 30236056)
internal val ComposeResources.ResourceScopeB.walletIcCheck: DrawableResource by lazy(::buildWalletIcCheck)
@delegate:J_2(hash = -263221364)
internal val ComposeResources.ResourceScopeB.walletIcClose: DrawableResource by lazy(::buildWalletIcClose)
@delegate:J_2(hash = -1781652252)
internal val ComposeResources.ResourceScopeB.walletPrivacyCheckedIc: DrawableResource by lazy(::buildWalletPrivacyCheckedIc)
@delegate:J_2(hash = 1920282776)
internal val ComposeResources.ResourceScopeB.walletPrivacyUncheckedIc: DrawableResource by lazy(::buildWalletPrivacyUncheckedIc)

/**
 * Map keys are the resource ids without the drawable: prefix and follow the file names, not the
 * property names: countdownTimerDigitBg is stored as uikit_countdown_timer_digit_bg. The with
 * block lets the ResourceScopeB extension properties resolve, and a repeated key would replace the
 * earlier entry.
 */
@y_2
internal fun registerDrawables(map: MutableMap<String, DrawableResource>) {
        with(ComposeResources.ResourceScopeB) {
            map["reco_subscribe_bg"] = recoSubscribeBg
            map["reco_subscribe_top_mask"] = recoSubscribeTopMask
            map["uikit_countdown_timer_digit_bg"] = countdownTimerDigitBg
            map["wallet_ic_arrow_right"] = walletIcArrowRight
            map["wallet_ic_benefit_cube"] = walletIcBenefitCube
            map["wallet_ic_benefit_dot"] = walletIcBenefitDot
            map["wallet_ic_check"] = walletIcCheck
            map["wallet_ic_close"] = walletIcClose
            map["wallet_privacy_checked_ic"] = walletPrivacyCheckedIc
            map["wallet_privacy_unchecked_ic"] = walletPrivacyUncheckedIc
        }
    }

/**
 * Raster images have a single variant under drawable-xxxhdpi, tagged with the XXXHDPI density
 * qualifier; the extension in the path, here webp, must match the file on disk.
 */
internal fun buildRecoSubscribeBg(): DrawableResource = DrawableResource(
    "drawable:reco_subscribe_bg",
    setOf(
        ResourceItem(
            setOf(DensityQualifier.XXXHDPI),
            "${resourcePrefix}drawable-xxxhdpi/reco_subscribe_bg.webp",
            -1L,
            -1L,
        ),
    ),
)

/**
 * Same layout as reco_subscribe_bg, but this file is a png.
 */
internal fun buildRecoSubscribeTopMask(): DrawableResource = DrawableResource(
    "drawable:reco_subscribe_top_mask",
    setOf(
        ResourceItem(
            setOf(DensityQualifier.XXXHDPI),
            "${resourcePrefix}drawable-xxxhdpi/reco_subscribe_top_mask.png",
            -1L,
            -1L,
        ),
    ),
)

/**
 * The id and the file name carry the uikit_ prefix, although the property name does not.
 */
internal fun buildCountdownTimerDigitBg(): DrawableResource = DrawableResource(
    "drawable:uikit_countdown_timer_digit_bg",
    setOf(
        ResourceItem(
            setOf(DensityQualifier.XXXHDPI),
            "${resourcePrefix}drawable-xxxhdpi/uikit_countdown_timer_digit_bg.webp",
            -1L,
            -1L,
        ),
    ),
)

/**
 * Vector drawables are XML files in the unqualified drawable folder, so their qualifier set is
 * empty.
 */
internal fun buildWalletIcArrowRight(): DrawableResource = DrawableResource(
    "drawable:wallet_ic_arrow_right",
    setOf(
        ResourceItem(
            emptySet(),
            "${resourcePrefix}drawable/wallet_ic_arrow_right.xml",
            -1L,
            -1L,
        ),
    ),
)

/**
 * Follows the same vector pattern as wallet_ic_arrow_right.
 */
internal fun buildWalletIcBenefitCube(): DrawableResource = DrawableResource(
    "drawable:wallet_ic_benefit_cube",
    setOf(
        ResourceItem(
            emptySet(),
            "${resourcePrefix}drawable/wallet_ic_benefit_cube.xml",
            -1L,
            -1L,
        ),
    ),
)

internal fun buildWalletIcBenefitDot(): DrawableResource = DrawableResource(
    "drawable:wallet_ic_benefit_dot",
    setOf(
        ResourceItem(
            emptySet(),
            "${resourcePrefix}drawable/wallet_ic_benefit_dot.xml",
            -1L,
            -1L,
        ),
    ),
)

internal fun buildWalletIcCheck(): DrawableResource = DrawableResource(
    "drawable:wallet_ic_check",
    setOf(
        ResourceItem(
            emptySet(),
            "${resourcePrefix}drawable/wallet_ic_check.xml",
            -1L,
            -1L,
        ),
    ),
)

internal fun buildWalletIcClose(): DrawableResource = DrawableResource(
    "drawable:wallet_ic_close",
    setOf(
        ResourceItem(
            emptySet(),
            "${resourcePrefix}drawable/wallet_ic_close.xml",
            -1L,
            -1L,
        ),
    ),
)

internal fun buildWalletPrivacyCheckedIc(): DrawableResource = DrawableResource(
    "drawable:wallet_privacy_checked_ic",
    setOf(
        ResourceItem(
            emptySet(),
            "${resourcePrefix}drawable/wallet_privacy_checked_ic.xml",
            -1L,
            -1L,
        ),
    ),
)

/**
 * Registered under its own key, next to wallet_privacy_checked_ic.
 */
internal fun buildWalletPrivacyUncheckedIc(): DrawableResource = DrawableResource(
    "drawable:wallet_privacy_unchecked_ic",
    setOf(
        ResourceItem(
            emptySet(),
            "${resourcePrefix}drawable/wallet_privacy_unchecked_ic.xml",
            -1L,
            -1L,
        ),
    ),
)
