/*
 * Shows a feature's introduction page from the Parcelable Args kept in the fragment's arguments,
 * and closes on any of its clicks. Every way of closing first runs the listener set through
 * setOnDismiss. Then, only when the host activity is a FeatureIntroActivity, it finishes that
 * activity.
 */
package com.pelneren.moss.business.setting.impl.ui.intro

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import app.paging.BaseFragment
import com.pelneren.moss.business.setting.impl.R
import kotlinx.parcelize.Parcelize

/**
 * A feature's introduction (layout setting_feature_intro_dialog): its media, title and button.
 * Skipping or going on closes it; [setOnDismiss] hears that, and inside FeatureIntroActivity the
 * screen finishes.
 */
class FeatureIntroFragment : BaseFragment() {

    @Parcelize
    data class Args(
        val title: String = "",
        val subtitle: String = "",
        val mediaUrl: String = "",
        val buttonText: String = "",
        val mediaType: Int = -1,
        val mediaWidth: Int = 0,
        val mediaHeight: Int = 0,
        val position: Int = 0,
        val coverUrl: String = "",
        val entrance: String = "",
    ) : Parcelable

    override val layoutId: Int = R.layout.setting_feature_intro_dialog

    /**
     * Read again from the arguments on every access. Without arguments it falls back to an Args
     * whose strings are empty and whose mediaType is -1.
     */
    val args: Args
        get() = arguments?.getParcelable(ARGS_KEY) ?: Args()

    private var onDismiss: (() -> Unit)? = null

    fun setOnDismiss(onDismiss: (() -> Unit)?) {
        this.onDismiss = onDismiss
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // A tap anywhere on the root view counts as the next button.
        view.setOnClickListener { onNextClick() }
    }

    fun onIconClick() = close()

    fun onSkipClick() = close()

    fun onNextClick() = close()

    /**
     * Each call runs the listener again, so two clicks call onDismiss twice.
     */
    private fun close() {
        onDismiss?.invoke()
        (activity as? FeatureIntroActivity)?.finish()
    }

    companion object {
        private const val ARGS_KEY = "feature_intro_args"

        fun newInstance(args: Args): FeatureIntroFragment =
            FeatureIntroFragment().apply { arguments = bundleOf(ARGS_KEY to args) }

        /**
         * Same as newInstance.
         */
        fun create(args: Args): FeatureIntroFragment = newInstance(args)
    }
}
