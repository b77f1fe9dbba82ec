/*
 * Renders selectable subscription plan cards in Compose, and derives the prices, period labels and
 * discount badges they show from a product's billing period and amounts. Several helpers each
 * parse the same billing period string in their own way: as weeks for per-week amounts, as
 * duration labels, as a day count for short trials, and as an expected duration-type code that
 * decides whether a struck-through original price applies. PackageCard shows a plan name or period
 * label next to the display price per period. It adds a strike-through original price and a
 * discount badge only when the discount ratio is positive and the billing period matches the
 * package's duration type. CountdownPackageCard shows a per-week price instead, with a save badge
 * that can fall back to comparing the weekly amount against a caller-supplied reference. Both
 * cards call onSelect when clicked and show selection only through the border colour.
 */
package wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.bean.wallet.PackageBean2
import app.bean.wallet.ProductItem2
import app.debuglog.DebugLogger
import app.meta.StringResourcesFactory
import app.compose.theme.TextStyleSelector
import kotlin.math.max

/**
 * Shared tag for the DebugLogger calls in getWeeklyPrice and PackageCard.
 */
const val TAG = "PackageCard"

@Composable
private fun PriceRow(
    priceText: String,
    periodText: String,
    priceStyle: TextStyle,
    priceColor: Color,
    periodStyle: TextStyle,
    periodColor: Color
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The trailing space on the price and the leading slash on the period make the two texts
        // read like "9.99 / month".
        Text(text = "$priceText ", color = priceColor, style = priceStyle)
        Text(text = "/ $periodText", color = periodColor, style = periodStyle)
    }
}

@Composable
private fun BoxScope.SaveBadge(
    product: ProductItem2,
    monthlyReference: Long
) {
    // The percentage is truncated, not rounded: a discountRatio of 0.255 gives 25, and a ratio of
    // 0.004 gives 0, which sends it to the fallback below.
    var pct = (product.discountRatio * 100).toInt()
    if (pct <= 0) {
        // No discount ratio: derive the saving from the weekly amount against the reference amount
        val weekly = getWeeklyPayAmount(product)
        // The fallback needs monthlyReference in the same unit as getWeeklyPayAmount. Weekly
        // 2_000_000 against a reference of 5_000_000 gives (3_000_000 * 100) / 5_000_000 = 60.
        if (weekly <= 0 || monthlyReference <= 0 || weekly >= monthlyReference) return
        pct = ((monthlyReference - weekly) * 100 / monthlyReference).toInt()
    }
    // Integer division can still yield 0, e.g. weekly 999 against a reference of 1000 gives 99900
    // / 1000 = 0, and then no badge is drawn.
    if (pct <= 0) return
    // The badge is aligned to the top-end of the enclosing Box's padded area, then shifted 11dp
    // upward so it straddles the card's top edge, partly inside the Box's 8dp top padding.
    Box(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(end = 16.dp)
            .offset(y = (-11).dp)
            .clip(RoundedCornerShape(100.dp))
            .background(WalletColors.saveBadgeBackground)
            .padding(horizontal = 6.dp, vertical = 3.dp)
    ) {
        val text = StringResourcesFactory.create().formatString("subscription_page_level1_save_label", pct.toString())
        val saveStyle = TextStyleSelector.currentStyle().saveLabelStyle
        Text(text = text, color = WalletColors.saveBadgeText, style = saveStyle)
    }
}

fun getPeriodLabel(billingPeriod: String, durationType: Long? = null): String {
    val res = StringResourcesFactory.create()
    val days = getDaysInPeriod(billingPeriod)
    // Day-based periods of 1 to 6 days take priority over durationType: "P3D" formats
    // trial_period_days with 3.
    if (days in 1..6) return res.formatString("trial_period_days", days)
    // Only codes 4, 1 and 3 have fixed labels. Null, 2 or any other code falls back to parsing the
    // billing period itself.
    return when (durationType) {
        4L -> res.getString("weekly")
        1L -> res.getString("monthly")
        3L -> res.getString("yearly")
        else -> getPlanDurationLabel(billingPeriod)
    }
}

// Billing periods are ISO 8601 durations such as "P1W", "P1M", "P3M", "P1Y" or "P7D"
private fun getWeeksInPeriod(period: String): Int {
    // A blank period counts as one week, so the full amount is treated as the weekly amount. A
    // zero count such as "P0W" yields 0, which both callers treat as having no price.
    if (period.isBlank()) return 1
    val u = period.uppercase().removePrefix("P")
    return when {
        // Every year count maps to 52, so "P2Y" also yields 52 weeks.
        u.endsWith("Y") -> 52
        // Tested before the generic "M" branch; a quarter counts as 13 weeks either way.
        u == "3M" -> 13
        // Months scale at 13 weeks per quarter: "P1M" gives 4, "P6M" gives 26.
        u.endsWith("M") -> (u.removeSuffix("M").toIntOrNull() ?: 1) * 13 / 3
        u.endsWith("W") -> u.removeSuffix("W").toIntOrNull() ?: 1
        // Day counts are floored to whole weeks with a minimum of 1: "P14D" gives 2, "P3D" gives
        // 1, and an unparseable count defaults to 7 days.
        u.endsWith("D") -> max((u.removeSuffix("D").toIntOrNull() ?: 7) / 7, 1)
        else -> 1
    }
}

/**
 * Truncating division: 49_990_000 over "P1Y" gives 49_990_000 / 52 = 961_346. SaveBadge reads the
 * 0 result for non-positive amounts or weeks as having no fallback saving.
 */
fun getWeeklyPayAmount(product: ProductItem2): Long {
    val total = product.payAmount
    if (total <= 0) return 0
    val weeks = getWeeksInPeriod(product.billingPeriod)
    if (weeks <= 0) return 0
    return total / weeks
}

fun getWeeklyPrice(product: ProductItem2): String {
    val total = product.payAmount
    if (total <= 0) return ""
    val weeks = getWeeksInPeriod(product.billingPeriod)
    if (weeks <= 0) return ""
    val weeklyMicros = total / weeks
    // The symbol is taken from the formatted store price when it has a prefix before the digits.
    // Otherwise the raw currency code is used.
    val fromDisplay = extractCurrencySymbol(product.displayPrice)
    val symbol = fromDisplay.ifEmpty { product.currencyCode }
    // Amounts are in micros; keep two decimal places
    val intPart = weeklyMicros / 1_000_000
    var frac = (weeklyMicros % 1_000_000) / 10000
    if (frac < 0) frac = -frac
    // A single-digit cent value is zero-padded: 50_000 micros gives frac 5, shown as "05".
    val fracStr = if (frac < 10) "0$frac" else "$frac"
    DebugLogger.log(TAG) {
        "computeWeeklyPrice: productID=${product.bean.productId}, " +
            "displayPrice='${product.displayPrice}', displayPrice.isBlank=${product.displayPrice.isBlank()}, " +
            "extractedFromDisplay='$fromDisplay', currencyCode='${product.currencyCode}', " +
            "symbolUsed='$symbol', payAmount=$total, weeks=$weeks, weeklyMicros=$weeklyMicros → $symbol$intPart.$fracStr"
    }
    // The symbol is joined with no space, so a currency-code fallback reads like "USD0.96".
    return "$symbol$intPart.$fracStr"
}

/**
 * Reached from getPeriodLabel when durationType has no fixed label. An unrecognised suffix yields
 * an empty string.
 */
private fun getPlanDurationLabel(period: String): String {
    if (period.isBlank()) return ""
    val res = StringResourcesFactory.create()
    val u = period.uppercase().removePrefix("P")
    return when {
        u.endsWith("Y") -> res.getString("plan_duration_year")
        u == "3M" -> res.getString("plan_duration_season")
        u.endsWith("M") -> res.getString("plan_duration_month")
        u.endsWith("W") -> res.getString("plan_duration_week")
        u.endsWith("D") -> {
            val d = u.removeSuffix("D").toIntOrNull() ?: 7
            // Day counts are bucketed into the nearest named duration: "P30D" becomes month,
            // "P90D" season, "P400D" year, and "P10D" or an unparseable count (default 7) becomes
            // week.
            when {
                d in 1..6 -> res.formatString("trial_period_days", d)
                d >= 365 -> res.getString("plan_duration_year")
                d >= 84 -> res.getString("plan_duration_season")
                d >= 28 -> res.getString("plan_duration_month")
                else -> res.getString("plan_duration_week")
            }
        }
        else -> ""
    }
}

/**
 * Takes the text before the first digit: "$9.99" gives "$" and "US$ 9.99" gives "US$". A price
 * that starts with a digit, such as "9,99 €", or one with no digit at all gives an empty string.
 */
private fun extractCurrencySymbol(display: String): String {
    if (display.isBlank()) return ""
    val idx = display.indexOfFirst { it.isDigit() }
    return if (idx > 0) display.substring(0, idx).trim() else ""
}

fun getPlanOrPeriodLabel(product: ProductItem2, preferBillingPeriod: Boolean): String {
    // When the package name is preferred, any non-null name is returned as is, including an empty
    // one. The generic plan string is used only when the package or its name is null.
    if (preferBillingPeriod) return getPeriodLabel(product.billingPeriod, product.packageBean?.durationType)
    product.packageBean?.name?.let { return it }
    return StringResourcesFactory.create().getString("subscription_page_plan")
}

/**
 * Maps the period suffix onto the duration-type codes (Y to 3, 3M to 2, other M to 1, W to 4).
 * Day-based periods and a null durationType always return false, so the original price is never
 * struck through for them.
 */
private fun matchesBillingPeriod(billingPeriod: String, durationType: Long?): Boolean {
    if (durationType == null) return false
    val u = billingPeriod.uppercase().removePrefix("P")
    val expected = when {
        u.endsWith("Y") -> 3L
        u == "3M" -> 2L
        u.endsWith("M") -> 1L
        u.endsWith("W") -> 4L
        else -> return false
    }
    return expected == durationType
}

/**
 * Non-day periods and unparseable counts return 0, which keeps them out of getPeriodLabel's 1..6
 * trial range.
 */
private fun getDaysInPeriod(period: String): Int {
    val u = period.uppercase().removePrefix("P")
    return if (u.endsWith("D")) u.removeSuffix("D").toIntOrNull() ?: 0 else 0
}

fun getWeekDurationLabel(): String = StringResourcesFactory.create().getString("plan_duration_week")

@Composable
fun CountdownPackageCard(
    product: ProductItem2,
    isSelected: Boolean,
    monthlyReference: Long,
    onSelect: () -> Unit
) {
    // The same shape is used for clip and border so both follow the same 20dp corners.
    val shape = RoundedCornerShape(20.dp)
    Box(
        modifier = Modifier
            .padding(top = 8.dp)
    ) {
        // clip comes before background and clickable so the fill and ripple stay inside the
        // rounded shape. padding comes after clickable so the whole card, padding included,
        // responds to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 64.dp)
                .clip(shape)
                .background(WalletColors.cardBackground)
                .then(
                    if (isSelected) Modifier.border(1.5.dp, WalletColors.selectedBorder, shape)
                    else Modifier.border(1.5.dp, Color.Transparent, shape)
                )
                .clickable { onSelect() }
                .padding(horizontal = 17.dp, vertical = 13.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Always passes true, so this card shows the billing-period label and never the
                // package name.
                val headerText = getPlanOrPeriodLabel(product, true)
                Text(headerText, color = WalletColors.primaryText, style = TextStyleSelector.currentStyle().priceStyle())
                Text(product.displayPrice, color = WalletColors.secondaryText, style = TextStyleSelector.currentStyle().originalPriceStyle())
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End
            ) {
                Text(getWeeklyPrice(product), color = WalletColors.primaryText, style = TextStyleSelector.currentStyle().priceStyle())
                Text(StringResourcesFactory.create().getString("perweek"), color = WalletColors.perWeekText, style = TextStyleSelector.currentStyle().periodStyle())
            }
        }
        // Placed after the Row so the Box draws the badge on top of the card.
        SaveBadge(
            product = product,
            monthlyReference = monthlyReference
        )
    }
}

@Composable
private fun DiscountPriceColumn(product: ProductItem2, price: String, unit: String) {
    val originalPrice = product.originalDisplayPrice
    // Computed the same way as in DiscountBadge, so the struck-through price and the percentage
    // badge appear or disappear together.
    val showOriginal = originalPrice.isNotEmpty() && product.discountRatio > 0f &&
            matchesBillingPeriod(product.billingPeriod, product.packageBean?.durationType)
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.End
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(price, color = WalletColors.primaryText, style = TextStyleSelector.currentStyle().priceStyle())
            Text("/ $unit", color = WalletColors.primaryText, style = TextStyleSelector.currentStyle().unitStyle())
        }
        if (showOriginal) {
            // The original price reuses the unit style with a line-through and is dimmed with
            // alpha 0.48.
            val strikeStyle = TextStyleSelector.currentStyle().unitStyle().copy(textDecoration = TextDecoration.LineThrough)
            Text(
                originalPrice,
                modifier = Modifier.alpha(0.48f),
                color = WalletColors.primaryText,
                style = strikeStyle
            )
        }
    }
}

@Composable
private fun BoxScope.DiscountBadge(product: ProductItem2) {
    val showOriginal = product.originalDisplayPrice.isNotEmpty() && product.discountRatio > 0f &&
            matchesBillingPeriod(product.billingPeriod, product.packageBean?.durationType)
    if (!showOriginal) return
    // Unlike SaveBadge, there is no fallback to a reference amount. A ratio that passes the > 0f
    // check but truncates to 0, such as 0.005, still hides the badge.
    val pct = (product.discountRatio * 100).toInt()
    if (pct <= 0) return
    Box(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(end = 16.dp)
            .offset(y = (-11).dp)
            .clip(RoundedCornerShape(100.dp))
            .background(WalletColors.saveBadgeBackground)
            .padding(horizontal = 6.dp, vertical = 3.dp)
    ) {
        val text = StringResourcesFactory.create().formatString("subscription_page_level1_save_label", pct.toString())
        val saveStyle = TextStyleSelector.currentStyle().saveLabelStyle
        Text(text = text, color = WalletColors.saveBadgeText, style = saveStyle)
    }
}

@Composable
fun PackageCard(
    product: ProductItem2,
    isSelected: Boolean,
    preferBillingPeriod: Boolean = false,
    monthlyReference: Long,
    onSelect: () -> Unit
) {
    // The package may be null. In that case durationType is null and the period label comes from
    // the billing period alone.
    val pkg: PackageBean2? = product.packageBean
    val shape = RoundedCornerShape(20.dp)
    val borderColor = if (isSelected) WalletColors.selectedBorder
    else Color.Transparent
    val price = product.displayPrice
    // This label becomes the unit after the slash in the price column, e.g. "9.99 / " followed by
    // the monthly string for durationType 1.
    val periodLabel = getPeriodLabel(product.billingPeriod, pkg?.durationType)
    // The logged weeklyPrice calls getWeeklyPrice, which writes its own log line under the same
    // tag.
    DebugLogger.log(TAG) {
        "PackageCard render: productID=${product.bean.productId}, currencyCode='${product.currencyCode}', " +
            "displayPrice='${product.displayPrice}', originalDisplayPrice='${product.originalDisplayPrice}', " +
            "payAmount=${product.payAmount}, originalPayAmount=${product.originalPayAmount}, " +
            "billingPeriod='${product.billingPeriod}', " +
            "pkg.currency='${pkg?.currency}', pkg.price=${pkg?.price}, pkg.originalPrice=${pkg?.originalPrice}, " +
            "bean.currency='${product.bean.currency}', bean.priceAmount=${product.bean.priceAmount}, " +
            "bean.rawPriceAmount=${product.bean.rawPriceAmount}, " +
            "weeklyPrice='${getWeeklyPrice(product)}'"
    }
    Box(
        modifier = Modifier
            .padding(top = 8.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 64.dp)
                .clip(shape)
                .background(WalletColors.cardBackground)
                .border(1.5.dp, borderColor, shape)
                .clickable { onSelect() }
                .padding(horizontal = 17.dp, vertical = 13.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                val displayText = getPlanOrPeriodLabel(product, preferBillingPeriod)
                Text(displayText, color = WalletColors.primaryText, style = TextStyleSelector.currentStyle().priceStyle())
            }
            DiscountPriceColumn(
                product = product,
                price = price,
                unit = periodLabel
            )
        }
        // Drawn last inside the Box so it overlaps the top edge of the card row.
        DiscountBadge(product = product)
    }
}
