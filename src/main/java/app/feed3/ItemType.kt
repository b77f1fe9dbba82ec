/*
 * Gives the integer that a folder listing's entry type carries; only Directory, value 1, is
 * declared.
 */
package app.feed3

/** Kind of an entry in a folder listing (FolderItem.fileType). */
enum class ItemType(val value: Int) {
    Directory(1),
}
