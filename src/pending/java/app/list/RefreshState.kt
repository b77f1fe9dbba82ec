package app.list

/**
 * The constructor flag is never read; every instance gets the label "Refresh".
 */
sealed class RefreshState(boolean: Boolean) : LabelState("Refresh")
