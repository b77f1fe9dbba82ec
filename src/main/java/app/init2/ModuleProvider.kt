/*
 * An implementation supplies at most one module for the start-up to register.
 */
package app.init2

import app.base.Module

/**
 * Hands one multiplatform module to the start-up, which registers every provider's module with
 * the multiplatform service; null when it has none.
 */
interface ModuleProvider {
    fun getModule(): Module<*>?
}
