/*
 * UPLOADED has ordinal 0 and CREATION has ordinal 1, in declaration order.
 */
package app.assets

/** The tabs of the image picker's assets: the user's uploads and their creations. */
enum class AssetType {
    UPLOADED,
    CREATION,
}
