/*
 * Shows a cancelable bottom sheet that offers a membership upgrade and logs how it is used. The
 * companion's show() packs a Param into the fragment arguments together with its event model, then
 * attaches the result callback before showing. paramDelegate reads that Param back lazily on first
 * use. Once the view exists, the dialog binds its event context and logs a view event.
 * onUpgradeClick logs a click, starts a subscription through ConfigService using title as the page
 * name, and then dismisses. Both events carry upgradeType from Param.
 */
package com.pelneren.moss.business.creator.impl.create.ui.panel.setting.dialog

import androidx.viewbinding.ViewBinding
import analytics.Event
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zalmevel.app.claymore.loadFirst
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.model.event.wallet.SubscribeEventModel
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.dismissSafely
import app.creator.databinding.AbstractUpgradeMemberDialogBinding
import app.analytics3.EventDelegate
import kotlinx.parcelize.Parcelize
import app.ui.context.FragmentModel
import app.ui.context.putEventModelToBundle
import app.wallet2.ConfigService

class UpgradeMemberDialog : BaseBottomSheetDialogFragment(), FragmentModel<EventModel> {
    companion object DialogLauncher {
        const val TAG = "UpgradeMemberDialog"
        const val KEY_PARAM = "key_param"

        fun show(fragmentManager: FragmentManager, param: Param, callback: (isSuccess: Boolean) -> Unit) {
            UpgradeMemberDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_PARAM, param)
                    // param.event is stored inside the parcelable Param and also through
                    // putEventModelToBundle. title reads it only from Param.
                    putEventModelToBundle(param.event)
                }
                // The callback is kept in an instance field, not in the arguments bundle.
                setResultCallback(callback)
            }.show(fragmentManager, TAG)
        }
    }

    private val eventDelegate = EventDelegate<EventModel>()

    private var resultCallback: ((Boolean) -> Unit)? = null

    /**
     * If the arguments lack KEY_PARAM, this falls back to an empty upgradeType and no event. Both
     * logged events then report an empty upgrade_type, and title uses its default.
     */
    private val paramDelegate : Param by lazy { arguments?.getParcelable<Param>(KEY_PARAM) ?: Param("", null) }

    @Parcelize
    data class Param(
        val upgradeType: String,
        val event: EventModel? = null,
    ) : Parcelable

    override val cancelable: Boolean
        get() = true

    val fullWidth: Boolean
        get() = true

    override val layoutId: Int
        get() = R.layout.creator_upgrade_member_dialog

    /**
     * Binding is handed to eventDelegate, with the receiver fragment passed through as its
     * receiver.
     */
    override fun Fragment.bindFragment() = with(eventDelegate) { this@bindFragment.bindFragment() }

    override val extras : Map<String, Any?> get() {
        return eventDelegate.extras
    }

    override val value2 : EventModel? get() {
        return eventDelegate.value2
    }

    override val title: String get() {
        // With no event, or with a null parentPage, this yields "video_create_page".
        return paramDelegate.event?.parentPage ?: "video_create_page"
    }

    override fun createBinding(view: View): ViewBinding {
        return AbstractUpgradeMemberDialogBinding.bind(view).also {
            it.dialog = this
            it.lifecycleOwner = viewLifecycleOwner
        }
    }

    fun onUpgradeClick() {
        // A detached dialog returns here without logging, subscribing or dismissing.
        val ctx = context ?: return
        Event(
            "upgrade_popup_click", mapOf(
                "upgrade_type" to paramDelegate.upgradeType
            )
        ).trackFragment(this@UpgradeMemberDialog)
        // The subscription is tagged with title as its page and "creator_upgrade_popup" as its
        // source.
        loadFirst<ConfigService>().subscribe(ctx, SubscribeParam(
            eventModel = SubscribeEventModel(title, "creator_upgrade_popup")
        ))
        dismissSafely()
    }

    fun dismissDialog() {
        dismissSafely()
    }

    fun getResultCallback(): ((Boolean) -> Unit)? {
        return resultCallback
    }

    fun setResultCallback(callback: ((Boolean) -> Unit)?) {
        resultCallback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding runs before the view event below is tracked.
        bindFragment()
        Event(
            "upgrade_popup_view", mapOf(
                "upgrade_type" to paramDelegate.upgradeType
            )
        ).trackFragment(this@UpgradeMemberDialog)
    }
}
