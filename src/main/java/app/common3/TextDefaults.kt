package app.common3

/** The text, or [default] when it is missing or blank. */
fun String?.nonBlankOrDefault(default: String): String = this?.takeIf { it.isNotBlank() } ?: default
