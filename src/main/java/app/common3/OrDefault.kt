package app.common3

/** A missing number reads as 0. */
fun Long?.orDef(): Long = this ?: 0L
