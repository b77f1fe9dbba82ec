package app.logging4

import kotlin.jvm.JvmInline

/**
 * A tag for log messages.
 */
@JvmInline
public value class Tag(
    public val tag: String
)
