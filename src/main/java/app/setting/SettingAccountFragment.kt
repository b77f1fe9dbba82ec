/*
 * Shows the account settings page: the user's name, uid and phone come from a view model that maps
 * the account manager's user data, and the bound layout calls this fragment's public methods for
 * copying, exporting, deleting and editing preferences. Deletion first asks the repository whether
 * the account may be cancelled, then either opens the logoff web page or shows a confirm dialog
 * whose button routes to the subscription page or to the post-delete navigation. Export draws the
 * three values onto a bitmap off the main thread and writes it to the shared image collection.
 * Tracking members are forwarded to an event delegate.
 */
package app.setting

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.viewbinding.ViewBinding
import analytics.Event
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.analytics3.EventDelegate
import app.log2.Logger
import login.LoginResultCode
import app.login.UserApi
import app.network.response.BaseResp2
import app.paging.BaseDialogFragment
import app.paging.BaseViewModel
import app.relink.Navigator
import app.setting.binding.AccountFragmentBinding
import app.ui.context.FragmentModel
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.ui.dialog.CommonConfirmDialogFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.finishHostActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import popup.SettingRepository

class SettingAccountFragment : BaseDialogFragment(), FragmentModel<EventModel> {
    /**
     * Forwards the FragmentModel binding hook to the event delegate, so tracking state is attached
     * through the delegate rather than kept here.
     */
    override fun Fragment.bindFragment() {
        with(delegate) { bindFragment() }
    }

    override val value2: EventModel?
        get() = delegate.value2

    override val extras: Map<String, Any?>
        get() = delegate.extras

    /**
     * Assembles a custom-scheme deep link whose query parameters name the web bundle, its entry
     * page, immersive mode and a slide-in transition; onDeleteClick hands it to the navigator.
     */
    fun buildLogoffUrl(): String {
        return Uri.Builder()
            .scheme("hailuovideo")
            .authority("bizH5")
            .appendQueryParameter("bundleName", "videoApp_android")
            .appendQueryParameter("entryPath", "logoff.html")
            .appendQueryParameter("pageImmersive", "1")
            .appendQueryParameter("activityAnim", "slide_right")
            .build().toString()
    }

    fun getAccountViewModel(): AccountViewModel {
        return viewModel
    }

    /**
     * A null uid returns from copyUid itself, not just from the let block, so nothing is copied
     * and no toast appears.
     */
    fun copyUid() {
        context?.let { ctx ->
            ResourceUtils.copyToClipboard(
                ctx,
                viewModel.uidData.value ?: return
            )
        }
        ResourceUtils.showToast(R.string.copy_to_clipboard)
    }

    /** Event tracking delegate. */
    private val delegate = EventDelegate<EventModel>()

    private val layoutRes: Int = R.layout.setting_account_fragment

    /** Account data view model */
    override val viewModel: AccountViewModel by viewModels()

    /**
     * The cancellation check runs on the IO dispatcher and the result is handled on Main, because
     * both branches open UI and need the fragment's context.
     */
    fun onDeleteClick() {
        Event("delete_account_click").trackFragment(this)
        lifecycleScope.launch(Dispatchers.IO) {
            val resp = SettingRepository.checkAccountCancel()
            withContext(Dispatchers.Main) {
                // A null response or any non-success response goes to the confirm dialog, which
                // receives the response so it can read the status code later.
                if (resp?.isSuccess == true) {
                    ClaymoreServiceLoader.loadFirst(Navigator::class.java).openUrl(requireContext(), buildLogoffUrl())
                } else {
                    showDeleteConfirmDialog(resp)
                }
            }

        }
    }

    /**
     * Copies the phone value; as in copyUid, a null value returns early and skips the toast.
     */
    fun copySecondaryId() {
        context?.let { ctx ->
            ResourceUtils.copyToClipboard(
                ctx,
                viewModel.phoneData.value ?: return
            )
        }
        ResourceUtils.showToast(R.string.copy_to_clipboard)
    }

    /**
     * The confirm callback ignores its argument and posts onDeleteResult to the main thread, since
     * it starts activities and may finish the host.
     */
    fun showDeleteConfirmDialog(resp: BaseResp2<Any>?) {
        Event("cancel_before_delete_popup_view").trackFragment(this)

        CommonConfirmDialogFragment.show(
            fragmentManager = childFragmentManager,
            title = ResourceUtils.getString(R.string.notification_title),
            desc = ResourceUtils.getString(R.string.active_subscription_warning),
            actionButtons = CommonConfirmDialogFragment.createConfirmButtons(
                confirmText = ResourceUtils.getString(R.string.dialog_confirm_button)
            )
        ) { _ ->
            ResourceUtils.runOnMainThread {
                onDeleteResult(resp)
            }
        }
    }

    private fun onDeleteResult(resp: BaseResp2<Any>?) {
        Event("cancel_before_delete_popup_click").trackFragment(this)
        // A null response or status gives false here, so a failed request takes the post-delete
        // path rather than the subscription path.
        val isChargeCancel = resp?.status?.statusCode == LoginResultCode.CHARGE_CAN_NOT_DELETE_UTIL_CANCEL.code
        if (isChargeCancel) {
            // Opens the store's subscription management page with ACTION_VIEW, so the user can
            // cancel the subscription that blocks deletion; this fragment stays open.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions")
            )
            context?.startActivity(intent)
        } else {
            // Any other outcome hands off to the settings API's post-delete navigation and then
            // closes the host activity.
            ClaymoreServiceLoader.loadFirst(SettingApi::class.java).navigateAfterDelete(context)
            finishHostActivity()
        }
    }

    override val pageName: String = PAGE_NAME

    override val layoutId: Int = layoutRes

    /**
     * The three user fields are separate mappings of the same user data source, so each updates
     * when the account manager's user changes and is null when the user is null.
     */
    class AccountViewModel: BaseViewModel() {

        /** User's name */
        val nameData = AccountManager.getUserData().map {extractName(it)}

        /** User's sign an uid */
        val uidData = AccountManager.getUserData().map {extractUid(it)}

        /** User's phone */
        val phoneData = AccountManager.getUserData().map {extractPhone(it)}

        /** Feature enabled status */
        val isFeatureEnabled = ClaymoreServiceLoader.loadFirst(UserApi::class.java).isFeatureEnabled()

        companion object {

            /** Extract user name from [userBean]. */
            fun extractName(userBean: UserBean?): String? {
                return userBean?.username
            }

            /** Extract user email from [userBean]. */
            fun extractEmail(userBean: UserBean?): String? {
                return userBean?.email
            }

            /** Extract user uid from [userBean]. */
            fun extractUid(userBean: UserBean?): String? {
                return userBean?.sign
            }

            /** Extract user phone from [userBean]. */
            fun extractPhone(userBean: UserBean?): String? {
                return userBean?.realUserId
            }
        }
    }

    /**
     * Setting the lifecycle owner lets the layout observe the view model's data, and accountItem
     * gives the layout this fragment as the target of its click handlers.
     */
    override fun createBinding(view: View): ViewBinding {
        return AccountFragmentBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            accountItem = this@SettingAccountFragment
            this@SettingAccountFragment.bindFragment()
        }
    }

    /**
     * Values are read on the main thread before switching to IO; a missing value is drawn as an
     * empty string.
     */
    fun onExportClick() {
        val name = viewModel.nameData.value ?: ""
        val uid = viewModel.uidData.value ?: ""
        val phone = viewModel.phoneData.value ?: ""

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Any exception while drawing or saving is only logged; the user sees no message
                // on failure.
                val bitmap = renderAccountBitmap(name, uid, phone)
                saveBitmapToGallery(bitmap)
                bitmap.recycle()
                withContext(Dispatchers.Main) {
                    ResourceUtils.showToast(R.string.save_success)
                }
            } catch (e: Exception) {
                Logger.logError (tag = TAG) { formatExportError(e) }
            }
        }
    }

    fun navigateBack() {
        finishHostActivity()
    }

    /**
     * Opens onboarding in edit mode with the current gender, -1 when there is no user, and
     * interests joined with the default comma-space separator, then records a click event and a
     * view event carrying the same values.
     */
    fun trackPreferenceEvents() {
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).launchOnboarding(
            context = requireContext(),
            isEdit = true,
            initialGender = AccountManager.getCurrentUser()?.gender ?: -1,
            initInterestId = AccountManager.getCurrentUser()?.interests?.joinToString() ?: "",
            isOldUser = false
        )
        Event("preference_change_click").trackWithoutContext()

        val interestList = AccountManager.getCurrentUser()?.interests?.joinToString() ?: ""
        Event(
            "preference_view",
            mapOf(
                "current_gender" to (AccountManager.getCurrentUser()?.gender ?: -1).toString(),
                "current_interest_list" to interestList
            )
        ).trackWithoutContext()
    }

    private fun formatExportError(e: Exception): String {
        return "Export account info failed, error=${e.message}\n${e.stackTraceToString()}"
    }

    /**
     * Draws a fixed-width card image: a title, then one label and value pair per entry, then a
     * centred footer under the card.
     */
    private fun renderAccountBitmap(name: String, uid: String, phone: String): Bitmap {
        val labelTextColor = android.graphics.Color.parseColor("#888888")
        val valueTextColor = android.graphics.Color.parseColor("#1A1A1A")
        val titleTextColor = android.graphics.Color.parseColor("#1A1A1A")
        val footerTextColor = android.graphics.Color.parseColor("#AAAAAA")
        val backgroundColor = android.graphics.Color.parseColor("#F5F5F7")

        val labelAccountPage = ResourceUtils.getString(R.string.account_page)
        val labelAccount = ResourceUtils.getString(R.string.account)
        val labelUid = ResourceUtils.getString(R.string.Galdelin_UID)

        val width = 900
        val labelTextSize = 28f
        val valueTextSize = 34f
        val titleTextSize = 42f
        val footerTextSize = 24f
        val padding = 60
        val itemHeight = 130f
        val titleHeight = 90f

        val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = titleTextColor
            textSize = titleTextSize
            isFakeBoldText = true
        }
        val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = labelTextColor
            textSize = labelTextSize
        }
        val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = valueTextColor
            textSize = valueTextSize
            isFakeBoldText = true
        }
        val footerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = footerTextColor
            textSize = footerTextSize
        }

        val entries = listOf(
            labelAccountPage to name,
            labelAccount to uid,
            labelUid to phone
        )

        // With three entries this is 90 + 3 × 130 + 48 = 528, the card's inner height.
        val contentHeight = titleHeight + entries.size * itemHeight + 48f
        // Top padding, card, footer text and two more paddings: 60 + 528 + 24 + 60 + 60 = 732
        // pixels tall.
        val totalHeight = (padding + contentHeight + footerTextSize + padding + padding).toInt()

        val bitmap = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        canvas.drawColor(backgroundColor)

        // The card spans from (60, 60) to (840, 588), leaving a 60-pixel margin on every side of
        // it.
        val cardRect = RectF(
            padding.toFloat(),
            padding.toFloat(),
            (width - padding).toFloat(),
            (padding + contentHeight).toFloat()
        )
        val cardPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = android.graphics.Color.WHITE
        }
        canvas.drawRoundRect(cardRect, 32f, 32f, cardPaint)

        // Title baseline sits 90 below the card top, at y = 150.
        val titleY = padding + titleHeight
        canvas.drawText("Galdelin AI - Account Info", padding + 48f, titleY, titlePaint)

        // Rows start at y = 198; each row advances 28 + 20 + 34 + 48 = 130, exactly itemHeight, so
        // after three rows y reaches 588, the card's bottom edge.
        var y = titleY + 48f
        for ((label, value) in entries) {
            canvas.drawText(label, padding + 48f, y + labelTextSize, labelPaint)
            y += labelTextSize + 20f
            canvas.drawText(value, padding + 48f, y + valueTextSize, valuePaint)
            y += valueTextSize + 48f
        }

        // Footer baseline is 50 + 24 below the card, at y = 662, leaving 70 pixels beneath it in
        // the 732-pixel image.
        val footerY = padding + contentHeight + 50f + footerTextSize
        val footerText = "Exported from Galdelin AI"
        val footerWidth = footerPaint.measureText(footerText)
        // Centring uses the measured text width, so the footer stays centred for any text length.
        canvas.drawText(footerText, (width - footerWidth) / 2f, footerY, footerPaint)

        return bitmap
    }

    /**
     * Inserts a new image row into the shared external image collection and streams the bitmap
     * into it as PNG; the quality argument has no effect on lossless PNG.
     */
    private fun saveBitmapToGallery(bitmap: Bitmap) {
        val contentResolver = requireContext().contentResolver
        // The millisecond timestamp gives each export its own display name.
        val fileName = "galdelin_account_${System.currentTimeMillis()}.png"

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            // On Android 10 and later the image goes into a subfolder of Pictures and is marked
            // pending, which keeps it hidden from other apps until the bytes are written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/DorteTo"
                )
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }

        // If the insert fails the method returns without writing; the caller still shows its
        // success toast.
        val uri = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        ) ?: return

        contentResolver.openOutputStream(uri)?.use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        }

        // Clearing the pending flag after the stream is closed publishes the finished image;
        // before Android 10 no flag was set, so no update is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            contentResolver.update(uri, contentValues, null, null)
        }
    }

    companion object {
        /** Logging tag */
        const val TAG: String = "SettingAccountFragment"

        /** Page name */
        private const val PAGE_NAME = "account_and_security_page"
    }
}
