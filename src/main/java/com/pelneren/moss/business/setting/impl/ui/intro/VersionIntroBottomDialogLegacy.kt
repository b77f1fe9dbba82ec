/*
 * Shows a version introduction as a bottom sheet. It records the popup as shown, hands the intro
 * bean to VersionIntroViewModel, plays the view model's media through GarnoVexDelegate into a
 * player view built on the sheet's surface and cover image, and styles the action button from the
 * version's button style. The layout binding receives both the view model and the dialog, so
 * layout click handlers reach onActionButtonClick and onCloseClick. Each of those dismisses the
 * sheet and calls SettingApi.showIntroDialog. show wraps Args under ARGS_KEY and hands the
 * fragment to PopupManager.
 */
package com.pelneren.moss.business.setting.impl.ui.intro

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import annotations.ClaymoreServiceLoader
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.api.bean.PopupConfigBean
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.common.bean.setting.VersionIntroBean
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.uikit.widget.ButtonStyles
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.setDebouncedClickListener as setClickListener
import com.pelneren.moss.garnovex.widget.GarnoVexDelegate
import com.pelneren.moss.garnovex.widget.PlayerView
import kotlinx.coroutines.Dispatchers
import app.setting.binding.SettingVersionIntroDialogBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.log2.Logger
import app.common3.ActivityObserver
import app.popup.PopupManager
import app.ui.context.findEventHostForFragment
import player.AudioPlayer
import android.view.SurfaceView
import android.widget.ImageView
import app.video.model.PlayerViewModel
import popup.SettingRepository
import app.relink.Navigator
import app.video.model.PlaybackOptions
import app.video.model.PlayerConfig

class VersionIntroBottomDialogLegacy : BaseBottomSheetDialogFragment() {
    @Parcelize
    data class Args(
        val introBean: VersionIntroBean = VersionIntroBean(),
        val validPopupConfig: PopupConfigBean? = null,
    ) : Parcelable
    /**
     * If the bundle has no entry under ARGS_KEY, this falls back to a default Args with an empty
     * bean and no popup config; requireArguments still throws when no arguments bundle was set at
     * all.
     */
    val args: Args by lazy {
        requireArguments().getParcelable(ARGS_KEY) ?: Args()
    }
    override val layoutRes: Int = R.layout.setting_version_intro_dialog
    override val draggable: Boolean = false
    /**
     * Lazy because viewLifecycleOwner is only available once the view exists; touching this before
     * then throws.
     */
    val playerDelegate by lazy { GarnoVexDelegate(viewLifecycleOwner) }
    /**
     * Built on first use, when the first playable media arrives and the binding is already set.
     */
    private val playerView: PlayerView by lazy {
        try {
            DialogPlayerView(binding?.videoSurface, binding?.coverImage)
        } catch (e: Exception) {
            // The dialog cannot host the player, so close it and use a detached view
            dismissSafely()
            DialogPlayerView(null, null)
        }
    }
    /**
     * Only FeatureIntroAdapter.IntroItem is registered, so items of any other type cannot be bound
     * by this adapter.
     */
    val adapter = MultiTypeAdapter().apply {
        register(FeatureIntroAdapter.IntroItem::class.java, FeatureIntroAdapter())
    }
    override val binding: SettingVersionIntroDialogBinding?
        get() = super.binding as? SettingVersionIntroDialogBinding
    val viewModel: VersionIntroViewModel by viewModels()

    /**
     * The intro and legacyDialog variables let layout expressions read the view model and call the
     * click methods; lifecycleOwner lets LiveData-backed bindings refresh.
     */
    override fun initBinding(view: View) = SettingVersionIntroDialogBinding.bind(view).apply {
        this.intro = viewModel
        this.legacyDialog = this@VersionIntroBottomDialogLegacy
        this.lifecycleOwner = this@VersionIntroBottomDialogLegacy
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        Logger.logInfo("VersionIntroBottomDialog") { "args: ${args.validPopupConfig?.popupType}" }
        // Only a passed popup config is recorded, by its type and id, when the view is set up.
        args.validPopupConfig?.let {
            SettingRepository.addShowedEntry(popupType = it.popupType, popupId = it.id)
        }
        viewModel.updateVersion(args.introBean)
        // Media with an empty videoUrl is skipped and starts no playback; page name and source
        // page both fall back to an empty string without an event host.
        viewModel.media.observe(viewLifecycleOwner) { media ->
            if (media.info.videoUrl.isEmpty()) return@observe
            val playOptions = PlaybackOptions(autoPlay = true, showControls = true, source = AudioPlayer.ScaleType.CENTER)
            val config = PlayerConfig(showControls = true, pageName = findEventHostForFragment()?.title ?: "", sourcePage = findEventHostForFragment()?.title ?: "")
            playerDelegate.playVideo(media, playerView, playOptions, config)
        }
        // The logo's selected flag tracks play state: unselected calls play() and becomes
        // selected, selected calls pause() and clears it. A null view counts as unselected.
        binding?.logoImage?.let { view ->
            view.setClickListener { clicked ->
                val selected = clicked?.isSelected ?: false
                if (selected) {
                    playerDelegate.player?.pause()
                } else {
                    playerDelegate.player?.play()
                }
                clicked?.isSelected = !selected
            }
        }
        binding?.actionButton?.let {
            // The parsed type is kept only when its name equals the raw style string ignoring
            // case; a null version or style, or a mismatch, gives NEUTRAL. The style is read once
            // here, so later version updates do not restyle the button.
            it.applyButtonType(viewModel.version.value?.buttonStyle
                ?.let { value -> ButtonStyles.parseType(value).takeIf { tone -> tone.name.equals(value, ignoreCase = true) } }
                ?: ButtonStyles.NEUTRAL)
        }
        observeVisible()
    }

    private fun observeVisible() {
        // Only a true value dismisses the sheet; false is ignored.
        viewModel.visible2.observe(viewLifecycleOwner) {
            if (it) {
                dismiss()
            }
        }
    }

    fun onActionButtonClick() {
        // The callback returns true after launching; the launched coroutine does nothing unless
        // the observed activity is a FragmentActivity.
        ActivityObserver.observeActivity { activity ->
            CoroutineScope(Dispatchers.Main).launch {
                if (activity !is FragmentActivity) return@launch
                ClaymoreServiceLoader.loadFirst(SettingApi::class.java).showIntroDialog(activity.supportFragmentManager)
            }
            true
        }
        // Navigates with the view model's display subtitle, then dismisses the sheet.
        ClaymoreServiceLoader.loadFirst(Navigator::class.java).open(requireContext(), viewModel.getDisplaySubtitle())
        dismissSafely()
    }

    fun onCloseClick() {
        // Dismisses first; without a parent fragment it returns, otherwise showIntroDialog runs on
        // parentFragmentManager only while that parent is active.
        CoroutineScope(Dispatchers.Main).launch {
            dismissSafely()
            if (isFragmentActive(parentFragment ?: return@launch)) {
                ClaymoreServiceLoader.loadFirst(SettingApi::class.java).showIntroDialog(parentFragmentManager)
            }
        }
    }

    companion object {
        const val TAG = "VersionIntroBottomDialogLegacy"
        const val ARGS_KEY = "args_key"
        /**
         * PopupManager, not this method, decides when the sheet is displayed.
         */
        fun show(fragmentManager: FragmentManager, introBean: VersionIntroBean, bean: PopupConfigBean?) {
            PopupManager.show(
                fragmentManager = fragmentManager,
                fragment = VersionIntroBottomDialogLegacy().apply {
                    arguments = bundleOf(
                        ARGS_KEY to Args(introBean, bean)
                    )
                },
            )
        }
    }
}

/** The sheet's player surface: its video surface and cover image (none while the sheet closes). */
private class DialogPlayerView(override val surfaceView: SurfaceView?, override val coverView: ImageView?) : PlayerView {
    override val listeners: MutableList<PlayerView.PlayerViewListener> = mutableListOf()

    /**
     * bind, reset and setStateCallback are empty, so the model, config and callback passed to them
     * are ignored; the view exposes only its surface, cover and listener list.
     */
    override fun bind(model: PlayerViewModel, viewConfig: PlayerConfig) {}

    override fun reset() {}

    override fun setStateCallback(callback: PlayerView.StateCallback) {}
}
