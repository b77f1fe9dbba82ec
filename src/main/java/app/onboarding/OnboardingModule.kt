/*
 * Registers one shared OnboardingImpl in Koin as the Renderer singleton.
 */
package app.onboarding

import org.koin.dsl.module
import ui.renderer.Renderer

val onboardingModule = module {
    single<Renderer> {
        OnboardingImpl()
    }
}
