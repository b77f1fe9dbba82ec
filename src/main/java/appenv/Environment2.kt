/*
 * Reports the class name, empty by default, as its Named name.
 */
package appenv

/**
 * Names the app's main activity; the home module binds the implementation.
 */
interface Environment2 : Named {
    fun getClassName(): String = ""

    override fun getName(): String = getClassName()
}
