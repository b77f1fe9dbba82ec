package app.compose.theme

import androidx.compose.runtime.X0_2
import app.config.TextStyleFlag
import app.di.KoinHolder

/**
 * A minimal switch to pick between Large and Small typography sets.
 */
@X0_2
object TextStyleSelector {

    /** Optional external override of the flag. */
    var overrideProvider: (() -> Boolean)? = null

    /** Compute typography from the current flag. */
    val currentStyle: TypographyTokens
        get() = if (isEnabled()) TypographyTokensSmall else TypographyTokensLarge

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
