/*
 * Declares the panel tab for the FREE motion source, whose page is
 * MotionFreeFragment.newInstance().
 */
package app.creator.panel

import androidx.fragment.app.Fragment
import creator.camera.motion.MotionFreeFragment

internal class FreeTab(title: String) : PanelItem(title, MotionSource.FREE) {
    override fun createFragment(): Fragment = MotionFreeFragment.newInstance()
}
