/*
 * Separates a pending image load from a finished or failed one.
 */
package feed.list

/** Where an image load of a feed item stands: not started, loaded, or failed. */
enum class LoadState {
    Init,
    Success,
    Fail,
}
