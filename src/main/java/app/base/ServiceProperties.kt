/*
 * Each read calls getLogger or getDebugFlag again rather than caching the result.
 */
package app.base

/** Property forms of the multiplatform service getters, as the modules read them. */
val logger: Logger get() = getLogger()

val debugFlag: DebugFlag get() = getDebugFlag()
