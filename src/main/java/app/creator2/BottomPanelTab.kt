/*
 * Pairs each create-panel button with a fragment tag and a fragment factory. Both tabs ignore
 * param and build a new fragment on every createFragment call, so callers can use tag to find an
 * existing one.
 */
package app.creator2

import androidx.fragment.app.Fragment
import app.creator.preset.PresetTabFragment
import ui.panel.camera.CameraTabFragment

sealed class BottomPanelTab(val type: CreatePanelButton, val tag: String) {
    abstract fun createFragment(param: Any): Fragment

    data object TabCamera : BottomPanelTab(CreatePanelButton.CAMERA, "tag_bottom_panel_camera") {
        override fun createFragment(param: Any): Fragment {
            return CameraTabFragment.newInstance()
        }
    }

    data object TabPreset : BottomPanelTab(CreatePanelButton.PRESET, "tag_bottom_panel_preset") {
        override fun createFragment(param: Any): Fragment {
            return PresetTabFragment.newInstance()
        }
    }
}
