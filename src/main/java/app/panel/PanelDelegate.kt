/*
 * Always returns an empty list, so hosts add no packages from here.
 */
package app.panel

import com.facebook.react.ReactPackage

/**
 * The React packages of the third-party native modules linked into the app, added to every host
 * after the core and event packages. None of those modules' code is in this tree, so the list is
 * empty.
 */
object PanelDelegate {
    fun reactPackages(): List<ReactPackage> = emptyList()
}
