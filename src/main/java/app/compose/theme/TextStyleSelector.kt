package app.compose.theme

import androidx.compose.runtime.Immutable
import app.config.TextStyleFlag
import app.di.KoinHolder

/**
 * A minimal switch to pick between Large and Small typography sets.
 */
@Immutable
object TextStyleSelector {

    /** Optional external override of the flag. */
    var overrideProvider: (() -> Boolean)? = null

    /** Compute typography from the current flag. */
    fun currentStyle(): TypographyTokens =
        if (isEnabled()) TypographyTokensSmall.INSTANCE else TypographyTokensLarge.INSTANCE

    /** Read the flag from the override, or from Koin if none is set. Default true on any error. */
    fun isEnabled(): Boolean {
        // Snapshot the override once so a concurrent reassignment cannot change it between the
        // null check and the call.
        val override = overrideProvider
        // runCatching also catches a missing Koin binding or a throwing override, falling back to
        // true, which selects the Small set.
        return runCatching {
            override?.invoke()
                ?: KoinHolder.koin.get<TextStyleFlag>().isEnabled()
        }.getOrDefault(true)
    }
}
