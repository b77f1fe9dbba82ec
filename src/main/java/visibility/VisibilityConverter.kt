/*
 * Maps false to GONE, not INVISIBLE, so a hidden view frees its layout space.
 */
package visibility

import android.view.View

/** Turns the boolean that layouts bind into a view visibility: shown, or gone. */
object VisibilityConverter {
    @JvmStatic
    fun toVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
}
