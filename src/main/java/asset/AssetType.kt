/*
 * Four kinds; ALL is declared first, so its ordinal is 0.
 */
package asset

/** The kind of an asset of the user's library; [ALL] is the asset lists' filter that lets every kind through. */
enum class AssetType {
    ALL,
    IMAGE,
    VIDEO,
    SOUND,
}
