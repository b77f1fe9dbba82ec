/*
 * Returns true only when no configured class name resolves via Class.forName; an empty list yields
 * true, and any exception means unloadable.
 */
package app.guard2

import guardapi.GuardListener as GuardConfig

internal class SensitiveClassChecker(private val config: GuardConfig) {

    fun hasNoSensitiveClasses(): Boolean = config.checkClassNames.all {
        !isClassLoadable(it)
    }

    private fun isClassLoadable(className: String): Boolean {
        return try {
            Class.forName(className)
            true
        } catch (e: Exception) {
            false
        }
    }
}
