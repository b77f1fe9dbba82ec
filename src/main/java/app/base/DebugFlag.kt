/*
 * Holds one build flag; debug mode makes missing configuration throw.
 */
package app.base

data class DebugFlag(
    val isDebugBuild: Boolean = false
)
