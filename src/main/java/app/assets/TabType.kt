/*
 * Has the same values as AssetType but selects a history page rather than a picker tab.
 */
package app.assets

/** Which of the user's images a history page lists: uploads, or images of their creations. */
enum class TabType {
    UPLOADED,
    CREATION,
}
