/*
 * A service decides on each loadAll call, from its own state at that moment, whether it is
 * included.
 */
package annotations

/**
 * A service that ClaymoreServiceLoader.loadAll passes over while shouldSkip() is true.
 */
interface Skippable {
    fun shouldSkip(): Boolean
}
