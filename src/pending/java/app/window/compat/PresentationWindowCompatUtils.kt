/*
 * Obtains a presentation's Window by reflection: findWindowGetter searches the public methods,
 * inherited ones included, for getWindow returning Window, and getPresentationWindow invokes it,
 * yielding null when no such method exists.
 */
package app.window.compat

import android.annotation.SuppressLint
import android.view.Window
import androidx.window.extensions.area.ExtensionWindowAreaPresentation
import java.lang.reflect.Method

internal object PresentationWindowCompatUtils {

    // Looks up a public getWindow() on the presentation that returns a Window
    fun findWindowGetter(presentation: ExtensionWindowAreaPresentation): Method? =
        presentation::class.java.methods.firstOrNull {
            it.name == "getWindow" && it.returnType == Window::class.java
        }

    @SuppressLint("BanUncheckedReflection")
    fun getPresentationWindow(extensionPresentation: ExtensionWindowAreaPresentation): Window? =
        findWindowGetter(extensionPresentation)?.invoke(extensionPresentation) as Window?
}
