/*
 * Bottom-sheet dialog that lists credit products to buy, shows the current balance and ends with a
 * payment note whose rules part opens an agreement screen. show() packs Args into the fragment
 * bundle, and the fragment reads them lazily to build RechargeViewModel through its factory.
 * createBinding links the binding to the fragment and view model, fills the footer and logs a view
 * event. The view model first shows cached products with a preset selection, then refreshes the
 * list on IO and keeps the selection by index. A finished purchase or a SubscribeFlag event
 * reloads the list.
 */
package com.pelneren.moss.business.wallet.impl.ui.recharge

import analytics.Event
import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TypefaceSpan
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import annotations.ClaymoreServiceLoader
import app.wallet.binding.RechargeDialogBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder.Item
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import app.executor.AppDispatchers
import io.PurchaseResult
import io.WalletRepository
import androidx.annotation.Keep
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.paging.StatefulViewModel
import app.params.getParcelableValue
import app.params.putContainerData
import app.wallet2.PayChannel
import app.wallet2.SubscribeFlag

/**
 * 购买credit卡类列表页面
 */
internal class RechargeDialogFragment : BaseBottomSheetDialogFragment(),
    RechargeActions by RechargeDelegate() {

    override val layoutRes: Int = R.layout.wallet_recharge_dialog

    /**
     * Null when no arguments were set; the factory then uses default Args, so creditsNeeded is 0
     * and the dialog shows its plain recharge texts.
     */
    private val args: Args? by lazy { arguments?.getParcelableValue() }

    /**
     * The factory passes Args into the view model's constructor, which a default-constructed model
     * could not receive.
     */
    private val viewModel: RechargeViewModel by viewModels {
        RechargeViewModel.RechargeViewModelFactory(args ?: Args())
    }

    fun provideViewModel(): RechargeViewModel = viewModel

    override fun getTheme(): Int = R.style.CommonDialog_Bottom_FullScreen

    override val cancelable: Boolean = true

    override val expandOnOpen: Boolean = true

    override val draggable: Boolean = false

    /**
     * Stable ids are on, and the single Item binder gets this fragment so item views can call back
     * into it.
     */
    val adapter by lazy {
        MultiTypeAdapter().apply {
            setHasStableIds(true)
            register(Item::class.java, RechargeItemBinder(this@RechargeDialogFragment))
        }
    }

    /**
     * The view lifecycle owner is set first so LiveData bindings observe the view rather than the
     * fragment. The view event is logged each time a binding is created.
     */
    override fun createBinding(view: View): RechargeDialogBinding {
        return RechargeDialogBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            fragment = this@RechargeDialogFragment
            dialog?.window?.setNavigationBarColor(ResourceUtils.getColor(this@RechargeDialogFragment, R.color.bg_03))
            this@RechargeDialogFragment.bind(provideViewModel())
            bindPaymentNote(this)
            Event("credit_purchase_popup_view").trackFragment(this@RechargeDialogFragment)
        }
    }

    fun bindPaymentNote(binding: RechargeDialogBinding) {
        binding.statusText.text = buildPaymentNote()
        // The ClickableSpan only receives taps with LinkMovementMethod set, and the transparent
        // highlight hides the tap flash on the link.
        binding.statusText.movementMethod = LinkMovementMethod.getInstance()
        binding.statusText.highlightColor = ResourceUtils.getColor(this, R.color.transparent)
    }

    fun buildPaymentNote(): CharSequence {
        val rulesText = ResourceUtils.getString(R.string.footer_payment_note_rules)
        // The rules text is appended to the note, so its span range can be found by searching the
        // joined string.
        val spans = SpannableString(ResourceUtils.getString(R.string.footer_payment_note) + rulesText)
        val rulesStart = spans.indexOf(rulesText)
        // indexOf returns the first match, and the span is only added when rules text starts past
        // position 0. For example, a 20-char note plus 5-char rules gives a span over 20..25.
        if (rulesStart > 0 && rulesStart + rulesText.length <= spans.length) {
            spans.setSpan(object : ClickableSpan() {
                // Nothing opens if the fragment has lost its context by the time of the tap.
                override fun onClick(widget: View) {
                    // 调用 setting 模块
                    ClaymoreServiceLoader.loadFirst(SettingApi::class.java).openPaymentAgreement(
                        context = context ?: return, title = rulesText
                    )
                }

                // linkColor is set before super so super paints the text in that color, and the
                // underline is cleared after because super turns it on.
                override fun updateDrawState(ds: TextPaint) {
                    ds.linkColor = ResourceUtils.getColor(this@RechargeDialogFragment, R.color.text_00)
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, rulesStart, rulesStart + rulesText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Typeface.create with a weight and TypefaceSpan(Typeface) need API 28, so older
            // devices get the link without the weight-500 face.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spans.setSpan(
                    TypefaceSpan(
                        Typeface.create(
                            /* family = */ Typeface.DEFAULT,
                            /* weight = */ 500,
                            /* italic = */ false
                        )
                    ),
                    /* start = */ rulesStart,
                    /* end = */ rulesStart + rulesText.length,
                    /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spans
    }

    /** 关闭自身 */
    fun dismissSelf() {
        dismissSafely()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, args: Args = Args()) {
            val fragment = RechargeDialogFragment()
            fragment.arguments = Bundle().apply { putContainerData(args) }
            fragment.show(fragmentManager, "RechargeDialogFragment")
        }
    }

    /**
     * Keep is applied to the hand-written Parcelable. It writes one int, and createFromParcel must
     * read it back in that same order.
     */
    @Keep
    internal data class Args(val creditsNeeded: Int = 0) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(creditsNeeded)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                return Args(parcel.readInt())
            }

            override fun newArray(size: Int): Array<Args?> {
                return arrayOfNulls(size)
            }
        }

    }

    internal class RechargeViewModel(val args: Args = Args()) : StatefulViewModel() {
        override fun isEventBusEnabled(): Boolean = true

        val isLoading = MutableLiveData(true)

        /**
         * Seeded from the repository cache so items show before the network fetch returns.
         */
        val products = MutableLiveData(WalletRepository.getCachedProducts())

        /**
         * Negative totals are clamped and shown as "0".
         */
        val credits = WalletRepository.equityLiveData.map {
            it.totalCredits.coerceAtLeast(0).toString()
        }

        /**
         * Any positive creditsNeeded switches the title, subtitle and button to the
         * insufficient-balance texts.
         */
        val isInsufficient = args.creditsNeeded > 0

        val titleText: String =
            if (isInsufficient) ResourceUtils.getString(R.string.native_toast_insufficient_balance)
            else ResourceUtils.getString(R.string.recharge_popup_title)

        /**
         * For creditsNeeded 30 this is "(" + credits_more_needed formatted with 30 + ")". Without
         * a shortfall it is an empty string.
         */
        val subtitleText =
            if (isInsufficient) "(" + ResourceUtils.getString(R.string.credits_more_needed, args.creditsNeeded) + ")"
            else ""

        val balanceLabel = ResourceUtils.getString(R.string.account_balance) + ":"

        val selectedItem = MutableLiveData<Item?>(null)

        /** Set once the user picks an item himself. */
        val selectionChanged = MutableLiveData(false)

        /**
         * Recomputed on every selection change. With a selected displayName "100 credits" the
         * button reads "100 credits " followed by the button string.
         */
        val buttonText = selectedItem.map {
            if (isInsufficient) {
                ResourceUtils.getString(R.string.buy_and_generate)
            } else {
                ResourceUtils.getString(R.string.recharge_popup_btn).let { text ->
                    if (it != null) {
                        "${it.displayName} $text"
                    } else {
                        text
                    }
                }
            }
        }

        /**
         * The credits text updates through equityLiveData once refreshEquity finishes on IO.
         */
        init {
            loadProductList()
            viewModelScope.launch(AppDispatchers.IO) {
                WalletRepository.refreshEquity()
            }
        }

        /** 刷新产品列表, 并动态把选择的项目按刷新后的替换 */
        fun loadProductList() {
            // Every old flag is cleared before presetting. These setValue calls require the main
            // thread.
            products.value?.forEach { it.selected.value = false }
            // Prefers the first default item; with none marked default it falls back to the last item,
            // and with an empty or null list nothing is selected.
            val preset = products.value?.firstOrNull { it.bean.isDefault } ?: products.value?.lastOrNull()
            preset?.selected?.value = true
            selectedItem.value = preset

            // The selection carries over by position, not by product. With index 2 selected, a new
            // 4-item list selects new[2], a 2-item list selects nothing, and a null fetch leaves
            // an empty list with nothing selected. Posting is needed because this block runs on
            // IO.
            viewModelScope.launch(AppDispatchers.IO) {
                val newProducts = WalletRepository.fetchProducts()
                val selectedIndex = products.value?.indexOfFirst { it.selected.value == true }
                val select = if (selectedIndex != null && selectedIndex >= 0) {
                    newProducts?.getOrNull(selectedIndex)
                } else {
                    newProducts?.firstOrNull { it.bean.isDefault } ?: newProducts?.lastOrNull()
                }

                select?.selected?.postValue(true)
                selectedItem.postValue(select)
                products.postValue(newProducts ?: listOf())
            }
        }

        /**
         * 购买勾选项目
         * @param onEnd 购买回调
         */
        fun purchase(activity: Activity, purchaseChannel: PayChannel, item: Item, onEnd: (PurchaseResult) -> Unit) {
            // viewModelScope runs on the main thread, so only purchaseFlow moves to IO. The reload
            // and onEnd then run on main, whatever the result.
            viewModelScope.launch {
                withContext(AppDispatchers.IO) { WalletRepository.purchaseFlow(activity, purchaseChannel, item) }.let {
                    loadProductList()
                    onEnd(it)
                }
            }
        }

        /**
         * Delivered on the main thread, where loadProductList's setValue calls must run.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onRefreshWalletEvent(event: SubscribeFlag) {
            loadProductList()
        }

        /**
         * modelClass is ignored and a RechargeViewModel is always returned, so the unchecked cast
         * only holds when this factory is asked for that class.
         */
        internal class RechargeViewModelFactory(private val args: Args) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return RechargeViewModel(args) as T
            }
        }

    }
}
