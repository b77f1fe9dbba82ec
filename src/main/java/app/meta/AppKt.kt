/*
 * Reads a deep link from the supplied LinkConfig and renders one of three flows: onboarding,
 * search tabs or a subscribe confirmation. The private helpers turn OpenUrlData into a DeepLink
 * and a placeholder list. App resolves its collaborators from Koin, provides an XBridgeImpl
 * through ComposeStateHolder and the URL callback through LocalOpenUrlHandler, then branches on
 * deepLink.route. A null link or an unmatched route leaves the box empty.
 */
package app.meta

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common4.runCatchingOrNull
import app.compose.BridgeInterface
import app.compose.ComposeStateHolder
import app.compose.XBridgeImpl
import app.compose3.ComposeTabHost
import app.compose3.Placeholder
import app.debuglog.DebugLogger
import app.deeplink.DeepLink
import app.deeplink.DeepLinks
import app.di.KoinHolder
import app.flags.LinkConfig
import app.flags.LocalOpenUrlHandler
import app.flags.OpenUrlData
import app.generation.GenerationState
import app.theme.ColorPalette
import kotlinx.serialization.json.Json
import ui.renderer.OnboardingEntry
import ui.renderer.Renderer

/**
 * Returns null when there is no data or no URL, so DeepLinks.parse only receives a present string.
 */
private fun parseDeepLink(openUrlData: OpenUrlData?): DeepLink? {
    return openUrlData?.openUrl?.let { DeepLinks.parse(it) }
}

/**
 * Expects the placeholders param to be a JSON array of Placeholder; a missing param gives null,
 * and malformed JSON is left to the caller's runCatchingOrNull wrapper.
 */
private fun parsePlaceholders(deepLink: DeepLink): List<Placeholder>? {
    return deepLink.params["placeholders"]?.let {
        Json.decodeFromString<List<Placeholder>>(it)
    }
}

private fun searchLogMessage(list: List<Placeholder>): String {
    return "search placeholders=${list.size}"
}

@Composable
fun App(
    linkConfig: LinkConfig = LinkConfig(),
    onInputChanged: (String) -> Unit = {},
    onItemClick: (BridgeInterface) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Remembered so the same bridge survives recomposition; it is both provided to descendants and
    // handed out through onItemClick.
    val state = remember { XBridgeImpl() }
    // Keyed on Unit, so onItemClick gets the bridge once when App enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { onItemClick(state) }
    // Koin's get fails when no Renderer is registered, whereas the getOrNull lookups below let the
    // search and subscribe routes do nothing if their service is absent.
    val renderer = remember { KoinHolder.koin.get<Renderer>() }
    val composeTabHost = remember { KoinHolder.koin.getOrNull<ComposeTabHost>() }
    val generationState = remember { KoinHolder.koin.getOrNull<GenerationState>() }

    CompositionLocalProvider(
        ComposeStateHolder.state provides state,
        LocalOpenUrlHandler provides onInputChanged
    ) {
        MaterialTheme {
            val dimensions = linkConfig.dimensions
            val openUrlData = linkConfig.link
            // System bar insets are used only when both dimensions are null; otherwise explicit
            // padding replaces them and a missing side becomes 0.dp, e.g. width 24 with no height
            // gives 24.dp top and 0.dp bottom.
            Box(
                modifier = Modifier.background(ColorPalette.backgroundColor).fillMaxWidth()
                    .then(
                        if (dimensions?.width == null && dimensions?.height == null) {
                            Modifier.systemBarsPadding()
                        } else {
                            Modifier
                                .padding(
                                    top = dimensions?.width?.dp ?: 0.dp,
                                    bottom = dimensions?.height?.dp ?: 0.dp
                                )
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                val deepLink = runCatchingOrNull { parseDeepLink(openUrlData) }
                if (deepLink != null) {
                    when (deepLink.route) {
                        "onboarding" -> {
                            // Non-numeric gender and blank interestId both become null, and
                            // isOldUser is true only for the exact value 1.
                            val entry = OnboardingEntry.parse(deepLink.params["entry"])
                            val gender = deepLink.params["gender"]?.toIntOrNull()
                            val interestId = deepLink.params["interestId"].takeUnless { it.isNullOrBlank() }
                            val isOldUser = deepLink.params["isOldUser"]?.toIntOrNull() == 1
                            renderer.render(entry, gender, interestId, isOldUser, onDismiss)
                        }

                        "search" -> {
                            // A missing or undecodable placeholders param falls back to an empty
                            // list, so RenderTabs is still called.
                            val placeholders = runCatchingOrNull {
                                parsePlaceholders(deepLink)
                            } ?: emptyList()
                            DebugLogger.log("App") { searchLogMessage(placeholders) }
                            composeTabHost?.RenderTabs(placeholders, onDismiss)
                        }

                        "recommendSubscribe" -> {
                            val countdown = deepLink.params["countdown"]?.toIntOrNull()
                            // Only a positive countdown selects, so "0", "-3" or "abc" skip
                            // select; select runs before the dialog is requested.
                            countdown?.takeIf { it > 0 }?.let { generationState?.select(it) }
                            // Absent string params become empty strings and absent or non-numeric
                            // credits become 0, so the dialog never gets null arguments.
                            val entrySource = deepLink.params["entrySource"].orEmpty()
                            val templateCover = deepLink.params["templateCover"].orEmpty()
                            val templateAnimatedCover = deepLink.params["templateAnimatedCover"].orEmpty()
                            val credits = deepLink.params["credits"]?.toIntOrNull() ?: 0
                            generationState?.showConfirmDialog(
                                onDismiss = onDismiss,
                                entrySource = entrySource,
                                templateCover = templateCover,
                                templateAnimatedCover = templateAnimatedCover,
                                credits = credits
                            )
                        }

                    }
                }
            }
        }
    }
}
