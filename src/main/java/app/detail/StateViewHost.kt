/*
 * A single callback that a host implements to hear that an item's generation status has turned to
 * success.
 */
package app.detail

/**
 * The parent of a detail item's state page (the generation status page): told when the item's
 * generation has finished, so it can show the result in place of the status.
 */
interface StateViewHost {
    fun onCreateStatusSuccess()
}
