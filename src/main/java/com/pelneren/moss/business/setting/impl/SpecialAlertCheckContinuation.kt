/*
 * Decides whether to show the charge alert as a ConfirmDialog through PopupManager, and handles
 * the result. The alert is skipped when it lacks a description or confirm button, was already
 * shown this month, or the FragmentManager cannot commit. Confirming opens the recharge flow from
 * the current activity.
 */
package com.pelneren.moss.business.setting.impl

import androidx.fragment.app.FragmentManager
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.popup.PopupInfo
import com.pelneren.moss.common.ui.dialog.ConfirmDialog
import com.pelneren.moss.common.util.canCommit
import com.pelneren.moss.common.util.isValid
import app.config3.CheckAlertItem
import app.popup.PopupManager
import app.popup.PopupPriority
import popup.SettingRepository
import app.wallet2.ConfigService
import app.common3.ActivityTracker
import app.ui.context.findEventHostForActivity
import java.util.Calendar

class SpecialAlertCheckContinuation(
    private val alert: CheckAlertItem?,
    private val manager: FragmentManager
) {
    /**
     * Returns null only when alert is null; every other path, shown or skipped, returns Unit.
     */
    fun run(): Unit? {
        val config = alert ?: return null
        if (config.desc.isEmpty() || config.confirmButton.isEmpty()) {
            return Unit
        }

        // Show the alert at most once per calendar month
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        // MONTH is 0-based and ignores the year, so a stored 2 also blocks the next March unless a
        // result in another month overwrites it.
        if (SettingRepository.alertMonth == currentMonth || !manager.canCommit) {
            return Unit
        }

        val dialogInfo = PopupInfo.create(
            id = config.id,
            priority = PopupPriority.fromValue(config.priority),
            autoDestroyTime = 600000L
        )
        val dialog = ConfirmDialog.newInstance(
            title = config.title,
            message = config.desc,
            // The dialog's main button is the one that confirms.
            cancelText = config.confirmButton,
            picUrl = config.imgUrl,
            onResult = { action ->
                onAlertDialogResult(currentMonth, action)
            }
        )
        PopupManager.show(manager, dialog, info = dialogInfo)
        return Unit
    }

    /**
     * The month is recorded for every action except a confirm with no current activity, whose
     * early return skips setting alertMonth, so the alert can show again.
     */
    private fun onAlertDialogResult(month: Int, action: ConfirmDialog.Action) {
        if (action == ConfirmDialog.Action.CONFIRM) {
            ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
                .openRecharge(
                    ActivityTracker.currentActivity() ?: return,
                    EventModel(ActivityTracker.currentActivity()!!.findEventHostForActivity {
                        it.title.isValid()
                    }?.title ?: "")
                )
        }

        SettingRepository.alertMonth = month
    }
}
