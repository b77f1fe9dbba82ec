// Stand-in for Haze (dev.chrisbanes.haze, not served): the state shared by a blur's source and its
// effects, and the modifier marking the source area. No haze effect is drawn by the code here, so
// the source only keeps its state.
package dev.chrisbanes.haze

import androidx.compose.ui.Modifier

class HazeState

fun Modifier.hazeSource(state: HazeState): Modifier = this
