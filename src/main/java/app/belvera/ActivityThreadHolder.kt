/*
 * Calls the static currentActivityThread by reflection on every get. Reflection failures propagate
 * as exceptions.
 */
package app.belvera

/**
 * The process's android.app.ActivityThread, read by reflection.
 */
object ActivityThreadHolder {
    fun get(): Any? =
        Class.forName("android.app.ActivityThread").getDeclaredMethod("currentActivityThread").invoke(null)
}
