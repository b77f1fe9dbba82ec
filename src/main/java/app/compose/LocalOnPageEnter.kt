package app.compose

import androidx.compose.runtime.staticCompositionLocalOf

/** Told the name of each Compose page as it is entered; nothing by default. */
val LocalOnPageEnter = staticCompositionLocalOf<(String) -> Unit> { {} }
