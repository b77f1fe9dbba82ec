/*
 * Default top margin, background color and loading delay for a stateful container.
 */
package app.compose2

data class StatefulContainerUiConfig(
    val stateTopMargin: Int = 80,
    val stateBackgroundColor: Int = 0x00000000,
    val loadingDelayMs: Long = 300
)
