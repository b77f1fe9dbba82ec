/*
 * Exposes app strings and the build version by calling StringResourcesFactory.create() on every
 * access; version is a separately settable default.
 */
package app.meta

object Strings {
    var version: String = "0.0.0"

    val buildVersion: String get() = StringResourcesFactory.create().getVersion()

    fun getString(key: String): String {
        return StringResourcesFactory.create().getString(key)
    }

    fun getFormattedString(key: String, vararg formatArgs: Any): String {
        return StringResourcesFactory.create().formatString(key, *formatArgs)
    }
}
