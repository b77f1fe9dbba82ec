/*
 * Shows a retention offer whose texts, picture URLs, countdown and three button actions are all
 * put into plain fields by show before the dialog is shown. onViewCreated copies those fields into
 * the binding, observes the countdown for the life of the view, and wires each button to close.
 * close runs the caller's matching action and then dismisses.
 */
package com.pelneren.moss.business.wallet.impl.ui.discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import app.wallet.binding.RetentionDialogBinding
import com.bumptech.glide.Glide
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely

/**
 * The retention offer: the plan and its price, the offer's countdown and its picture; tells its
 * caller which button was taken (claim, no thanks or close), then closes.
 */
class RetentionDialogFragment : DialogFragment() {

    /**
     * Set only by show; if it stays null, nothing is observed and the timer keeps the visibility
     * the layout gives it.
     */
    private var countdownLiveData: LiveData<Int>? = null
    /**
     * Filled into the claim button's string resource as its format argument.
     */
    private var freeCredits = 0
    private var title = ""
    private var subtitle = ""
    private var displayPrice = ""
    private var planName = ""
    private var planPeriod = ""
    /**
     * An empty URL means no load, so the ImageView keeps whatever the layout puts there.
     */
    private var materialImageUrl = ""
    private var webpUrl = ""
    /**
     * The defaults do nothing, so on an instance not set up through show a button only closes the
     * dialog.
     */
    private var onDiscountAction: () -> Unit = {}
    private var onCancelAction: () -> Unit = {}
    private var onStopAction: () -> Unit = {}

    /**
     * Only the root is returned; onViewCreated gets a binding for it again with bind.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RetentionDialogBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, the dialog has lost its texts, countdown and the caller's
        // actions (plain fields, not arguments); it closes instead of showing buttons that reach no one.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        // Binds the root that onCreateView inflated, so the views below are the ones on screen.
        val binding = RetentionDialogBinding.bind(view)
        binding.retentionTitle.text = title
        binding.retentionDesc.text = subtitle
        binding.packageName.text = planName
        binding.packagePrice.text = displayPrice
        binding.packagePeriod.text = planPeriod
        // The text comes from a string resource with freeCredits as its argument.
        binding.claimOfferBtn.text = ResourceUtils.getString(R.string.wallet_retention_claim, freeCredits)
        loadImage(binding.materialImageIv, materialImageUrl)
        loadImage(binding.webpAnimationIv, webpUrl)
        // The countdown shows while the offer runs (a value of 0 or more seconds).
        countdownLiveData?.observe(viewLifecycleOwner) { seconds ->
            binding.timerContainer.visibility = if (seconds != null && seconds >= 0) View.VISIBLE else View.GONE
            // Minutes are not capped: 125 seconds shows "02:05" and 3600 shows "60:00". A null or
            // negative value hides the timer and leaves the last text in place.
            if (seconds != null && seconds >= 0) binding.retentionTimerText.text = "%02d:%02d".format(seconds / 60, seconds % 60)
        }
        binding.claimOfferBtn.setOnClickListener { close(onDiscountAction) }
        binding.noThanksBtn.setOnClickListener { close(onCancelAction) }
        binding.closeBtn.setOnClickListener { close(onStopAction) }
    }

    private fun loadImage(view: ImageView, url: String) {
        // Glide.with(this) ties the load to this fragment's lifecycle.
        if (url.isNotEmpty()) Glide.with(this).load(url).into(view)
    }

    /**
     * The action runs before the dismiss, so the caller learns the choice while the dialog is
     * still attached.
     */
    private fun close(action: () -> Unit) {
        action()
        dismissSafely()
    }

    companion object {
        /**
         * The fragment tag used when show adds the dialog.
         */
        const val TAG = "RetentionDialogFragment"

        /**
         * Every call builds a new instance and fills all its fields before showing it, so they are
         * in place by the time onViewCreated runs.
         */
        fun show(
            fragmentManager: FragmentManager,
            countdownLiveData: LiveData<Int>,
            freeCredits: Int,
            title: String,
            subtitle: String,
            displayPrice: String,
            planName: String,
            planPeriod: String,
            materialImageUrl: String,
            webpUrl: String,
            onDiscountAction: () -> Unit,
            onCancelAction: () -> Unit,
            onStopAction: () -> Unit,
        ) {
            RetentionDialogFragment().apply {
                this.countdownLiveData = countdownLiveData
                this.freeCredits = freeCredits
                this.title = title
                this.subtitle = subtitle
                this.displayPrice = displayPrice
                this.planName = planName
                this.planPeriod = planPeriod
                this.materialImageUrl = materialImageUrl
                this.webpUrl = webpUrl
                this.onDiscountAction = onDiscountAction
                this.onCancelAction = onCancelAction
                this.onStopAction = onStopAction
            }.show(fragmentManager, TAG)
        }
    }
}
