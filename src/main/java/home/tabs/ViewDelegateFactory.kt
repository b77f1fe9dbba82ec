/*
 * Picks the tab holder for a key: CreateTab gets CreateTabViewDelegate, and every other key gets
 * TabViewDelegate.
 */
package home.tabs

internal fun TabContract.TabKey.createViewDelegate(): TabContract.TabHolder {
    return when (this) {
        is TabModel -> TabViewDelegate()
        is CreateTab -> CreateTabViewDelegate()
        else -> TabViewDelegate()
    }
}
