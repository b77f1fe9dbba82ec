package app.creator.panel

import androidx.fragment.app.Fragment
import creator.camera.motion.MotionTemplateFragment

/**
 * Declares the panel tab for the TEMPLATE motion source, whose page is
 * MotionTemplateFragment.newInstance().
 */
internal class TemplateTab(title: String) : PanelItem(title, MotionSource.TEMPLATE) {
    override fun createFragment(): Fragment = MotionTemplateFragment.newInstance()
}
