/*
 * Shows the generation settings list (duration, resolution, speed) in a bottom panel and keeps the
 * chosen values in step with the current model and the user's equity data. It finds a shared
 * AncestorViewModel in an enclosing fragment or the activity, then observes that model's modelId
 * and settingOptionLiveData along with ConfigService's equity LiveData, and passes each change to
 * SettingViewModel. Selections come back through viewModel.selectedValues and are forwarded as a
 * SettingOption to the activity's current CreatorWebView, but only while the panel is shown. Row
 * taps on speed items open an explanation dialog, and choices that need an upgrade open
 * UpgradeMemberDialog instead of changing the selection.
 */
package panel.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.common3.longOrDefault as parseLongOrDefault
import app.common3.setValueOrPost
import app.creator2.CreatorWebView
import app.ids.ImpressionManager
import app.log2.Logger
import app.paging.BaseFragment
import app.paging.LoadingState
import app.ui.context.findEventHostForFragment
import creator.AncestorViewModel
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import analytics.Event
import app.wallet2.ConfigService
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.creator.api.bean.SettingOption
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateActivity
import com.pelneren.moss.business.creator.impl.create.ui.panel.setting.dialog.UpgradeMemberDialog
import app.creator.databinding.BottomPanelSettingFragmentBinding as CreatorBottomPanelSettingFragmentBinding
import com.pelneren.moss.common.bean.wallet.ModelSetting
import com.pelneren.moss.common.bean.wallet.UserEquityData
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.ui.dialog.CommonConfirmDialogFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.isFragmentActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import creator.setting.adapter.SettingItemAdapter
import creator.setting.adapter.SettingItemAdapter.GenerateSettingItemModel
import creator.setting.adapter.SettingType

class SettingTabFragment : BaseFragment() {

    override val layoutId = R.layout.creator_bottom_panel_setting_fragment

    private val adapter by lazy { ImpressionManager(this) }
    /**
     * Lazy, so it is built on first use in initViews, after viewModel has been set. The two
     * function references are how list rows report taps and choices back to this fragment.
     */
    private val itemAdapter by lazy { SettingItemAdapter(viewModel, adapter, ::onItemClicked, ::onSettingChanged) }

    override val viewModel = SettingViewModel()

    /**
     * Resolved once on first access and cached, null included. The lookup reads parentFragment and
     * activity, so first access must come after the fragment is attached.
     */
    private val ancestorViewModel by lazy { findAncestorViewModel() }

    /**
     * Re-read on every access, and null when no ancestor model was found.
     */
    private val settingOptionLiveData
        get() = ancestorViewModel?.settingOptionLiveData

    /**
     * Binds to the view lifecycle so bound LiveData stop with the view, exposes this fragment to
     * the layout as its viewModel variable, and applies the bindings at once rather than on the
     * next frame.
     */
    override fun createBinding(contentView: View): ViewBinding {
        return CreatorBottomPanelSettingFragmentBinding.bind(contentView).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SettingTabFragment
            executePendingBindings()
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // Setup adapter
        viewModel.optionAdapter.register(GenerateSettingItemModel::class.java, itemAdapter)
        // GenerateSettingItemModel rows are registered before the list gets the adapter, so
        // optionAdapter can render them from the first layout.
        binding.recyclerView.adapter = viewModel.optionAdapter

        // Observe user equity changes
        ClaymoreServiceLoader.loadFirst(ConfigService::class.java).run {
            this.userEquityLiveData().observe(viewLifecycleOwner, ::onUserEquityChanged)
            // A missing equity value or an empty modelControl list puts the list into LoadingState
            // before the fetch starts.
            if (this.userEquityLiveData().value?.modelControl.isNullOrEmpty()) {
                viewModel.state.setValueOrPost(LoadingState())
                lifecycleScope.launch { this@run.fetchUserEquity() }
            }
            // Requests equity again each time the view is created, whether or not a cached value
            // exists.
            lifecycleScope.launch { this@run.fetchUserEquity() }
        }

        // Observe model changes (currentModelId)
        ancestorViewModel?.modelId?.observe(viewLifecycleOwner) { currentModelId ->
            onModelIdChanged(currentModelId)
        }

        // Observe setting option changes
        settingOptionLiveData?.observe(viewLifecycleOwner) { targetSettingOption ->
            onSettingOptionChanged(targetSettingOption)
        }

        // Observe internal setting selections
        viewModel.selectedValues.observe(viewLifecycleOwner) { settings ->
            onSettingValuesChanged(settings)
        }
    }

    /**
     * createBinding produced this exact binding type, so the cast holds.
     */
    override val binding: CreatorBottomPanelSettingFragmentBinding get() {
        return super.binding as CreatorBottomPanelSettingFragmentBinding
    }

    /**
     * Tracked on every resume, not only the first one.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        // Report that the setting popup was viewed
        Event(eventName = "video_setting_popup_view")
            .trackFragment(this@SettingTabFragment)
    }

    private fun onUserEquityChanged(data: UserEquityData) {
        // Equity updates are ignored until a model id is known.
        val currentModelId = ancestorViewModel?.modelId?.value ?: return
        viewModel.applyModelControl(data, currentModelId, settingOptionLiveData?.value)
    }

    private fun onModelIdChanged(currentModelId: String?) {
        if (currentModelId == null) {
            return
        }

        // Runs on Main because it may suspend on fetchUserEquity and then touches the view model.
        // If no equity is cached or fetched, the change is dropped, but a later equity update
        // reaching onUserEquityChanged can still apply it.
        lifecycleScope.launch(Dispatchers.Main) {
            // Get user equity data
            var userEquityData = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
                .userEquityLiveData().value
            Logger.i("SettingTabFragment") { "currentModelId: $currentModelId userEquityData:$userEquityData" }

            if (userEquityData == null) {
                userEquityData = ClaymoreServiceLoader.loadFirst(ConfigService::class.java).fetchUserEquity()
            }
            if (userEquityData == null) {
                Logger.i("SettingTabFragment") { "double check currentModelId: $currentModelId userEquityData:$userEquityData" }
                return@launch
            }

            viewModel.applyModelControl(userEquityData, currentModelId, settingOptionLiveData?.value)
        }
    }

    private fun onSettingOptionChanged(targetSettingOption: SettingOption) {
        Logger.i("SettingTabFragment") { "targetSelectSetting changed:$targetSettingOption" }

        // Uses only cached equity and never fetches, so an option change that arrives before
        // equity has loaded is ignored.
        val userEquityData = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
            .userEquityLiveData()
            .value
            ?: return
        val modelControls = userEquityData.modelControl
        val modelId = ancestorViewModel?.modelId?.value
        // Returns when no control matches the current model id.
        val modelControl = modelControls?.firstOrNull { it.modelIdentifier == modelId } ?: return

        val defaultValues: Map<SettingType, Long> = viewModel.computeDefaultSelection(modelControl, targetSettingOption)

        // An empty map leaves the current selection untouched.
        if (defaultValues.isNotEmpty()) {
            viewModel.publishSelection(defaultValues)
        }
    }

    private fun onSettingValuesChanged(settings: Map<SettingType, Long>) {
        // Selections made while the panel is hidden or paused are not forwarded.
        if (!isVisible || !isResumed) {
            return
        }

        // A null visibility value counts as hidden.
        if (ancestorViewModel?.visibleLiveData?.value != true) {
            return
        }

        // Missing keys become null fields. For example, {DURATION=5} yields durations=5 with
        // resolutions and modes null.
        val duration = settings[SettingType.DURATION]
        val resolution = settings[SettingType.RESOLUTION]
        val speed = settings[SettingType.SPEED]

        // Nothing is sent when the host is not a VideoCreateActivity.
        createController?.onSettingChanged(SettingOption(durations = duration, resolutions = resolution, modes = speed))
    }

    private fun onItemClicked(item: GenerateSettingItemModel) {
        showSpeedDialog(item)
    }

    private fun onSettingChanged(type: SettingType, setting: ModelSetting, isUpgradeRequired: Boolean) {
        // This when has no else branch, so any new SettingType value needs its own event key here
        // before the code compiles.
        val eventKey = when(type) {
            SettingType.RESOLUTION -> "resolution"
            SettingType.DURATION -> "time_length"
            SettingType.SPEED -> "mode"
        }

        // The click is tracked before the upgrade check, so taps on locked options are reported
        // too.
        Event(eventName = "video_setting_popup_click", params = mutableMapOf<String, Any>(eventKey to setting.typeAlias.parseLongOrDefault()))
            .trackFragment(this@SettingTabFragment)

        // A locked option opens the upgrade dialog, and the selection stays as it was.
        if (isUpgradeRequired) {
            showUpgradeDialog(type)
            return
        }
        viewModel.updateSelection(type, setting)
    }

    /**
     * Returns the activity's currentFragment when the host is a VideoCreateActivity, otherwise
     * null.
     */
    private val createController: CreatorWebView?
        get() {
            (activity as? VideoCreateActivity)?.also {
                return it.currentFragment
            }
            return null
        }

    private fun showSpeedDialog(item: GenerateSettingItemModel) {
        if (!isFragmentActive()) {
            return
        }

        // Only speed rows open a dialog. Taps on other setting types do nothing.
        when(item.settingType) {
            SettingType.SPEED -> {
                CommonConfirmDialogFragment.showWithDefaults(
                    manager = childFragmentManager,
                    dialogTitle = ResourceUtils.getString(R.string.generation_speed_title),
                    dialogNote = ResourceUtils.getString(R.string.speed_mode_description).replace("\n", ""),
                    dialogButtons = CommonConfirmDialogFragment.createConfirmButtons(confirmText = ResourceUtils.getString(R.string.confirm_button)),
                ) {
                    onSpeedDialogConfirmed(it)
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun onSpeedDialogConfirmed(buttonId: String) = Unit

    private fun showUpgradeDialog(type: SettingType) {
        if (!isFragmentActive()) {
            return
        }
        // The event model is null when there is no event host or its value2 is not an EventModel.
        val eventModel = findEventHostForFragment()?.value2 as? EventModel
        UpgradeMemberDialog
            .show(
                fragmentManager = childFragmentManager,
                param = UpgradeMemberDialog.Param(upgradeType = type.upgradeType, event = eventModel),
            ) { onUpgradeResult(it) }
    }

    private fun onUpgradeResult(upgradeResult: Boolean) = Unit

    private fun findAncestorViewModel(): AncestorViewModel? {
        var foundViewModel: AncestorViewModel? = null
        var parent: Fragment? = parentFragment
        // ancestorViewModelIn creates a model when none is stored, so the nearest parent fragment
        // normally supplies it. A parent is skipped only when the lookup there throws.
        while (parent != null && foundViewModel == null) {
            try {
                foundViewModel = ancestorViewModelIn(parent.viewModelStore)
            } catch (e: Exception) {
                parent = parent.parentFragment
            }
        }

        // The activity is used only when there is no parent fragment or every parent lookup threw.
        // The result is null when there is no activity or the lookup throws.
        if (foundViewModel == null) {
            try {
                foundViewModel = ancestorViewModelIn(activity?.viewModelStore ?: return null)
            } catch (e: Exception) {
                return null
            }
        }
        return foundViewModel
    }

    private fun ancestorViewModelIn(store: ViewModelStore): AncestorViewModel {
        // This matches the default key ViewModelProvider uses for a class-based request, so an
        // AncestorViewModel created that way on the same owner is found here.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + AncestorViewModel::class.java.canonicalName
        // When none is stored, a model built from CreateInitParam.createDefault() is put into the
        // store, so later lookups on that owner share it.
        return store.get(key) as? AncestorViewModel ?: AncestorViewModel(CreateInitParam.createDefault()).also { store.put(key, it) }
    }

    companion object {
        /**
         * Creates the fragment with no arguments bundle.
         */
        fun newInstance(): SettingTabFragment {
            return SettingTabFragment()
        }
    }
}
