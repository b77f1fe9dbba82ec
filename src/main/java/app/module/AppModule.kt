/*
 * Declares an empty Koin module, so it registers no definitions.
 */
package app.module

import org.koin.dsl.module

val appModule = module {
}
