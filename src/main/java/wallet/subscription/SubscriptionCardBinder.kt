/*
 * Renders subscription plan cards in a multi-type RecyclerView list. The outer binder inflates a
 * card layout, and each card view holder binds a SubscriptionItem through data binding. It also
 * fills a nested list with up to four privilege labels and a closing "view all" row.
 * SubscriptionItem turns one ProductItem and its PackageBean into LiveData fields the layout
 * reads: promotion text with a tappable info icon, price labels, a period suffix, a plan
 * indicator, and coupon and discount flags. The "view all" row opens a comparison web page and
 * logs a click, while detail taps go to a DetailsClickListener obtained through getService.
 */
package wallet.subscription

import ui.adapter.DebugAdapter
import analytics.Event
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import appenv.AppContext
import billing.TrialInfo
import billing.TrialInfoParser
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.bean.wallet.PackageBean
import com.pelneren.moss.common.bean.wallet.ProductItem
import com.pelneren.moss.common.ui.dialog.info.InfoDialogHelper
import com.pelneren.moss.common.util.ViewUtils
import com.pelneren.moss.common.util.getSupportFragmentManager2
import com.pelneren.moss.common.util.getTextInActivity as getString
import com.pelneren.moss.common.util.isNotNullOrEmpty
import app.common3.ActivityTracker
import app.common3.dpToPxRoundedInt
import app.common3.mergeTwoWithFlag
import app.common3.spToPxInt
import app.wallet.binding.WalletSubscriptionCardItemBinding
import app.log2.Logger
import app.list.ListItem
import network.NetworkManager
import app.webview3.WebNavigator
import kotlin.math.roundToInt

class SubscriptionCardBinder :
    ItemBinder<SubscriptionCardBinder.SubscriptionItem, SubscriptionCardBinder.SubscriptionCardViewHolder>() {

    companion object {
        const val TAG = "SubscriptionCardBinder"
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the view to
     * parent.
     */
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SubscriptionCardViewHolder {
        return SubscriptionCardViewHolder(
            inflater.inflate(
                R.layout.wallet_subscription_card_item,
                parent,
                false
            )
        )
    }

    /**
     * Subscription plan card backed by a [ProductItem].
     */
    data class SubscriptionItem(val product: ProductItem) : ListItem {
        /**
         * Precondition: product.packageBean must be non-null. Several property initializers below
         * read this getter during construction, so a null package throws NullPointerException as
         * soon as the item is created.
         */
        val packageBean: PackageBean
            get() = product.packageBean!!

        /**
         * packageLiveData and productLiveData are the two sources. Every derived LiveData below
         * maps from them, so setting a new value on either recomputes the observed dependents.
         */
        val packageLiveData = MutableLiveData(packageBean)
        val productLiveData = MutableLiveData(product)

        /**
         * Only activityType 1 with non-empty text gets the info icon and clickable span; anything
         * else passes the plain description through, possibly empty.
         */
        val promotionDescription: LiveData<CharSequence> =
            packageLiveData.map { buildPromotionDesc(it) }

        /**
         * True exactly when the promotion text has characters, so an empty promotion description
         * hides it.
         */
        val priceVisible: LiveData<Boolean> = promotionDescription.map { hasPromotionText(it) }

        val productName: LiveData<String> = productLiveData.map { getProductName(it) }

        val trialInfo: LiveData<TrialInfo?> = productLiveData.map { getTrialInfo(it) }

        /**
         * Starts as an empty string and is recomputed through mergeTwoWithFlag from the latest
         * package and trial info.
         */
        val planDescription: MediatorLiveData<String> =
            MediatorLiveData("").mergeTwoWithFlag(packageLiveData, trialInfo) { it, b ->
                buildPlanDuration(it, b)
            }

        /**
         * trialVisible and couponVisible both derive from this text, so an empty indicator hides
         * one and allows the other.
         */
        val planIndicator: LiveData<String> = packageLiveData.map {
            return@map buildPlanIndicator(it)
        }

        /** Credit text: the credit string if set, else the positive credit amount, else empty. */
        val bonusText: String = packageBean.bonus?.creditStr?.takeIf { it.isNotEmpty() } ?: packageBean.bonus?.credit?.takeIf { it > 0 }?.toString() ?: ""

        /** Same text as [bonusText]. */
        val bonusLabel: String = bonusText

        /** First credit description, or empty. */
        val highlightOne: String =
            packageBean.bonus?.creditDescs?.getOrNull(0) ?: ""

        /** Second credit description, or empty. */
        val highlightTwo: String =
            packageBean.bonus?.creditDescs?.getOrNull(1) ?: ""

        /** Whether the plan indicator text is non-empty. */
        val trialVisible: LiveData<Boolean> = planIndicator.map { hasProductTag(it) }

        /** Whether this card's bonus is shown: on for the card an entry asks for, off for the rest of its tab. */
        val bonusVisibleLiveData = MutableLiveData(false)

        /** Whether the subscribe button is enabled; starts as false. */
        val buttonEnabled = MutableLiveData(false)

        /**
         * Scales the ratio to a percentage and rounds to the nearest integer, e.g. 0.3 gives 30,
         * which discountText turns into "-30%".
         */
        val discountPercent: LiveData<Int> = productLiveData.map { getDiscountPercent(it) }

        val subtitle: LiveData<String?> = productLiveData.map { getSubtitleOrNull(it) }

        /**
         * Prefers displayPrice and falls back to originalDisplayPrice only when displayPrice is
         * empty.
         */
        val priceLabel: LiveData<String> = productLiveData.map { getPriceLabel(it) }

        /**
         * 34 sp converted to whole pixels once, when the item is constructed.
         */
        val dimension = spToPxInt(34)

        /**
         * Null when promoLabels has no "productTag" key; this feeds couponVisible.
         */
        val productTag = MutableLiveData(packageBean.promoLabels["productTag"])

        /**
         * Example: tag "HOT" with an empty indicator gives true; the same tag with a non-empty
         * indicator gives false; a null or empty tag is always false.
         */
        val couponVisible: MediatorLiveData<Boolean> =
            MediatorLiveData(false).mergeTwoWithFlag(productTag, planIndicator) { it, b ->
                isCouponShown(it, b)
            }

        val discountVisible: MediatorLiveData<Boolean> =
            MediatorLiveData(false).mergeTwoWithFlag(discountPercent, trialInfo) { it, b ->
                isDiscountShown(it, b)
            }

        val discountText: LiveData<String> = discountPercent.map { formatDiscount(it) }

        val subscribeEnabled: LiveData<Boolean> = subtitle.map { isSubscribeEnabledFor(it) }

        /** Loading state, initially false. */
        val loading = MutableLiveData(false)

        /** Package name, or empty. */
        val subtitleText: String
            get() = packageBean.name ?: ""

        /**
         * Uses the hash of productID widened to Long, then comboID, then 0L when both are absent.
         * Items lacking both ids share the id 0.
         */
        override val id: Long
            get() = packageBean.productID?.hashCode()?.toLong()
                ?: packageBean.comboID
                ?: 0L

        override fun toString(): String = "Item(product=$product)"

        /** Clickable info icon that opens the activity detail dialog. */
        class PromotionDetailSpan : ClickableSpan() {
            /**
             * Looks up the fragment manager of the currently tracked activity. If there is no
             * activity or no fragment manager, the tap is ignored; otherwise it shows an OK dialog
             * whose button only dismisses it.
             */
            override fun onClick(widget: View) {
                val pmFragmentManager =
                    ActivityTracker.currentActivity()
                        ?.getSupportFragmentManager2() ?: return
                InfoDialogHelper.showOkDialog(
                    fragmentManager = pmFragmentManager,
                    title = R.string.subscribe_activity_detail_title_cn.getString(),
                    message = R.string.subscribe_activity_detail_content_cn.getString(),
                    okText = R.string.got_it_btn.getString(),
                    onOk = { bottomInfoDialogFragment ->
                        bottomInfoDialogFragment.dismiss()
                    }
                )
            }
        }

        companion object {
            /**
             * Two spaces are appended and the icon replaces the last one, leaving a gap before the
             * icon. Example: "Save 20%" (length 8) becomes length 10, and both spans cover the
             * range 9 to 10.
             */
            private fun buildPromotionDesc(packageBean: PackageBean): CharSequence {
                val desc = packageBean.promoLabels["promotionDesc"] ?: ""
                return if (packageBean.activityType == 1 && desc.isNotEmpty()) {
                    SpannableStringBuilder(desc).apply {
                        append("  ")
                        val icon =
                            ContextCompat.getDrawable(AppContext.holder.context, R.drawable.wallet_info_icon)
                        // If the drawable cannot be loaded, the text keeps its two trailing spaces
                        // with no icon and no clickable span.
                        icon?.let { drawable ->
                            val size = dpToPxRoundedInt(12)
                            // ImageSpan sizes itself from the drawable's bounds, so the icon is
                            // drawn as a 12 dp square.
                            drawable.setBounds(0, 0, size, size)
                            val span =
                                ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER)
                            val spanned = PromotionDetailSpan()
                            // The image span and the click span share the same final character, so
                            // tapping the icon is what triggers PromotionDetailSpan.
                            setSpan(
                                span,
                                length - 1,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // A ClickableSpan only receives taps when the hosting TextView has a
                            // movement method such as LinkMovementMethod.
                            setSpan(
                                spanned,
                                length - 1,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                } else {
                    desc
                }
            }

            /** Plan indicator text for the package's button type, or empty. */
            private fun buildPlanIndicator(packageBean: PackageBean): String = when (packageBean.buttonType) {
                // Only buttonType 7 and 8 produce text; every other value gives an empty string.
                7L -> R.string.plan_indicator_current.getString()
                8L -> R.string.plan_indicator_scheduled.getString()
                else -> ""
            }

            /** Coupon is shown when a product tag is set and there is no plan indicator. */
            private fun isCouponShown(
                productTag: String?,
                planIndicator: String?
            ): Boolean =
                productTag.isNotNullOrEmpty() && planIndicator.isNullOrEmpty()

            /** The discount badge is currently never shown. */
            private fun isDiscountShown(
                discountPercent: Int?,
                trialInfo: TrialInfo?
            ): Boolean =
                false

            /**
             * Any exception thrown while parsing billingPeriod becomes null, so a malformed period
             * simply means no trial suffix and no trial input to the merged values.
             */
            private fun getTrialInfo(product: ProductItem): TrialInfo? = try {
                TrialInfoParser.parse(product.billingPeriod)
            } catch (e: Exception) {
                null
            }

            /** Original display price when an original pay amount is set, else null. */
            private fun getSubtitleOrNull(item: ProductItem): String? =
                if (item.originalPayAmount > 0) {
                    // A zero or negative originalPayAmount yields null rather than an original
                    // price.
                    item.originalDisplayPrice
                } else {
                    null
                }

            /** Subscribe flag derived from the subtitle; currently always false. */
            private fun isSubscribeEnabledFor(subtitle: String?): Boolean {
                subtitle.isNotNullOrEmpty()
                return false
            }

            /** Badge-formatted discount string (e.g. "-30%"). */
            private fun formatDiscount(percent: Int): String = "-$percent%"

            /** The product's display price. */
            private fun getProductName(product: ProductItem): String =
                product.displayPrice

            private fun getPriceLabel(item: ProductItem): String {
                val display = item.displayPrice
                return display.ifEmpty { item.originalDisplayPrice }
            }

            private fun getDiscountPercent(item: ProductItem): Int {
                return (item.getDiscountRatio() * 100).roundToInt()
            }

            /**
             * A trial of 1 to 6 days takes priority, e.g. 3 days gives " / " plus the trial string
             * formatted with 3. A 7-day or longer trial, or no trial at all, falls through to
             * durationType: 4 is week, 1 is month, 2 is season, and every other value is year. A
             * null package gives "".
             */
            private fun buildPlanDuration(packageBean: PackageBean?, trialInfo: TrialInfo?): String {
                if (packageBean == null) return ""
                val periodSuffix = if (trialInfo != null && trialInfo.days() > 0 && trialInfo.days() < 7)
                    " / " + R.string.trial_period_days.getString(trialInfo.days())
                else when (packageBean.durationType) {
                    4L -> " / " + R.string.plan_duration_week.getString()
                    1L -> " / " + R.string.plan_duration_month.getString()
                    2L -> " / " + R.string.plan_duration_season.getString()
                    else -> " / " + R.string.plan_duration_year.getString()
                }
                return periodSuffix
            }

            /**
             * Public so the map lambda in the item can use it; the result is false only for an
             * empty sequence.
             */
            fun hasPromotionText(it: CharSequence): Boolean {
                return it.isNotEmpty()
            }

            fun hasProductTag(it: String): Boolean {
                return it.isNotNullOrEmpty()
            }
        }
    }

    /**
     * Binds the single trailing "view all" row of each card's benefits list.
     */
    class ViewAllBinder :
        ItemBinder<ViewAllItem, ViewAllBinder.ViewAllViewHolder>() {

        override fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ViewAllViewHolder {
            return ViewAllViewHolder(
                inflater.inflate(
                    R.layout.wallet_subscription_view_all_item,
                    parent,
                    false
                )
            )
        }

        class ViewAllViewHolder(view: View) : ItemViewHolder<ViewAllItem>(view) {

            init {
                // Each click builds the URL from the current NetworkManager.baseUrl. It then logs
                // it, tracks an event carrying the row's adapter position, and opens the page
                // through the first loaded WebNavigator with the main page disabled.
                view.setOnClickListener {
                    val url = NetworkManager.baseUrl + "/subscribe/equity-compare.html"
                    Logger.logInfo("SubscribePageFragment") { "url:$url" }
                    Event(
                        "view_details_click", mapOf(
                            "position" to bindingAdapterPosition
                        )
                    ).trackView(view)
                    val webNavigator: WebNavigator = ClaymoreServiceLoader.loadFirst(WebNavigator::class.java)
                    webNavigator.openWebPage(
                        view.context,
                        url,
                        title = R.string.privilege_comparison.getString(),
                        enableMainPage = false
                    )
                }
            }
        }
    }

    /**
     * Long.MAX_VALUE lies outside the Int range that FeatureItem hash ids widen from, so this
     * row's id cannot collide with a label row's id.
     */
    object ViewAllItem : ListItem {
        override val id: Long
            get() = Long.MAX_VALUE
    }

    /**
     * A single privilege label shown in the card's benefits list.
     */
    data class FeatureItem(val label: String) : ListItem {
        /**
         * Ids come from the label's hash, so two rows with the same label share an id.
         */
        override val id: Long
            get() = label.hashCode().toLong()
    }

    /**
     * Receives detail taps from onDetailsClicked, which looks up an implementation with
     * getService.
     */
    interface DetailsClickListener {
        fun onDetailsClick(item: SubscriptionItem)
    }

    class FeatureItemBinder :
        ItemBinder<FeatureItem, FeatureItemBinder.FeatureItemViewHolder>() {

        override fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): FeatureItemViewHolder = FeatureItemViewHolder(
            inflater.inflate(
                R.layout.wallet_subscription_feature_item,
                parent,
                false
            )
        )

        class FeatureItemViewHolder(view: View) : ItemViewHolder<FeatureItem>(view) {

            // requireViewById throws if the layout has no view with this id.
            val featureText: TextView = view.requireViewById(R.id.featureText)

            override fun setItem(item: FeatureItem) {
                super.setItem(item)
                featureText.text = item.label
            }
        }
    }

    class SubscriptionCardViewHolder(itemView: View) :
        ItemViewHolder<SubscriptionItem>(itemView) {

        private val binding = WalletSubscriptionCardItemBinding.bind(itemView)

        /**
         * One nested adapter per card holder, reused on every rebind. It maps FeatureItem and
         * ViewAllItem to their own binders.
         */
        private val adapter = DebugAdapter().apply {
            register(FeatureItem::class.java, FeatureItemBinder())
            register(ViewAllItem::class.java, ViewAllBinder())
        }

        init {
            // Exposes this holder to the layout's binding variables, so layout expressions can
            // reach its methods.
            binding.viewHolder = this
            // Data binding only observes the item's LiveData fields when a lifecycle owner is set.
            // Without one, the card would not follow later value changes.
            binding.lifecycleOwner = ViewUtils.findLifecycleOwner(itemView)
            binding.benefitsList.apply {
                // Uses a LinearLayoutManager built from the list's own context, which lays out
                // vertically by default.
                layoutManager = LinearLayoutManager(context)
                adapter = this@SubscriptionCardViewHolder.adapter
            }
        }

        override fun setItem(item: SubscriptionItem) {
            super.setItem(item)
            binding.item = item
            // A null bonus or null privilege list becomes an empty list, leaving only the "view
            // all" row.
            val description = item.packageBean.bonus?.privileges?.map {
                it.desc
            } ?: emptyList()
            // At most four privileges, followed by the "view all" entry
            val cutList = description.take(4)
            // Example: six privileges give four FeatureItems plus ViewAllItem, five rows in total;
            // zero privileges give just the ViewAllItem row.
            val items = mutableListOf<Any>().apply {
                addAll(cutList.map { FeatureItem(it) })
                add(ViewAllItem)
            }
            adapter.submitItems(items)
            // Forces the nested list to redraw every row after the new items are submitted.
            adapter.notifyDataSetChanged()
            // Applies the pending bindings immediately, so a recycled card shows the new item's
            // values on this frame instead of the previous item's.
            binding.executePendingBindings()
        }

        fun onDetailsClicked() {
            // Does nothing when no item has been bound yet or when getService finds no listener.
            getItem()?.let { getService(DetailsClickListener::class)?.onDetailsClick(it) }
        }
    }
}
