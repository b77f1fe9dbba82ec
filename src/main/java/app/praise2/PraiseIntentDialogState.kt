/*
 * Text resources for a praise dialog, with trigger type defaulting to "default".
 */
package app.praise2

import androidx.annotation.StringRes

data class PraiseIntentDialogState(
    @StringRes val titleRes: Int, @StringRes val descRes: Int, val triggerType: String = "default"
)
