/*
 * Bottom sheet that shows one VersionIntroBean through VersionIntroViewModel and the data-bound
 * layout, whose click handlers call back into this dialog. When the view is set up, it first
 * records the popup config as shown in SettingRepository. Next it hands the bean to the view
 * model, and it dismisses itself once visible2 turns true. show packs both objects into one
 * Parcelable Args and leaves the actual display to PopupManager.
 */
package com.pelneren.moss.business.setting.impl.ui.intro

import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import annotations.ClaymoreServiceLoader
import app.popup.PopupManager
import app.relink.Navigator
import app.setting.binding.VersionIntroBottomDialogBinding
import com.pelneren.moss.business.setting.api.bean.PopupConfigBean
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.common.bean.setting.VersionIntroBean
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.dismissSafely
import kotlinx.parcelize.Parcelize
import popup.SettingRepository

/**
 * The version intro sheet (layout setting_version_intro_dialog_v2) for a new version's features,
 * bound to [VersionIntroViewModel]. Showing it records its popup config as shown, so it comes once
 * per config; its button opens the version's action.
 */
class VersionIntroBottomDialog : BaseBottomSheetDialogFragment() {

    @Parcelize
    data class Args(
        val introBean: VersionIntroBean = VersionIntroBean(),
        val validPopupConfig: PopupConfigBean? = null,
    ) : Parcelable

    /**
     * A missing argument bundle gives an Args with a default VersionIntroBean and no popup config.
     */
    val args: Args
        get() = arguments?.getParcelable(ARGS_KEY) ?: Args()

    override val layoutRes: Int = R.layout.setting_version_intro_dialog_v2

    val viewModel: VersionIntroViewModel by viewModels()

    /**
     * The layout's variables get the view model and this dialog as the click target. The lifecycle
     * owner lets the layout's LiveData update the views.
     */
    override fun initBinding(view: View) = VersionIntroBottomDialogBinding.bindDefault(view).apply {
        setViewModel(this@VersionIntroBottomDialog.viewModel)
        setDialog(this@VersionIntroBottomDialog)
        lifecycleOwner = viewLifecycleOwner
    }

    override fun initViews(view: View, bundle: android.os.Bundle?) {
        // Only a dialog shown for a popup config records an entry; with a null config nothing is
        // stored.
        args.validPopupConfig?.let {
            SettingRepository.addShowedEntry(popupType = it.popupType, popupId = it.id)
        }
        viewModel.updateVersion(args.introBean)
        viewModel.visible2.observe(viewLifecycleOwner) { if (it) dismissSafely() }
    }

    fun onImageClick() = viewModel.toggleExpanded()

    fun onIconClick() = dismissSafely()

    fun onPraiseClick() {
        // The string opened is the view model's display subtitle, handed to the first Navigator
        // that ClaymoreServiceLoader finds. The sheet closes right after.
        ClaymoreServiceLoader.loadFirst(Navigator::class.java).open(requireContext(), viewModel.getDisplaySubtitle())
        dismissSafely()
    }

    companion object {
        const val TAG = "VersionIntroBottomDialog"
        private const val ARGS_KEY = "args_key"

        fun show(fragmentManager: FragmentManager, introBean: VersionIntroBean, bean: PopupConfigBean?) {
            PopupManager.show(
                fragmentManager = fragmentManager,
                fragment = VersionIntroBottomDialog().apply {
                    arguments = bundleOf(ARGS_KEY to Args(introBean, bean))
                },
            )
        }
    }
}
