/*
 * Starts true and, since its setter is private, can only be set back to true through
 * setTabBarVisible.
 */
package tabbar

/** Whether the home tab bar shows; the create-type picker shows it again before opening the creator. */
object TabBarHelper {
    var isTabBarVisible: Boolean = true
        private set

    fun setTabBarVisible() {
        isTabBarVisible = true
    }
}
