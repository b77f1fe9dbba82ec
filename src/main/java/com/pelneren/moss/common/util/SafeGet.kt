/*
 * Evaluates a block with any thrown Exception turned into null.
 */
package com.pelneren.moss.common.util

/**
 * Runs block and gives its value, or null when it throws (for example reading a column a cursor
 * lacks).
 */
inline fun <T> safeGet(block: () -> T?): T? = try {
    block()
} catch (e: Exception) {
    // Only Exception is caught, so Errors still propagate. A block that returns null looks the
    // same as one that failed.
    null
}
