/*
 * Shows a time-limited subscription offer: selectable plan rows built from parcelled Args, a
 * minute and second countdown, and a subscribe button. The fragment reads Args from its arguments
 * and passes them to the nested ViewModel through its factory. The layout binds both the fragment
 * and that ViewModel. The ViewModel owns LiveData for the plans, the selected plan and the
 * remaining seconds, and a background thread lowers the seconds. The fragment closes the host
 * activity when there are no plans or the countdown reaches zero, and a successful purchase also
 * closes it.
 */
package com.pelneren.moss.business.wallet.impl.ui.offer

import analytics.Event
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import app.paging.BaseFragment
import app.paging.LoadingState
import app.paging.MessageState
import app.paging.StatefulViewModel
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.bean.wallet.PackageBean
import com.pelneren.moss.common.bean.wallet.ProductItem
import com.pelneren.moss.common.bean.wallet.PromotionInfo
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.StringUtils
import com.pelneren.moss.common.util.finishHostActivity
import app.executor.AppDispatchers.backgroundDispatcher
import app.wallet.binding.SpecialOfferFragmentBinding
import app.wallet.binding.SpecialOfferSubItemBinding
import app.analytics3.EventDelegate
import app.wallet2.PayChannel
import io.PayStatus
import io.PurchaseResult
import io.WalletRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import app.params.getParcelableValue
import app.wallet2.SubscribeFlag
import app.ui.context.FragmentModel

/**
 * Special Offer promotion ui
 * includes countdown and options to choose
 */
internal class SpecialOfferFragment : BaseFragment(), FragmentModel<EventModel> by EventDelegate<EventModel>() {

    override val pageName: String
        get() = "special_offer_page"

    override val layoutId: Int
        get() = R.layout.wallet_special_offer_fragment

    override val viewModel: ViewModel by viewModels {
        // Args must be present in the fragment arguments; the non-null assertion throws when they
        // are missing.
        ViewModel.ViewModelFactory(arguments?.getParcelableValue<Args>()!!)
    }

    override val binding: SpecialOfferFragmentBinding?
        get() = super.binding as? SpecialOfferFragmentBinding

    override fun createBinding(view: View): SpecialOfferFragmentBinding {
        return SpecialOfferFragmentBinding.bind(view).apply {
            fragment = this@SpecialOfferFragment
            viewModel = this@SpecialOfferFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // The observers and the countdown are set up only when the view binding exists.
        binding?.let {
            viewModel.subItems.observe(viewLifecycleOwner) { subItems ->
                if (subItems.isNullOrEmpty()) {
                    // A null or empty plan list leaves nothing to offer, so the page closes
                    // instead of showing an empty list.
                    finishHostActivity()
                } else {
                    // The first plan is selected before the rows are rebuilt, so a selection
                    // exists whenever rows are shown.
                    selectSubItem(subItems.first())
                    // The rows are cleared before re-adding, so each new list value replaces the
                    // shown rows instead of appending to them.
                    it.subItemContainer.removeAllViews()
                    subItems.forEach { subItem ->
                        it.subItemContainer.addView(SpecialOfferSubItemBinding.inflate(layoutInflater).apply {
                            fragment = this@SpecialOfferFragment
                            lifecycleOwner = viewLifecycleOwner
                            this.subItem = subItem
                        }.getRoot())
                    }
                }
            }
            viewModel.countdownSeconds.observe(viewLifecycleOwner) { seconds ->
                if (seconds <= 0) {
                    finishHostActivity()
                }
            }
            viewModel.startCountdown()
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // A page_view event is sent on every resume, not only on the first display.
        Event(
            "page_view",
            mapOf(
                "activity" to "weekly_premium",
                "triggerType" to viewModel.args.triggerType,
            ),
        ).trackFragment(this)
    }

    fun closePage() {
        finishHostActivity()
    }

    fun selectSubItem(subItem: ViewModel.SubItem) {
        // All flags are cleared first, so only the passed plan ends up marked selected.
        viewModel.subItems.value?.forEach {
            it.selected.value = false
        }
        viewModel.selectedItem.value = subItem
        subItem.selected.value = true
    }

    fun onSubscribeClick() {
        // The loading state is shown before the coroutine starts, so it is visible while the
        // purchase runs in the background.
        viewModel.state.value = LoadingState("", true)
        Event(
            "subscription_click",
            mapOf(
                "activity" to "weekly_premium",
                "triggerType" to viewModel.args.triggerType,
            ),
        ).trackFragment(this)

        lifecycleScope.launch {
            val selectedSubItem = viewModel.selectedItem.value ?: return@launch
            // The purchase runs on the background dispatcher, and the result is handled back in
            // the lifecycle scope.
            val payResult = withContext(backgroundDispatcher()) {
                purchase(selectedSubItem)
            }
            when (payResult.status) {
                PayStatus.Success -> {
                    // SubscribeFlag is posted on the default EventBus before the page closes, so
                    // registered subscribers receive it.
                    EventBus.getDefault().post(SubscribeFlag())
                    finishHostActivity()
                }
                else -> {
                    viewModel.state.value = MessageState()
                }
            }
            viewModel.state.value = MessageState()
        }
    }

    /** Subscribes to the sub item's plan, paid through Alipay; it counts once the server settles the charge. */
    private suspend fun purchase(subItem: ViewModel.SubItem): PurchaseResult {
        // A fragment with no activity attached cannot start a payment, so it returns a Failed
        // result instead.
        val activity = activity ?: return PurchaseResult(PayStatus.Failed)
        return WalletRepository.purchase(activity, PayChannel.Alipay, subItem.packageBean, subscribe = true)
    }

    internal class ViewModel(val args: Args) : StatefulViewModel() {

        /**
         * Holds no value if Args holds no items, leaving the empty check in initView to close
         * the page.
         */
        var selectedItem = args.promotionItems.firstOrNull()?.let { MutableLiveData(it) } ?: MutableLiveData()
        val subItems = MutableLiveData(args.promotionItems)
        val countdownSeconds = MutableLiveData(args.durationSeconds).apply {
            // This observer has no lifecycle owner, so it stays registered for the life of this
            // LiveData.
            observeForever {}
        }
        /**
         * Hours are dropped from the display, for example 3725 seconds gives 3725 % 3600 = 125,
         * then 125 / 60 = 2, shown as "02".
         */
        val minutesText = countdownSeconds.map { String.format("%02d", it % 3600 / 60) }
        /**
         * For example, 125 seconds gives 125 % 60 = 5, shown as "05".
         */
        val secondsText = countdownSeconds.map { String.format("%02d", it % 60) }

        fun startCountdown() {
            // Counts down once per second on a background thread
            object : Thread() {
                override fun run() {
                    // The countdown resumes from the current value, not from durationSeconds. With
                    // 3, it posts 2 at once, 1 after one second, and 0 after two seconds, then
                    // stops.
                    var value = countdownSeconds.value ?: 0
                    while (value > 0) {
                        value--
                        countdownSeconds.postValue(value)
                        Thread.sleep(1000)
                    }
                }
            }.start()
        }

        internal class ViewModelFactory(private val args: Args) : ViewModelProvider.Factory {

            /**
             * The factory ignores modelClass and always builds this ViewModel from the stored
             * Args.
             */
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ViewModel(args) as T
            }
        }

        class SubItem(val promotionInfo: PromotionInfo, val product: ProductItem) : Parcelable {

            val promotionTitle: String? = promotionInfo.promotionUrl
            /**
             * A missing subscription falls back to a default PackageBean, so purchase and the
             * duration and label lookups always have a bean.
             */
            val packageBean = promotionInfo.subscription ?: PackageBean()
            val productName: String = product.displayPrice
            val title: String
                get() {
                // If the display price is empty, the numeric pay amount is shown instead, for
                // example an empty string and 30 give "30".
                val displayPriceValue = product.displayPrice
                return displayPriceValue.ifEmpty { product.payAmount.toString() }
            }
            val priceLabel: String?
                get() {
                // The original price is shown only when the original amount is positive, so a zero
                // amount gives no price label.
                return if (product.originalPayAmount > 0) {
                    product.originalDisplayPrice
                } else {
                    null
                }
            }
            val packageDescription: String
                get() {
                return packageBean.name ?: ""
            }
            val hintText = SpannableString(
                ResourceUtils.getString( R.string.promotion_sub_hint, priceLabel ?: "" ),
            ).apply {
                // When priceLabel is null no span is applied.
                val priceString = priceLabel ?: return@apply
                // The span covers the first occurrence of the price in the formatted hint; if the
                // price is not found, the text stays unstyled.
                val startIndex = indexOf(priceString).let {
                    if (it > -1) it else null
                } ?: return@apply
                setSpan(
                    ForegroundColorSpan( ResourceUtils.getColor( R.color.text_00 ) ),
                    startIndex,
                    startIndex + priceString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }

            val buttonText = ResourceUtils.getString( R.string.promotion_sub_btn, productName )

            val selected = MutableLiveData<Boolean>(false)

            val durationSuffix = run {
                // Codes 1, 2 and 4 map to month, season and week; any other code, including 0 and
                // 3, falls through to year.
                when (packageBean.durationType) {
                    1L -> { " / " + ResourceUtils.getString( R.string.plan_duration_month ) }
                    2L -> { " / " + ResourceUtils.getString( R.string.plan_duration_season ) }
                    4L -> { " / " + ResourceUtils.getString( R.string.plan_duration_week ) }
                    else -> { " / " + ResourceUtils.getString( R.string.plan_duration_year ) }
                }
            }

            val priceText = MutableLiveData<String?>(packageBean.promoLabels["price_side"])
            /**
             * Both values come from the same price_side promo label: priceText holds it as is, and
             * priceOnLeft keeps the result of the validity check.
             */
            val priceOnLeft = StringUtils.isValid(packageBean.promoLabels["price_side"])

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Only promotionInfo and product are written, because every other field is derived
                // from them again when the object is rebuilt.
                parcel.writeParcelable(promotionInfo, flags)
                parcel.writeParcelable(product, flags)
            }

            companion object CREATOR : Parcelable.Creator<SubItem> {
                @Suppress("DEPRECATION")
                override fun createFromParcel(parcel: Parcel): SubItem {
                    // The read order must match writeToParcel: promotionInfo first, then product.
                    // Either value being null throws.
                    val promotionInfo = parcel.readParcelable<PromotionInfo>(SubItem::class.java.classLoader)
                    val product = parcel.readParcelable<ProductItem>(SubItem::class.java.classLoader)
                    return SubItem(promotionInfo!!, product!!)
                }

                override fun newArray(size: Int): Array<SubItem?> = arrayOfNulls(size)
            }
        }
    }

    internal class Args(
        val promotionItems: List<ViewModel.SubItem>,
        val durationSeconds: Int,
        var triggerType: String = ""
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The count is written first so createFromParcel knows how many items to read back.
            parcel.writeInt(promotionItems.size)
            // Items are written inline through SubItem.writeToParcel, without a class header, so
            // they must be read back with SubItem.CREATOR rather than readParcelable.
            promotionItems.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(durationSeconds)
            parcel.writeString(triggerType)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                val size = parcel.readInt()
                // Each item is read in place, in the same order it was written, before
                // durationSeconds and triggerType are read.
                val promotionItems = (0 until size).map { ViewModel.SubItem.CREATOR.createFromParcel(parcel) }
                val durationSeconds = parcel.readInt()
                // triggerType is always written as a non-null Kotlin String, so the assertion
                // holds for parcels written by writeToParcel.
                val triggerType = parcel.readString()!!
                return Args(promotionItems, durationSeconds, triggerType)
            }

            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }
    }
}
