/*
 * One composable that draws and returns nothing; the host passes in all the state and the close
 * callback as parameters.
 */
package ui.renderer

import androidx.compose.runtime.Composable

/**
 * Draws the onboarding page for the Compose host's "onboarding" route: the entry it was opened
 * from, the preselected gender and interest, whether the user is an old one, and what closes it.
 */
interface Renderer {
    @Composable
    fun render(entry: OnboardingEntry, pageIndex: Int?, source: String?, isFinal: Boolean, onCancel: () -> Unit)
}
