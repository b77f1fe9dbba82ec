package app.setting

import android.os.Bundle
import android.view.View
import annotations.ClaymoreServiceLoader
import app.common3.openMarketDetails
import app.galdelin.config.AppBuildConfig
import app.paging.BaseFragment
import app.setting.binding.AboutFragmentBinding
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.business.setting.impl.ui.feedback.FeedbackArgs
import com.pelneren.moss.business.setting.impl.ui.feedback.SettingFeedbackActivity
import com.pelneren.moss.common.util.ResourceUtils

/**
 * The about page (layout setting_about_fragment) that SettingAboutActivity hosts: the app's
 * version, its agreements and lists, feedback and rating. It is the binding's presenter.
 */
class SettingAboutFragment : BaseFragment() {
    override val layoutId: Int = R.layout.setting_about_fragment

    override val pageName: String = "about"

    /** The footer line and the copyright under the rows (the copyright is hidden when empty). */
    class AboutItem(val footerText: String, val copyright: String)

    /**
     * A getter without a backing field: every access calls loadFirst again, so each click looks
     * the service up anew.
     */
    private val settingApi: SettingApi get() = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)

    /** The rows of the personal-information and third-party lists, the privacy policy and feedback. */
    val isExtraRowVisible: Boolean = true

    /**
     * The lifecycle owner is the view's, not the fragment's, so LiveData bound in the layout stops
     * updating when the view is destroyed. The version resource is formatted with VERSION_NAME
     * first and VERSION_CODE second.
     */
    override fun createBinding(view: View) = AboutFragmentBinding.bind(view).also {
        it.lifecycleOwner = viewLifecycleOwner
        it.setAboutPresenter(this)
        it.setAboutItem(
            AboutItem(
                footerText = ResourceUtils.getString(R.string.setting_about_version, AppBuildConfig.VERSION_NAME, AppBuildConfig.VERSION_CODE),
                copyright = ResourceUtils.getString(R.string.setting_about_copyright)
            )
        )
    }

    /**
     * The cast leaves appVersionTv untouched if binding is not an AboutFragmentBinding. The text
     * is "v" plus the version name, so a name of 3.2.0 shows as v3.2.0.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        (binding as? AboutFragmentBinding)?.appVersionTv?.text = "v" + AppBuildConfig.VERSION_NAME
    }

    fun onHeaderBackClick() {
        activity?.finish()
    }

    /**
     * context ?: return ends the handler before anything opens when the fragment is detached; the
     * handlers below follow the same rule.
     */
    fun onTermsClick() {
        settingApi.openUserAgreement(context ?: return, ResourceUtils.getString(R.string.about_galdelin_user_agreement))
    }

    /** Rate us: the app's page in the store. */
    fun onLogoClick() {
        openMarketDetails(context, AppBuildConfig.APPLICATION_ID)
    }

    fun onLicenseClick() {
        settingApi.openThirdPartyInfo(context ?: return, ResourceUtils.getString(R.string.setting_about_third_party))
    }

    fun onPrivacyClick() {
        settingApi.openPrivacyPolicy(context ?: return, ResourceUtils.getString(R.string.login_privacy_policy))
    }

    fun onFeedbackClick() {
        SettingFeedbackActivity.start(context ?: return, FeedbackArgs(0))
    }

    fun onRowAboutClick() {
        settingApi.openPersonalInfo(context ?: return, ResourceUtils.getString(R.string.setting_about_personal_info))
    }
}
