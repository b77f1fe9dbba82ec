/*
 * Returning the receiver lets configure calls be chained.
 */
package app.base

/** Takes its settings through a configure block and returns itself. */
interface Configurable<T> {
    fun configure(configure: T.() -> Unit): Configurable<T>
}
