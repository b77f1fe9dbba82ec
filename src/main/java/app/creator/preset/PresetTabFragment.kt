/*
 * Shows the preset tab as a single Compose view whose content follows the view model's mode
 * LiveData. A PresetConfig shows that preset's detail page, a CustomConfig shows its edit page,
 * and any other value, null included, shows the list. Every page reads the same view model through
 * LocalPresetViewModel. A coroutine tied to the view deletes each preset that the presetEdits
 * stream emits.
 */
package app.creator.preset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import creator.preset.detail.PresetDetailPage
import creator.preset.edit.PresetEditPage
import creator.preset.list.PresetListPage
import kotlinx.coroutines.launch

/**
 * The create page's preset tab: the preset list, or one preset's detail or edit page while the
 * view model's mode holds it. The view model is the activity's, so the create page reads the preset picked
 * for insertion from [PresetViewModel.presetEditData].
 */
class PresetTabFragment : Fragment() {

    /**
     * Scoped to the activity, so this instance outlives the fragment and is the one other
     * fragments of the same activity receive.
     */
    private val viewModel: PresetViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                CompositionLocalProvider(LocalPresetViewModel provides viewModel) {
                    // Null until the LiveData delivers a value, and that null case falls through
                    // to the list page.
                    val mode by viewModel.mode.observeAsState()
                    when (val current = mode) {
                        is TabConfig.PresetConfig -> PresetDetailPage(current.preset)
                        is TabConfig.CustomConfig -> PresetEditPage(current.customConfig)
                        else -> PresetListPage()
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A preset removed from the menu is deleted on the server, then the user's tab reloads.
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector lives only as long as the view, so a recreated view starts a fresh
            // one; null emissions are skipped.
            viewModel.presetEdits.collect { preset -> preset?.let { viewModel.deleteUserPreset(it) } }
        }
    }

    companion object {
        fun newInstance(): PresetTabFragment = PresetTabFragment()
    }
}
