package com.pelneren.moss.business.setting.impl.ui.intro

import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.popup.PopupManager
import com.pelneren.moss.business.setting.api.bean.PopupConfigBean
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.common.bean.setting.VersionIntroBean
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import kotlinx.parcelize.Parcelize
import popup.SettingRepository

/**
 * The version intro sheet (layout setting_version_intro_dialog_v2) for a new version's features.
 * Showing it records its popup config as shown, so it comes once per config.
 */
class VersionIntroBottomDialog : BaseBottomSheetDialogFragment() {

    @Parcelize
    data class Args(
        val introBean: VersionIntroBean = VersionIntroBean(),
        val validPopupConfig: PopupConfigBean? = null,
    ) : Parcelable

    val args: Args
        get() = arguments?.getParcelable(ARGS_KEY) ?: Args()

    override val layoutRes: Int = R.layout.setting_version_intro_dialog_v2

    override fun initViews(view: View, bundle: android.os.Bundle?) {
        args.validPopupConfig?.let {
            SettingRepository.addShowedEntry(popupType = it.popupType, popupId = it.id)
        }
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
