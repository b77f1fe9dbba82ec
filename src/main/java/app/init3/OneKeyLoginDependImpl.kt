/*
 * Customizes the one-key phone-number login page driven by UMVerifyHelper and routes its clicks
 * back to the caller. setHelper installs a builder-made UI config and a click listener.
 * requestToken then reshapes the view tree in the activity's content view: it inserts a backdrop,
 * a close button, a slogan, a logo, an auth_wechat_login row and a phone-login icon, and restyles
 * the helper's own number, login, checkbox and protocol views. Those views are stacked by
 * RelativeLayout ABOVE rules chained through ids, so the ids assigned here are what the rules rely
 * on. showPrivacyDialogAsync is the shared gate: with the privacy box unchecked it asks first,
 * syncs the checkbox with the answer and continues only on agreement.
 */
package app.init3

import android.app.Activity
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.setPadding

import annotations.ClaymoreServiceLoader
import annotations.ComponentBinding

import app.common3.ActivityTracker
import app.common3.dpToPxRoundedInt
import app.common3.getContentView
import ui.dialog.legacy.ActiveDialog
import app.log2.Logger
import app.onekey.OneKeyDepend

import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.view.UMAuthUIConfig
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.uikit.setFontWeight
import com.pelneren.moss.common.util.findChildOfType
import com.pelneren.moss.common.util.getColorCompat
import com.pelneren.moss.common.util.ResourceUtils.getDrawableRes
import com.pelneren.moss.common.util.ResourceUtils.getStatusBarHeight
import com.pelneren.moss.common.util.ResourceUtils.getStringRes
import com.pelneren.moss.common.util.hasVisibleNavigationBar
import com.pelneren.moss.common.util.isNightMode
import com.pelneren.moss.common.util.runSafely
import com.pelneren.moss.common.util.setGoneIfNotNull
import com.pelneren.moss.common.util.setMarginBottom
import com.pelneren.moss.common.util.setMarginEnd
import com.pelneren.moss.common.util.setMarginLeft
import com.pelneren.moss.common.util.setMarginStart
import com.pelneren.moss.common.util.setMarginTop
import com.pelneren.moss.common.util.setPaddingDp
import com.pelneren.moss.common.util.setSize
import com.pelneren.moss.scaffold.mainland.R

import org.json.JSONObject

/**
 * LoginServiceRegistrar builds its own instance directly, separately from this binding.
 */
@ComponentBinding(OneKeyDepend::class)
class OneKeyLoginDependImpl : OneKeyDepend {
    /**
     * Read once at construction from the companion value; getVendorName hands it back unchanged.
     */
    private val secretKey = encryptedSecretA

    override fun prepare(activity: Activity) {
        // Assignment replaces every system UI flag on this decor view with LAYOUT_STABLE alone,
        // clearing any flags set on it earlier.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    override fun setHelper(helper: UMVerifyHelper) {

        // Each span pairs a title wrapped in 《》, matching the vendor prefix and suffix set below,
        // with a URL read from the app setting when setHelper runs; a later URL change is not seen
        // until setHelper runs again.
        val userSpan =
            Pair(
                "《${getStringRes(R.string.about_galdelin_user_agreement)}》",
                ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().getUserAgreementURL()
            )
        val privacySpan =
            Pair(
                "《${getStringRes(R.string.login_privacy_policy)}》",
                ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().getPrivacyPolicyUrl()
            )

        // setLightColor gets the inverse of night mode: true in day mode, false at night; status
        // bar color 0 is fully transparent, drawn under via LAYOUT_FULLSCREEN.
        val uiConfig: UMAuthUIConfig = UMAuthUIConfig.Builder()
            .setNavHidden(true)
            .setSloganHidden(false)
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setPrivacyTextSizeDp(11)
            .setBottomNavColor(getColorCompat(R.color.bg_08))
            .setLightColor(!isNightMode())
            .setStatusBarColor(0)
            .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            .setProtocolGravity(Gravity.START)
            .setAppPrivacyColor(
                getColorCompat(R.color.text_01),
                getColorCompat(R.color.text_00)
            )
            .setAppPrivacyOne(userSpan.first, userSpan.second)
            .setAppPrivacyTwo(privacySpan.first, privacySpan.second)
            .setUncheckedImgDrawable(
                getDrawableRes(R.drawable.user_login_check_ic_1)?.mutate()?.apply {
                    // mutate() gives this drawable its own state before its bounds are set to a
                    // 12dp square; a null resource lookup passes null to the builder.
                    setBounds(0, 0, 12.dpToPxRoundedInt(), 12.dpToPxRoundedInt())
                }
            )
            .setCheckedImgDrawable(
                getDrawableRes(R.drawable.user_login_checked_ic_1)?.mutate()?.apply {
                    setBounds(0, 0, 12.dpToPxRoundedInt(), 12.dpToPxRoundedInt())
                }
            )
            .setWebViewStatusBarColor(Color.BLACK)
            .setWebNavColor(Color.BLACK)
            .setWebNavTextColor(Color.WHITE)
            .setLogBtnToastHidden(true)
            .setAuthPageActIn("common_bottom_in", "common_none")
            .setAuthPageActOut("common_none", "common_bottom_out")
            .create()

        helper.setAuthUIConfig(uiConfig)

        helper.setUIClickListener { code, context, jsonString ->
            Logger.logInfo(logTag) { "context:${context}" + " code:${code}" + " $jsonString" }
            // Events are dropped when no top activity is tracked, since both the dialog and the
            // login-button lookup need one.
            val activity = ActivityTracker.getTopActivity() ?: return@setUIClickListener
            // Only successCode is acted on; any other code is just logged above.
            when (code) {
                successCode -> { // check框点击, 用户选中, 或者取消选中
                    runSafely {
                        val data = JSONObject(jsonString)
                        // optBoolean yields false when isChecked is missing, so an absent key also
                        // opens the dialog.
                        val isChecked = data.optBoolean("isChecked")
                        if (!isChecked) {
                            // 未勾选时弹出隐私协议确认弹窗, 同意后触发一键登录
                            showPrivacyDialogAsync(activity, isChecked) {
                                // On agreement the dialog listener has already set the checkbox to
                                // true, so clicking the helper's own login button runs the normal
                                // one-key flow with consent recorded.
                                activity.getContentView()?.findViewById<View>(R.id.authsdk_login_view)
                                    ?.performClick()
                            }
                        }
                    }
                }
            }

        }
    }

    override fun getVendorName(): String {
        // Returns the companion string encryptedSecretA exactly as stored.
        return secretKey
    }

    override fun requestToken(
        activity: Activity,
        helper: UMVerifyHelper,
        extraListener: OneKeyDepend.LoginChoiceListener
    ) {
        // A null or non-ViewGroup content view makes this cast throw.
        val contentView = activity.getContentView() as ViewGroup

        // Force dark exists only from API 29; turning it off keeps the system from auto-darkening
        // the colors chosen below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentView.isForceDarkAllowed = false
        }
        // Writes the app's own night-mode choice into the activity configuration so resources
        // resolved afterwards follow isNightMode() instead of the system setting.
        val nightModeFlags = if (isNightMode()) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        activity.resources.configuration.uiMode = nightModeFlags
        activity.resources.updateConfiguration(activity.resources.configuration, activity.resources.displayMetrics)

        // Full-screen backdrop layer that holds the close button.
        val userLoginBackView = FrameLayout(activity)

        userLoginBackView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        userLoginBackView.background = getDrawableRes(R.drawable.user_login_bg)


        val closeButtonHW = 44.dpToPxRoundedInt()
        val closeButton = ImageView(activity).apply {
            layoutParams = FrameLayout.LayoutParams(closeButtonHW, closeButtonHW)
            setImageDrawable(getDrawableRes(R.drawable.common_close_ic))
            imageTintList = ColorStateList.valueOf(getColorCompat(R.color.text_00))
            setPadding(10.dpToPxRoundedInt())
            setMarginStart(6.dpToPxRoundedInt())
            // A top margin equal to the status bar height keeps the button clear of the status
            // bar, since the page lays out fullscreen.
            setMarginTop(getStatusBarHeight(activity))
            setOnClickListener {
                helper.quitLoginPage()
            }
        }
        userLoginBackView.addView(closeButton)

        // Index 0 places the backdrop behind every view already in the content view.
        contentView.addView(userLoginBackView, 0)

        // Clearing the first RelativeLayout's background lets user_login_bg show through it.
        contentView.findChildOfType(RelativeLayout::class)?.apply {
            setBackgroundColor(getColorCompat(R.color.transparent))
        }

        // Both lookups return early when the expected nesting is absent; the backdrop and close
        // button stay, but nothing below is applied because everything goes into the inner layout
        // rl.
        val parentRelativeLayout = contentView.findChildOfType(RelativeLayout::class) ?: return
        val rl = parentRelativeLayout.findChildOfType(RelativeLayout::class) ?: return

        // The stack built from the bottom up: phone-login icon at ALIGN_PARENT_BOTTOM, protocol
        // view above it, auth_wechat_login row above that, login button, carrier text, number,
        // then this slogan above the number.
        val sloganView = TextView(activity).apply{
            val loginTipTvParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.ABOVE, R.id.authsdk_number_view)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            layoutParams = loginTipTvParams

            textSize = 15f
            setTextColor(getColorCompat(R.color.text_00))
            setMarginBottom(4.dpToPxRoundedInt())
            setText(R.string.new_user_tips)
            id = R.id.auth_slogan
            rl.addView(this)
        }

        //logo背景
        val userNumberContainer = LinearLayout(activity).apply {
            val numberContainerParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            gravity = Gravity.CENTER
            orientation = LinearLayout.VERTICAL
            layoutParams = numberContainerParams
            // Top margin is the 44dp close button, the status bar and a 110dp gap; e.g. at 3x
            // density with a 72px status bar: 132 + 72 + 330 = 534px.
            setMarginTop(44.dpToPxRoundedInt() + getStatusBarHeight(activity) + 110.dpToPxRoundedInt())

            val logoIv = ImageView(activity).apply {
                val sideLength = 60.dpToPxRoundedInt()
                layoutParams = LinearLayout.LayoutParams(sideLength, sideLength)
                setImageResource(R.drawable.common_galdelin_ic)
                scaleType = ImageView.ScaleType.FIT_XY
            }

            addView(logoIv)
            rl.addView(this)
        }

        // 运营商名称, 电信/移动/联通
        val phoneNumberTv = rl.children.find { it is TextView && it.id == -1 }

        phoneNumberTv?.apply {
            // This id is what the number view's ABOVE rule targets.
            id = R.id.auth_carrier

            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ABOVE, R.id.authsdk_login_view)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }

            layoutParams = params

            val carrierTv = this as TextView
            carrierTv.textSize = 13f
            carrierTv.setTextColor(getColorCompat(R.color.text_02))
        }

        // Searched from contentView rather than rl, so it is found wherever it sits in the tree.
        val phoneText = contentView.findViewById<View>(R.id.authsdk_number_view)
        // 中间的手机号
        phoneText?.apply {
            val phoneNumberTvParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ABOVE, R.id.auth_carrier)
                addRule(RelativeLayout.CENTER_HORIZONTAL) // 居中
            }
            layoutParams = phoneNumberTvParams
            setMarginBottom(4.dpToPxRoundedInt())

            findChildOfType(TextView::class)?.apply {
                typeface = Typeface.DEFAULT_BOLD // 粗体
                val numberTvText = text
                // Spaces are added around the mask only once: "ab****cd" becomes "ab **** cd", and
                // text already containing " **** " is left alone so repeated calls don't widen it.
                if (!numberTvText.contains(" **** ")) {
                    text = this.text.toString().replace("****", " **** ")
                }
                textSize = 28f
                setTextColor(getColorCompat(R.color.text_00))
            }
        }

        // Full-width 44dp row anchored above the protocol view; the login button is anchored above
        // this row.
        val wechatBtn = LinearLayout(contentView.context).apply {
            orientation = LinearLayout.HORIZONTAL

            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 44.dpToPxRoundedInt()
            ).apply {
                addRule(RelativeLayout.ABOVE, R.id.authsdk_protocol_view)
            }

            setPaddingDp(
                28.dpToPxRoundedInt(),
                0.dpToPxRoundedInt(),
                28.dpToPxRoundedInt(),
                12.dpToPxRoundedInt()
            )
            background = getDrawableRes(R.drawable.common_solid_bg00_radius_12_bg)
            gravity = Gravity.CENTER
            id = R.id.auth_wechat_login


            val wechatTextView = TextView(activity).apply {

                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }

                textSize = 15f
                setTextColor(getColorCompat(R.color.col_text00))
                text = getStringRes(R.string.login_wechat)
                setFontWeight(500)
                gravity = Gravity.CENTER
            }

            val wxImageView = ImageView(activity).apply {
                layoutParams = LinearLayout.LayoutParams(
                    18.dpToPxRoundedInt(), 15.dpToPxRoundedInt()
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }

                setMarginEnd(3.dpToPxRoundedInt())
                setImageResource(R.drawable.ic_launcher_background)
                scaleType = ImageView.ScaleType.CENTER
            }

            // The icon is added before the text, so it sits to the left of it.
            addView(wxImageView)
            addView(wechatTextView)

            // Reads the checkbox from the current top activity, treating a missing one as
            // unchecked, so extraListener.onSuccess runs only after the dialog grants consent or
            // the box is already checked.
            setOnClickListener {
                val topActivity = ActivityTracker.getTopActivity() ?: return@setOnClickListener
                val checkBox = topActivity.getContentView()?.findChildOfType(
                    CheckBox::class
                )
                val isChecked = checkBox?.isChecked ?: false
                showPrivacyDialogAsync(topActivity, isChecked) {
                    extraListener.onSuccess()
                }
            }

            setGoneIfNotNull()
            rl.addView(this)
        }

        // 一键登录
        contentView.findViewById<RelativeLayout>(R.id.authsdk_login_view)?.apply {
            background = getDrawableRes(R.drawable.common_gradient_radius_12_bg)
            val loginBtnParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 44.dpToPxRoundedInt()
            ).apply {
                addRule(RelativeLayout.ABOVE, R.id.auth_wechat_login)
            }
            layoutParams = loginBtnParams

            setPaddingDp(
                28.dpToPxRoundedInt(),
                48.dpToPxRoundedInt(),
                28.dpToPxRoundedInt(),
                12.dpToPxRoundedInt()
            )

            // Only the first TextView inside the button is restyled and relabelled.
            val oneLoginTv = findChildOfType(TextView::class)
            oneLoginTv?.apply {
                typeface = Typeface.DEFAULT_BOLD // 粗体
                textSize = 15f
                setText(R.string.login_one_click)
                setTextColor(getColorCompat(R.color.text_05))
            }

            // The icon is anchored to rl's bottom; its 65dp top margin counts when the protocol
            // view anchors ABOVE it, opening a gap between the two.
            val switchPhoneLoginIv = ImageView(activity).apply {
                id = R.id.auth_switch_phone_login
                background = getDrawableRes(R.drawable.user_phone_login_ic_bg)
                setImageDrawable(getDrawableRes(R.drawable.user_phone_ic))
                setPadding(
                    10.dpToPxRoundedInt(),
                    10.dpToPxRoundedInt(),
                    10.dpToPxRoundedInt(),
                    10.dpToPxRoundedInt()
                )

                scaleType = ImageView.ScaleType.CENTER
                layoutParams = RelativeLayout.LayoutParams(44.dpToPxRoundedInt(), 44.dpToPxRoundedInt()).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
                // Bottom margin is 12dp when a navigation bar is visible and 24dp when none is.
                if (activity.hasVisibleNavigationBar()) {
                    setMarginBottom(12.dpToPxRoundedInt())
                } else {
                    setMarginBottom(24.dpToPxRoundedInt())
                }
                setMarginTop(65.dpToPxRoundedInt())
                // Unlike the auth_wechat_login row, this skips the privacy dialog and passes the
                // raw checkbox state to extraListener.onResult, using the activity passed to
                // requestToken rather than the tracked top activity.
                setOnClickListener {
                    val checkBox = activity.getContentView()?.findChildOfType(CheckBox::class)
                    val isChecked = checkBox?.isChecked ?: false
                    extraListener.onResult(isChecked)
                }
            }
            // Added to rl, not to the login button it was built inside, so its RelativeLayout
            // rules are resolved against rl.
            rl.addView(switchPhoneLoginIv)
        }

        // 手机一键登录和本机号码下面的"其他登录方式"
        contentView.findViewById<TextView>(R.id.authsdk_switch_view)?.apply {
            // Hides the helper's own switch view, leaving the phone-login icon as the way to
            // switch.
            visibility = View.GONE
        }

        contentView.findViewById<FrameLayout>(R.id.authsdk_checkbox_view)?.apply {
            // The container gets a 40dp square touch area, while the checkbox inside shrinks to
            // 16dp.
            setSize(40.dpToPxRoundedInt(), 40.dpToPxRoundedInt())
            setPadding(
                0.dpToPxRoundedInt(), 0.dpToPxRoundedInt(),
                0.dpToPxRoundedInt(), 0.dpToPxRoundedInt()
            )
            setMarginLeft(4.dpToPxRoundedInt())
            val checkView = getChildAt(0)
            // Resized only when the first child is a CheckBox.
            if (checkView is CheckBox) {
                checkView.setSize(16.dpToPxRoundedInt(), 16.dpToPxRoundedInt())
            }
        }

        // 底下的这责任协议
        contentView.findViewById<View>(R.id.authsdk_protocol_view)?.apply {
            // 调整 LayoutParams
            val rlParams = RelativeLayout.LayoutParams(layoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                addRule(RelativeLayout.ABOVE, R.id.auth_switch_phone_login)
            }
            layoutParams = rlParams

            // w is 28dp minus 24dp in pixels, e.g. 84 − 72 = 12 at 3x density, and goes first; h,
            // 28dp, goes third.
            val w = 28.dpToPxRoundedInt() - 24.dpToPxRoundedInt()
            val h = 28.dpToPxRoundedInt()
            setPaddingDp(w, 0, h, 0)

            val checkBox = findChildOfType(CheckBox::class)
            if (checkBox != null) {
                val checkBoxParent = checkBox.parent
                val container = if (checkBoxParent is ViewGroup) checkBoxParent else null
                // The 2dp top padding on the checkbox's parent nudges the box down toward the
                // protocol text.
                container?.setPadding(0, 2.dpToPxRoundedInt(), 0, 0)
                // The existing params are mutated in place, so requestLayout is needed for the
                // 12dp size to apply.
                checkBox.layoutParams.apply {
                    width = 12.dpToPxRoundedInt()
                    height = 12.dpToPxRoundedInt()
                }

                this.requestLayout()
            }

        }
    }


    /**
     * With agreed true the continuation runs at once; otherwise a dialog that cannot be dismissed
     * by tapping outside asks for consent, and onAgreed runs later only if the user accepts.
     */
    fun showPrivacyDialogAsync(activity: Activity, agreed: Boolean, onAgreed: () -> Unit) {
        runSafely {
            if (!agreed) {
                // The description is the protocol view's first TextView text, or null when either
                // view is missing.
                val text = activity.getContentView()?.findViewById<View>(R.id.authsdk_protocol_view)
                    ?.findChildOfType(TextView::class)?.text

                ActiveDialog(activity)
                    .setOkText(getStringRes(R.string.login_agree_and_login))
                    .setCancelText(getStringRes(R.string.login_disagree))
                    .setTitleText(getStringRes(R.string.user_login_privacy_dialog_title))
                    .setDescTextColor(getColorCompat(R.color.text_01))
                    .setDescTextSize(13)
                    .setDismissable(false)
                    .setDescription(text)
                    .setButtonClickListener { dialog, result ->
                        activity.getContentView()?.findChildOfType(CheckBox::class)?.isChecked = result
                        dialog.dismiss()
                        if (result) onAgreed()
                    }
                    .show()
            } else {
                onAgreed()
            }
        }
    }

    companion object {
        /**
         * Compared against the code string passed to the UI click listener.
         */
        const val successCode = "700002"
        val logTag = "OneKeyLoginDependImpl"
        /**
         * Supplies secretKey, which getVendorName returns.
         */
        val encryptedSecretA = "36h/9AXVx22hymwtg8kBo4AW1ZbCSHOK4wGrN/MtG8uqc1lvEvJY9ulMdYPGdeShHSveQ0CybuFnnokRsvKllmB/tS60QTj6a0jAhCbtHvK7noQhXJl5yG/0CMEPeBMg2zVqA9D2iXPO2M1mZGRm3kfaLUCi2YFdHZfeFV/SO7+fo/wzHX6a/DdUKPhIF9Lfw2P2aOrvZL6fxmpYe4Gg8gVya12md/hUgGWu4hQbTl4/1hEwuYLWJNBcyiPdweDXa2dhqKNgWumKcKWgRnP8HBotNtbD4Fqf1om9hBsAeZT/taDEjTk92s=="
        val encryptedSecretB = "TLLPtnrzfmFAdj9vzMzOi1SpoOQ9Aacr9ELH+SnV2l8kBQIqv1tD2ibsFaqZ9nzFFbR18NuM1VhFK3yNAOMxElhBoKZSL02zrNXXU/yA+dpvFoev3JPZ/Q9Dcrgd9h5xOu2FH/+YOEaNHFWFLNHNr+3OXG3TIauUTGk5vysuaoqHjAUzLTKsVN0AprkP3W8qHb64h07uW0M3gu742j8Fpb4wrxUVuv8Pf/+rN8zfayulnhm4IyVAFxCsbwHSrdFFnBvRGcV7IIILRuWoxc+Oivd5gHJAKVQje/A0F0lcV81Cqk8SQQklqI=="
    }
}
