package app.module

import dsl.module

/**
 * Declares no bindings, so loading this module registers nothing.
 */
val appModule = module {
}
