package app.creator2

import androidx.fragment.app.Fragment
import app.creator.preset.PresetTabFragment

/**
 * The tag lets an added fragment be found again by tab.
 */
sealed class BottomPanelTab(val type: CreatePanelButton, val tag: String) {
    abstract fun createFragment(param: Any): Fragment

    data object TabPreset : BottomPanelTab(CreatePanelButton.PRESET, "tag_bottom_panel_preset") {
        override fun createFragment(param: Any): Fragment {
            return PresetTabFragment.newInstance()
        }
    }
}
