/*
 * Identifies a tab either by its position or by a type string.
 */
package app.creator.preset

sealed class TabKey {
    data class ByIndex(val index: Int): TabKey()
    data class ByType(val tabType: String): TabKey()
}
