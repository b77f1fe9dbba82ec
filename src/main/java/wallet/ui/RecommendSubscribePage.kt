/*
 * Lays the sheet out as one column: a title row with a close text, a credits hint when credits is
 * positive, the countdown while one runs, a selectable row per package, an error line and the
 * confirm button. The packages load once on first composition, and the default package, or else
 * the first, is preselected. Confirming starts the purchase in the composition's coroutine scope.
 * Success calls onCancel to close the sheet; failure shows errorMsg and keeps the choice.
 */
package wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bean.wallet.PackageBean
import app.bean.wallet.displayPriceWithCurrency
import app.debuglog.DebugLogger
import app.di.KoinHolder
import app.generation.FeedCoverInfo2
import app.generation.GenerationState
import app.generation.SubscribeParams
import app.meta.Strings
import app.theme.ColorPalette
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import wallet.repo.WalletRepo

/**
 * The recommended-subscription sheet (App's "recommendSubscribe" route, through GenerationState):
 * the packages on sale, prefetched by WalletRepo or loaded here, the offer's countdown while it
 * runs, and a confirm button that pays for the chosen package through WalletRepo.subscribe.
 * [credits] is what the user lacked for the template that led here (0: none).
 */
@Composable
fun RecommendSubscribePage(
    onCancel: () -> Unit,
    entrySource: String,
    templateCover: String,
    templateAnimatedCover: String,
    credits: Int,
) {
    // Looked up once through Koin; null when Koin or a GenerationState is not available, and then
    // no countdown shows.
    val state = remember { KoinHolder.koinOrNull?.getOrNull<GenerationState>() }
    // The flow is remembered so recomposition does not collect a new one. A value of -1, both
    // before the first emission and when there is no state, keeps the countdown hidden.
    val countdown by remember { state?.progress ?: flowOf(-1) }.collectAsState(-1)
    var packages by remember { mutableStateOf<List<PackageBean>>(emptyList()) }
    var selected by remember { mutableStateOf<PackageBean?>(null) }
    var error by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so the load runs once when the page enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        // The prefetched packages are taken once; without them the page loads its own.
        val loaded = WalletRepo.getValidCache()?.packages
            ?: runCatching { WalletRepo.getPromoPackages()?.packages }.getOrNull()
        // A failed load comes back null through runCatching, leaving no package rows and a
        // disabled confirm button.
        packages = loaded.orEmpty()
        // A package marked isDefault wins, else the first; with no packages nothing is selected.
        selected = packages.firstOrNull { it.isDefault } ?: packages.firstOrNull()
    }

    Column(
        modifier = Modifier.fillMaxWidth().background(ColorPalette.backgroundColor).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = Strings.getString("recommend_subscribe_title"),
                color = ColorPalette.textPrimary,
                modifier = Modifier.weight(1f),
            )
            Text(
                text = Strings.getString("recommend_subscribe_close"),
                color = ColorPalette.textSecondary,
                modifier = Modifier.clickable(onClick = onCancel),
            )
        }
        if (credits > 0) {
            Text(text = Strings.getFormattedString("credits_more_needed", credits), color = ColorPalette.textSecondary)
        }
        // countdown is split by 60 into minutes and seconds: 125 shows 2 and 5.
        if (countdown >= 0) {
            Text(
                text = Strings.getFormattedString("recommend_subscribe_countdown", countdown / 60, countdown % 60),
                color = ColorPalette.textPrimary,
            )
        }
        packages.forEach { pkg ->
            val chosen = pkg == selected
            // The chosen row gets a 2 dp blue border and the rest get 1 dp in the hint colour.
            // Padding comes after clickable, so the whole padded row is tappable.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .border(if (chosen) 2.dp else 1.dp, if (chosen) ColorPalette.Color_Blue_Light else ColorPalette.textHint, RoundedCornerShape(12.dp))
                    .clickable { selected = pkg }
                    .padding(12.dp),
            ) {
                // Without a name the product id shows, and without that, empty text.
                Text(text = pkg.name ?: pkg.productID.orEmpty(), color = ColorPalette.textPrimary, modifier = Modifier.weight(1f))
                Text(text = pkg.displayPriceWithCurrency, color = ColorPalette.textPrimary)
            }
        }
        if (error.isNotEmpty()) {
            Text(text = error, color = ColorPalette.textSecondary)
        }
        // The button is disabled without a selection, and the click also returns early then. The
        // purchase coroutine belongs to rememberCoroutineScope, so it is cancelled if the sheet
        // leaves composition.
        Button(
            onClick = {
                val pkg = selected ?: return@Button
                scope.launch {
                    val result = WalletRepo.subscribe(
                        FeedCoverInfo2(templateCover, templateAnimatedCover),
                        SubscribeParams(productId = pkg.productID.orEmpty(), offerId = pkg.offerID, packageBean = pkg),
                    )
                    DebugLogger.log("RecommendSubscribePage") { "subscribe from $entrySource: ${result.success}" }
                    // A failure keeps the sheet open, with errorMsg shown until the next attempt
                    // replaces it.
                    if (result.success) onCancel() else error = result.errorMsg
                }
            },
            enabled = selected != null,
            modifier = Modifier.fillMaxWidth(),
            content = RecommendSubscribeSingletons.confirmButtonContent,
        )
    }
}
