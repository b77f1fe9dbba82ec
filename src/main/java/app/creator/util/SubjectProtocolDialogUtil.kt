/*
 * Decides whether a creation type needs the subject-agreement prompt and, if it does, shows the
 * prompt and suspends until the user answers. showProtocolDialogIfNeeded checks per-type flags in
 * UgcRepo and returns early when no prompt is needed. Otherwise it builds the text with
 * getDialogContent and shows a ConfirmDialog. The dialog callback logs and tracks the answer,
 * stores the flag on confirm, and resumes with the result. Once a flag is stored, later calls for
 * that type skip the dialog.
 */
package app.creator.util

import android.net.Uri
import androidx.fragment.app.Fragment
import analytics.Event
import app.log2.Logger
import app.status.CreateType
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.ui.dialog.ConfirmDialog
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.isFragmentActive
import creator.repo.UgcRepo
import kotlinx.coroutines.suspendCancellableCoroutine
import network.NetworkManager
import kotlin.coroutines.resume

/**
 * Picks the dialog strings for a creation type. Every type shares the same agreement link, and any
 * type other than OMNI and S2V, such as A2I, gets the generic subject-reference text.
 */
private fun getDialogContent(buttonAction: CreateType) : SubjectProtocolDialogContent {
    // Builds a deep link whose url query parameter carries the agreement page under
    // NetworkManager.baseUrl; the builder encodes that parameter value.
    val actionUrl = Uri.Builder().apply {
        scheme("hailuovideo")
        authority("web")
        appendQueryParameter("url", NetworkManager.baseUrl + "/doc/zh/subject-agreement.html")
    }.build().toString()
    return when(buttonAction) {
        CreateType.OMNI -> {
            SubjectProtocolDialogContent(actionUrl, ResourceUtils.getStringRes(R.string.omni_reference_terms), ResourceUtils.getStringRes(R.string.omni_reference_guide),
                ResourceUtils.getStringRes(R.string.omni_reference_guide_subtitle), ResourceUtils.getStringRes(R.string.confirm_button), ResourceUtils.getStringRes(R.string.button_cancel))
        }

        CreateType.S2V -> {
            SubjectProtocolDialogContent(actionUrl,ResourceUtils.getStringRes(R.string.subject_reference_terms),ResourceUtils.getStringRes(R.string.s2v_intruduce_popup_title),
                ResourceUtils.getStringRes(R.string.s2v_intruduce_popup_description), ResourceUtils.getStringRes(R.string.confirm_button), ResourceUtils.getStringRes(R.string.button_cancel))
        }
        else ->{
            SubjectProtocolDialogContent(actionUrl,ResourceUtils.getStringRes(R.string.subject_reference_terms),ResourceUtils.getStringRes(R.string.subject_reference_guide), ResourceUtils.getStringRes(R.string.subject_reference_guide_subtitle),
                ResourceUtils.getStringRes(R.string.native_modal_confirm),ResourceUtils.getStringRes(R.string.native_modal_cancel))
        }
    }
}

/**
 * Returns true if the user has confirmed the protocol and can proceed.
 */
suspend fun showProtocolDialogIfNeeded(buttonAction: CreateType, fragment: Fragment, force: Boolean = false): Boolean {
    // force skips the prompt only for S2V and A2I. OMNI shows it until its flag is set, and any
    // other type never prompts.
    when (buttonAction) {
        CreateType.S2V -> {
            if (UgcRepo.hasConfirmS2vProtocol || force) {
                return true
            }
        }

        CreateType.A2I -> {
            if (UgcRepo.hasConfirmS2IProtocol || force) {
                return true
            }
        }

        CreateType.OMNI ->{
            if(UgcRepo.hasConfirmOmniProtocol){
                return true
            }
        }

        else -> return true
    }
    // When isFragmentActive reports false, no dialog is shown and the call returns false without
    // suspending.
    if (!fragment.isFragmentActive()) return false

    return suspendCancellableCoroutine { cont ->
        val content = getDialogContent(buttonAction)
        Event("disclaimer_view", mapOf("type" to buttonAction.value)).trackFragment(fragment)
        ConfirmDialog.show(
            fragmentManager = fragment.childFragmentManager,
            title = content.title,
            message = content.desc,
            // The confirm dialog's main button (its cancelText) is the one that confirms.
            confirmText = content.btnCancel,
            cancelText = content.btnConfirm,
            showClose = true,
            subtitle = content.actionStr,
            linkUrl = content.actionUrl,
            onResult = { action ->
                Logger.logInfo("showS2iGuideDialog") { "onActionCallback: $action" }
                val hasConfirm = (action == ConfirmDialog.Action.CONFIRM)

                if (hasConfirm) {
                    Event(
                        "disclaimer_view_confirm_click",
                        mapOf("type" to buttonAction.value)
                    ).trackFragment(fragment)
                    // The flag is stored only on confirm, so cancelling or closing leaves the
                    // prompt to appear on the next call.
                    when (buttonAction) {
                        CreateType.S2V -> {
                            UgcRepo.hasConfirmS2vProtocol = true
                        }

                        CreateType.A2I -> {
                            UgcRepo.hasConfirmS2IProtocol = true
                        }
                        CreateType.OMNI -> {
                            UgcRepo.hasConfirmOmniProtocol = true
                        }

                        else -> {}
                    }
                }
                if (cont.isActive) {
                    cont.resume(hasConfirm)
                }
            }
        )
    }
}
