/*
 * Shows the signed-in user's profile header and runs the avatar change. UserProfileViewModel
 * derives every header field from AccountManager's user and wallet LiveData, plus a works count it
 * loads itself. The binding receives the view model as tab listener and the fragment as tab
 * controller, so layout clicks reach the on…Click methods. refresh runs on each resume, on a stats
 * click and after a successful login. The avatar flow runs in order: pickImage returns a content
 * Uri, cropAvatar copies it into the cache and launches cropImage, and uploadAvatar uploads the
 * crop, stores its file id on the user and refreshes.
 */
package account

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.executor.AppDispatchers
import app.login.UserApi
import app.paging.BaseDialogFragment
import app.ui.userprofile.UserProfileFragmentBinding
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.user.api.LoginParams
import com.pelneren.moss.business.user.impl.R
import com.pelneren.moss.business.user.impl.ui.crop.ImageCropLauncher
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.util.ResourceUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import user.repository.UserRepository
import java.io.File

/**
 * The "Me" page: the signed-in user's avatar, name and id, the number of works and the credits,
 * with the avatar edit (pick, crop, upload). A guest sees the login entry instead.
 */
class AccountFragment : BaseDialogFragment() {

    /** What the profile header shows, from the account's user and wallet and the works count. */
    class UserProfileViewModel : ViewModel() {
        val user: LiveData<UserBean?> = AccountManager.getUserData()
        val name: LiveData<String> = user.map { it?.username.orEmpty() }
        /**
         * Uses the medium avatar url first and falls back to the plain avatar when that url is
         * null or empty. With no user, both give an empty string.
         */
        val avatar: LiveData<String> = user.map { it?.avatarInfo?.avatarMedium?.takeIf { url -> url.isNotEmpty() } ?: it?.avatar.orEmpty() }
        /**
         * With no user or no userId the title is an empty string, not a formatted id.
         */
        val title: LiveData<String> = user.map { u -> u?.userId?.let { ResourceUtils.getString(R.string.user_profile_id, it) }.orEmpty() }
        /**
         * A null user counts as not registered.
         */
        val visible: LiveData<Boolean> = user.map { it?.isRegistered == true }
        /**
         * Starts as null, so count shows 0 until the first successful load.
         */
        private val works = MutableLiveData<Long?>(null)
        val count: LiveData<String> = works.map { (it ?: 0L).toString() }
        val fans: LiveData<String> = MutableLiveData(ResourceUtils.getString(R.string.user_profile_works))
        val follow: LiveData<String> = MediatorLiveData<String>().apply {
            // Re-emits on every wallet change. A null wallet or a null dCoin shows 0 credits.
            addSource(AccountManager.getWalletData()) { value = ResourceUtils.getString(R.string.user_profile_credits, it?.dCoin ?: "0") }
        }

        /** Reloads the user from the server and counts the works. */
        fun refresh() {
            // A guest gets no reload and keeps the last count.
            if (!AccountManager.isLoggedIn()) return
            AccountManager.registerUserChangeCallback()
            viewModelScope.launch {
                val resp = withContext(AppDispatchers.io()) { UserRepository.getVideoCount() }
                // Sums the count of every entry, taking a null count as 0. For example, counts 3,
                // null and 5 give 8. A failed or null response leaves the previous count in place.
                if (resp?.isSuccess == true) works.value = resp.payload?.count?.sumOf { it.count ?: 0L } ?: 0L
            }
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the same instance survives
     * configuration changes while the fragment lives.
     */
    private val profileViewModel: UserProfileViewModel by lazy {
        ViewModelProvider(this)[UserProfileViewModel::class.java]
    }

    override val viewModel: UserProfileViewModel get() = profileViewModel

    override val layoutId: Int get() = R.layout.user_profile_fragment

    /**
     * Registered as a field because registerForActivityResult must run before the fragment is
     * created. A cancelled pick returns null and does nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { cropAvatar(it) } }

    private val cropImage = registerForActivityResult(ImageCropLauncher()) { uri -> uri?.let { uploadAvatar(it) } }

    /**
     * The contract comes from the first UserApi service found. Only a successful result reloads
     * the profile.
     */
    private val login = registerForActivityResult(ClaymoreServiceLoader.loadFirst(UserApi::class.java).getContract<Parcelable>()) {
        if (it.success) viewModel.refresh()
    }

    override fun createBinding(view: View): ViewBinding = UserProfileFragmentBinding.bind(view).also {
        // Gives the layout's LiveData expressions a lifecycle, so they update only while the view
        // exists.
        it.lifecycleOwner = viewLifecycleOwner
        it.setTabListener(viewModel)
        it.setTabController(this)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Returns without observing when the binding is of another type.
        val binding = binding as? UserProfileFragmentBinding ?: return
        // The empty frame covers the page unless the login state is true. A null state counts as
        // logged out.
        AccountManager.getLoginState().observe(viewLifecycleOwner) { loggedIn ->
            binding.emptyFrame.visibility = if (loggedIn == true) View.GONE else View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    /**
     * Returns true when signed in. Otherwise it starts the login flow and returns false, so a
     * caller goes on only with a signed-in user.
     */
    private fun requireLoggedIn(): Boolean {
        if (AccountManager.isLoggedIn()) return true
        login.launch(LoginParams())
        return false
    }

    /** The settings. */
    fun onActionClick() {
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).openSettings(context)
    }

    /** Counts the works and reloads the user again. */
    fun onStatsClick() {
        viewModel.refresh()
    }

    /** Changes the avatar: pick a picture, crop it square and upload it. */
    fun onAvatarClick() {
        // Accepts any image MIME type.
        if (requireLoggedIn()) pickImage.launch("image/*")
    }

    /** Copies the user id. */
    fun onInfoClick() {
        // Copies nothing when no user or no id is loaded.
        val id = viewModel.user.value?.userId ?: return
        ResourceUtils.copyToClipboard(requireContext(), id)
        ResourceUtils.showToast(R.string.user_profile_id_copied)
    }

    /** The login, for a guest. */
    fun onVerifiedIconClick() {
        requireLoggedIn()
    }

    /** The login entry that covers the page while no one is signed in. */
    fun onEmptyFrameClick() {
        requireLoggedIn()
    }

    private fun cropAvatar(source: Uri) {
        // The source and the cropped files both live in the cache's avatar directory and are
        // overwritten each time.
        val dir = File(requireContext().cacheDir, "avatar").apply { mkdirs() }
        val input = File(dir, "source.jpg")
        lifecycleScope.launch {
            // A null stream, a failed copy or an empty file all give false, so cropping starts
            // only when the source bytes are on disk.
            val copied = withContext(AppDispatchers.io()) {
                runCatching {
                    requireContext().contentResolver.openInputStream(source)?.use { inp -> input.outputStream().use { inp.copyTo(it) } }
                }.isSuccess && input.length() > 0
            }
            // The crop reads source.jpg and writes avatar.jpg in the same directory.
            if (copied) cropImage.launch(ImageCropLauncher.CropParams(Uri.fromFile(input), Uri.fromFile(File(dir, "avatar.jpg"))))
        }
    }

    private fun uploadAvatar(cropped: Uri) {
        lifecycleScope.launch {
            val updated = withContext(AppDispatchers.io()) {
                val upload = UserRepository.uploadAvatar(cropped)
                val fileId = upload?.payload?.fileId
                // The profile update runs only after an upload that succeeded and returned a file
                // id. Any failure or null response gives false.
                if (upload?.isSuccess == true && fileId != null) UserRepository.updateUserInfo(avatar = fileId)?.isSuccess == true else false
            }
            // On success the user is reloaded so the new avatar shows. On failure a toast appears.
            if (updated) viewModel.refresh() else ResourceUtils.showToast(R.string.user_profile_avatar_failed)
        }
    }
}
