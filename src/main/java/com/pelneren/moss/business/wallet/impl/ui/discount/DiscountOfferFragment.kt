/*
 * Shows a limited-time discount offer screen with a background video or image, staggered entrance
 * animations, a struck-through original price, a countdown and a claim button that starts an
 * Alipay subscription purchase. The fragment gets its Args from the arguments bundle and builds
 * the view model through a factory. The view model turns Args and the product into LiveData texts
 * and spans for data binding. One countdown LiveData from ConfigService is shared by three parts:
 * the timer's visibility, the decision to close or show a retention dialog, and the dialog itself.
 * Each click and each page event is tracked with this screen's title as the "activity" value.
 */
package com.pelneren.moss.business.wallet.impl.ui.discount

import analytics.Event
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import annotations.ClaymoreServiceLoader
import app.paging.BaseFragment
import app.paging.LoadingState
import app.paging.MessageState
import app.paging.StatefulViewModel
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.bean.wallet.ProductItem
import com.pelneren.moss.common.bean.wallet.PromotionInfo
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.model.event.wallet.DiscountOfferEventModel
import com.pelneren.moss.common.model.event.wallet.SubscribeEventModel
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.garnovex.widget.GarnoVexDelegate
import app.executor.AppDispatchers
import app.wallet.binding.DiscountOfferBinding
import io.PayStatus
import io.WalletRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import org.greenrobot.eventbus.EventBus
import player.AudioPlayer
import player.PlayerListener
import app.wallet.getDisplayTitle
import app.params.getParcelableValue
import app.ui.context.FragmentModel
import app.analytics3.EventDelegate
import app.wallet2.PayChannel
import app.video.model.PlaybackOptions
import app.video.model.PlayerConfig
import app.video.model.PlayerViewModel
import app.video.model.VideoInfo
import app.wallet2.ConfigService
import app.wallet2.SubscribeFlag

/**
 * 限时优惠页
 */
class DiscountOfferFragment : BaseFragment(), FragmentModel<EventModel> by EventDelegate<EventModel>() {

    // ===================== 基础 =====================

    override val layoutId: Int = R.layout.wallet_discount_offer_fragment

    /**
     * Used as the "activity" value in every tracked event here, as the player's page name and as
     * the parent page passed to the subscribe page.
     */
    override val title: String = "limited_time_offer_page"

    /**
     * The view model is created on first access; the arguments must hold an Args, or the non-null
     * assertion throws.
     */
    override val viewModel: DiscountOfferViewModel by viewModels {
        val args = arguments?.getParcelableValue<Args>()!!
        DiscountOfferViewModel.ViewModelFactory(args)
    }

    /**
     * The fragment and view model are put on the binding so layout expressions can call the click
     * methods and read the LiveData. The view lifecycle owner limits LiveData updates to the time
     * the view exists.
     */
    override fun createBinding(view: View): DiscountOfferBinding {
        val binding = DiscountOfferBinding.bind(view)
        binding.fragment = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding
    }

    /**
     * The cast yields null before the view is created or after it is destroyed, so callers
     * null-check every use.
     */
    override val binding: DiscountOfferBinding?
        get() = super.binding as? DiscountOfferBinding

    // ===================== 统计 =====================

    override val extras: Map<String, Any?>
        get() {
            // A "trigger" entry is added only when value2 is a DiscountOfferEventModel with a
            // non-empty trigger; otherwise the map stays empty.
            val eventModel = value2 as? DiscountOfferEventModel
            val args = mutableMapOf<String, Any?>()
            eventModel?.trigger?.takeIf { it.isNotEmpty() }?.let { args["trigger"] = it }
            return args
        }

    // ===================== 媒体播放 =====================

    private val player by lazy { GarnoVexDelegate(viewLifecycleOwner) }

    /**
     * Kept so onDestroyView can cancel the image fade-in.
     */
    private var alphaAnimator: ValueAnimator? = null

    /**
     * The media path is chosen by file extension: the default asset ends in ".mp4" and plays as
     * video, while a URL such as "bg.webp" takes the image fade-in path. Matching ignores case, so
     * ".MP4" also plays.
     */
    fun loadBackgroundMedia() {
        val url = viewModel.args.videoUrl ?: DEFAULT_VIDEO_URL
        if (url.endsWith(".mp4", ignoreCase = true)) {
            playVideo(url)
        } else {
            startFadeInImage()
        }
    }

    /**
     * Plays the URL muted, looping and center-cropped, with no controls. The URL fills both text
     * fields of VideoInfo.
     */
    fun playVideo(url: String) {
        val binding = binding ?: return
        binding.mediaVideoView.isVisible = true

        val videoViewModel = PlayerViewModel(
            VideoInfo(url, url, "", 0, 0)
        )

        player.playVideo(
            videoViewModel,
            binding.mediaVideoView,
            PlaybackOptions(
                autoPlay = true,
                muted = true,
                showControls = false,
                source = AudioPlayer.ScaleType.CENTER_CROP,
            ),
            PlayerConfig(loop = true, pageName = title, sourcePage = ""),
            object : PlayerListener {
                // Once the first frame renders, the cover image fades out over 300 ms to reveal
                // the video. The null-checked chain does nothing if the view is already gone.
                override fun onFirstFrame() {
                    this@DiscountOfferFragment.binding?.mediaCoverImage?.animate()
                        ?.alpha(0f)
                        ?.setDuration(300)
                        ?.start()
                }

                // On a playback error the cover image is left at 0.7 alpha, the same final alpha
                // as the image-only path.
                override fun onError(error: String) {
                    this@DiscountOfferFragment.binding?.mediaCoverImage?.alpha = 0.7f
                }
            }
        )
    }

    /**
     * Without a video, the cover fades from 0 to 0.7 alpha over 200 ms. The animator is stored so
     * it can be cancelled with the view.
     */
    fun startFadeInImage() {
        val image = binding?.mediaCoverImage ?: return
        image.alpha = 0f
        alphaAnimator = ValueAnimator.ofFloat(0f, 0.7f).apply {
            duration = 200
            interpolator = DecelerateInterpolator()
            addUpdateListener { image.alpha = it.animatedValue as Float }
            start()
        }
    }

    // ===================== 生命周期 =====================

    override fun onFragmentResume() {
        // Runs on every resume, so coming back from another page logs page_view again.
        super.onFragmentResume()
        Event(
            "page_view",
            mapOf("activity" to title)
        ).trackFragment(this)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        binding?.let {
            // The timer is hidden only for a non-null negative count: -1 hides it, while null or 0
            // show it.
            viewModel.subscriptionCountData.observe(viewLifecycleOwner) { count ->
                it.countdownTimer.visibility = if (count != null && count < 0) View.GONE else View.VISIBLE
            }
            // OR-ing keeps the existing paint flags and adds strike-through to the price text.
            it.priceText.paintFlags = it.priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // Applied here and again when the badge entrance animation ends.
            scheduleTitleGradient()
            loadBackgroundMedia()
            animateEntrance()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops the update listener from writing alpha to the image of a destroyed
        // view.
        alphaAnimator?.cancel()
    }

    // ===================== 交互 =====================

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press, so leaving always goes through
        // handleCloseRequest.
        handleCloseRequest()
        return true
    }

    /**
     * With no countdown or a negative one, the page is tracked as closed and the host activity
     * finishes; otherwise the retention dialog opens.
     */
    fun handleCloseRequest() {
        if (!isSubscribed()) {
            trackPageClose()
            finishHostActivity()
        } else {
            showRetentionDialog()
        }
    }

    /**
     * A null count is treated as -1, giving false. A count of 120 gives true, and so does 0.
     */
    fun isSubscribed(): Boolean = (viewModel.subscriptionCountData.value ?: -1) >= 0

    fun onCloseClick() = handleCloseRequest()

    fun onPrivacyClick() {
        Event(
            "click_privacy",
            mapOf("activity" to title)
        ).trackFragment(this)

        // Opens the privacy policy through the first SettingApi found by the service loader,
        // titled with a localized string.
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).openPrivacyPolicy(requireContext(), ResourceUtils.getString(R.string.wallet_privacy_policy))
    }

    fun onTermsClick() {
        Event(
            "click_terms",
            mapOf("activity" to title)
        ).trackFragment(this)

        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).openUserAgreement(requireContext(), ResourceUtils.getString(R.string.wallet_terms_of_service))
    }

    fun onSeeAllPlansClick() {
        Event(
            "see_all_plans_click",
            mapOf("activity" to title)
        ).trackFragment(this)

        // Opens the full subscribe page with this page's title as its parent page.
        ClaymoreServiceLoader.loadFirst(ConfigService::class.java).launchSubscribePage(
            requireContext(),
            SubscribeParam<Parcelable>(actionId = -1, eventModel = SubscribeEventModel(parentPage = title)),
        )
    }

    fun onClaimClick() {
        // The loading state goes up before any check, so every exit path below has to replace it
        // with a MessageState.
        viewModel.state.value = LoadingState("", true)

        Event(
            "claim_offer_click",
            mapOf("activity" to title)
        ).trackFragment(this)

        lifecycleScope.launch {
            // With no package to buy, the loading state is cleared and the coroutine stops.
            val pkg = viewModel.args.product?.packageBean ?: run {
                viewModel.state.value = MessageState()
                return@launch
            }
            // The activity is read on the main thread before switching to IO; requireActivity
            // throws if the fragment is detached.
            val activity = requireActivity()
            val result = withContext(AppDispatchers.IO) {
                WalletRepository.purchase(activity, PayChannel.Alipay, pkg, subscribe = true)
            }

            when (result.status) {
                PayStatus.Success -> {
                    // SubscribeFlag is posted before the host finishes, so subscribers hear of the
                    // purchase while this page closes.
                    EventBus.getDefault().post(SubscribeFlag())
                    ResourceUtils.showToast(R.string.toast_successful)
                    finishHostActivity()
                }

                else -> viewModel.state.value = MessageState()
            }

            // Runs after the when for every status, so the loading state is also cleared on the
            // success path.
            viewModel.state.value = MessageState()
        }
    }

    // ===================== 保留弹窗 =====================

    fun showRetentionDialog() {
        Event(
            "retention_dialog_show",
            mapOf("activity" to title)
        ).trackFragment(this)
        val product = viewModel.args.product
        // The ratio is turned into a truncated percent, so 0.35 gives 35 and 0.299 gives 29.
        // Without a product the value is 70.
        val discountPercent = if (product != null) (product.getDiscountRatio() * 100).toInt() else 70

        // Passes the shared countdown LiveData to the dialog. Claiming reuses onClaimClick;
        // leaving tracks the close and finishes the host; dismissing only logs an event and stays
        // on the page.
        RetentionDialogFragment.show(
            fragmentManager = childFragmentManager,
            countdownLiveData = viewModel.subscriptionCountData,
            freeCredits = discountPercent,
            title = viewModel.args.product?.takeIf { it.packageBean != null }?.packageBean?.getDisplayTitle(isSubscribed()) ?: "",
            subtitle = viewModel.args.product?.packageBean?.comboID?.toString() ?: "",
            displayPrice = viewModel.args.product?.displayPrice ?: "",
            planName = viewModel.args.product?.packageBean?.name ?: "",
            materialImageUrl = "",
            webpUrl = "",
            planPeriod = "/ " + when (viewModel.args.product?.packageBean?.durationType) {
                // Same duration mapping as durationSuffixData: 4 is week, 1 month, 2 season, and
                // any other value or null is year.
                4L -> ResourceUtils.getString(R.string.plan_duration_week)
                1L -> ResourceUtils.getString(R.string.plan_duration_month)
                2L -> ResourceUtils.getString(R.string.plan_duration_season)
                else -> ResourceUtils.getString(R.string.plan_duration_year)
            },
            onDiscountAction = {
                Event(
                    "retention_dialog_claim",
                    mapOf("activity" to title)
                ).trackFragment(this)

                onClaimClick()
            },
            onCancelAction = {
                Event(
                    "retention_dialog_leave",
                    mapOf("activity" to title)
                ).trackFragment(this)

                trackPageClose()
                finishHostActivity()
            },
            onStopAction = {
                Event(
                    "retention_dialog_close",
                    mapOf("activity" to title)
                ).trackFragment(this)
            }
        )
    }

    // ===================== 动画 =====================

    fun animateEntrance() {
        // Every animated view is hidden first, then faded in with staggered delays: media at 200
        // ms, badge at 380 ms, close button at 400 ms, upgrade button at 450 ms and the price
        // block at 600 ms.
        val b = binding ?: return

        listOf(
            b.mediaContainer, b.discountBadge, b.originalPriceText,
            b.trialText, b.countdownSection, b.priceSection,
            b.shimmerLayout, b.closeButton, b.upgradeButton
        ).forEach { it.alpha = 0f }

        // The badge starts at 30% scale and overshoots back to full size; the media starts at 110%
        // and settles to 100%.
        b.discountBadge.scaleX = 0.3f
        b.discountBadge.scaleY = 0.3f
        b.mediaContainer.scaleX = 1.1f
        b.mediaContainer.scaleY = 1.1f

        b.mediaContainer.animate()
            .alpha(1f).scaleX(1f).scaleY(1f)
            .setDuration(400).setStartDelay(200)
            .setInterpolator(DecelerateInterpolator())
            .start()

        // The end action applies the title gradient once more after the badge finishes.
        b.discountBadge.animate()
            .alpha(1f).scaleX(1f).scaleY(1f)
            .setDuration(350).setStartDelay(380)
            .setInterpolator(OvershootInterpolator(2.5f))
            .withEndAction { scheduleTitleGradient() }
            .start()

        // Posted on the badge view, so confetti starts 580 ms after entrance, while the badge is
        // still growing.
        b.discountBadge.postDelayed({ playLottie() }, 580)

        listOf(
            b.originalPriceText, b.trialText, b.countdownSection,
            b.priceSection, b.shimmerLayout
        ).forEach { view ->
            view.animate().alpha(1f).setDuration(200).setStartDelay(600).start()
        }

        b.closeButton.animate().alpha(1f).setDuration(200).setStartDelay(400).start()
        b.upgradeButton.animate().alpha(1f).setDuration(200).setStartDelay(450).start()
    }

    fun playLottie() {
        binding?.confettiView?.playAnimation()
    }

    fun scheduleTitleGradient() {
        // Posted so the gradient is built after layout. The binding is read again inside because
        // the view may be gone by then.
        binding?.subtitleText?.post {
            val titleView = binding?.subtitleText ?: return@post
            // A vertical gradient from the top of the text down to textSize pixels; CLAMP repeats
            // the edge colors beyond that height.
            val shader = LinearGradient(
                0f, 0f, 0f, titleView.textSize,
                intArrayOf(
                    Color.parseColor("#8569FF"),
                    Color.parseColor("#BDAEFF")
                ),
                null,
                Shader.TileMode.CLAMP
            )
            // The shader is set directly on the text paint, so invalidate is needed to redraw with
            // it.
            titleView.paint.shader = shader
            titleView.invalidate()
        }
    }

    fun trackPageClose() {
        Event(
            "page_close",
            mapOf("activity" to title)
        ).trackFragment(this)
    }

    // ===================== Parcelable =====================

    @Parcelize
    class Args(
        val product: ProductItem? = null,
        val promotion: PromotionInfo? = null,
        val videoUrl: String? = null,
        val subtitle: String? = null,
        val label: String? = null,
        val title: String? = null,
        val cta: String? = null,
        val price: String? = null,
    ) : Parcelable

    // ===================== ViewModel =====================

    class DiscountOfferViewModel(val args: Args) : StatefulViewModel() {
        private val product = args.product
        private val packageBean = product?.packageBean
        /**
         * Every field is computed once at construction from args; only the country of later
         * updates would change them.
         */
        val videoUrl = MutableLiveData<String?>(args.videoUrl)
        /**
         * For a product with ratio 0.25, "25%" is inserted into the localized text, and where it
         * is found it is drawn bold at 68 dp. If it is not found the plain text is used, and
         * without a product the value is null.
         */
        val percentText = MutableLiveData<CharSequence?>(
            product?.let {
                val discountText = "${(it.getDiscountRatio() * 100).toInt()}%"
                val fullText = ResourceUtils.getString(R.string.paywall_discount_percentage, discountText)

                val startIndex = fullText.indexOf(discountText)
                if (startIndex >= 0) {
                    SpannableString(fullText).apply {
                        setSpan(AbsoluteSizeSpan(68, true), startIndex, startIndex + discountText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + discountText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    fullText
                }
            }
        )
        /**
         * Each of the label, title and CTA texts uses its argument when present, else a localized
         * default.
         */
        val labelData = MutableLiveData(args.label ?: ResourceUtils.getString(R.string.paywall_discount_label))
        val titleData = MutableLiveData(args.title ?: ResourceUtils.getString(R.string.paywall_discount_title))
        val ctaData = MutableLiveData(args.cta ?: ResourceUtils.getString(R.string.paywall_discount_cta))
        val priceData = MutableLiveData(args.price ?: "")
        /**
         * The price is drawn in brand color inside the template. An empty price is checked first,
         * because indexOf("") returns 0 and would match.
         */
        val priceTextData = MutableLiveData<CharSequence>(
            run {
                val price = args.price ?: ""
                val template = ResourceUtils.getString(R.string.paywall_discount_price_template, price)
                val startIndex = template.indexOf(price)
                if (startIndex >= 0 && price.isNotEmpty()) {
                    SpannableString(template).apply {
                        setSpan(
                            ForegroundColorSpan(ResourceUtils.getColor(R.color.brand_01)),
                            startIndex,
                            startIndex + price.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    template
                }
            }
        )
        /**
         * A null or empty original price becomes "".
         */
        val originalPriceData = MutableLiveData(product?.originalDisplayPrice?.takeIf { it.isNotEmpty() } ?: "")
        val descriptionData = MutableLiveData(product?.displayPrice?.takeIf { it.isNotEmpty() } ?: "")
        val durationSuffixData = MutableLiveData(
            "/ " + when (packageBean?.durationType) {
                4L -> ResourceUtils.getString(R.string.plan_duration_week)
                1L -> ResourceUtils.getString(R.string.plan_duration_month)
                2L -> ResourceUtils.getString(R.string.plan_duration_season)
                else -> ResourceUtils.getString(R.string.plan_duration_year)
            }
        )
        /**
         * Fetched once per view model. The same LiveData drives the countdown visibility,
         * isSubscribed and the retention dialog.
         */
        val subscriptionCountData = ClaymoreServiceLoader.loadFirst(ConfigService::class.java).getCountdownLiveData()

        /**
         * Ignores modelClass and always builds a DiscountOfferViewModel from args; the cast is
         * unchecked.
         */
        class ViewModelFactory(private val args: Args) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return DiscountOfferViewModel(args) as T
            }
        }
    }

    // ===================== Companion =====================

    companion object {
        /**
         * Ends in ".mp4", so the default always takes the video path in loadBackgroundMedia.
         */
        const val DEFAULT_VIDEO_URL = "asset:///wallet/discount_top_video.mp4"
    }
}
