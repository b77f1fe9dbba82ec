/*
 * Implements Renderer by forwarding every argument of render, unchanged and in the same order, to
 * showOnboardingPage, so that composable draws the whole onboarding page.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import onboarding.ui.showOnboardingPage
import ui.renderer.OnboardingEntry
import ui.renderer.Renderer

class OnboardingImpl : Renderer {
    @Composable
    override fun render(
        entry: OnboardingEntry,
        pageIndex: Int?,
        source: String?,
        isFinal: Boolean,
        onCancel: () -> Unit
    ) {
        showOnboardingPage(
            entry,
            pageIndex,
            source,
            isFinal,
            onCancel
        )
    }
}
