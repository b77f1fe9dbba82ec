/*
 * Binds the settings layout to a SettingViewModel built with this fragment as host, giving it the
 * view lifecycle and the model's settingItem. initViews then adds one inflated row to the bottom
 * row for each social media entry in the app setting.
 */
package com.pelneren.moss.business.setting.impl.ui

import android.os.Bundle
import android.view.View
import annotations.ClaymoreServiceLoader
import app.paging.BaseFragment
import app.relink.Navigator
import app.setting.binding.SettingFragmentBinding
import app.setting.binding.SettingSocialMediaLayoutBinding
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.impl.R

/**
 * The settings list that SettingActivity hosts (layout setting_fragment): its rows click through
 * [SettingViewModel]; the configured social media accounts are listed at the bottom.
 */
class SettingFragment : BaseFragment() {
    override val layoutId: Int = R.layout.setting_fragment

    override val pageName: String = "setting"

    /**
     * Lazy, so the model, and the service reads in its constructor, are created only when the
     * binding first needs it.
     */
    private val settingViewModel by lazy { SettingViewModel(this) }

    override fun createBinding(view: View) = SettingFragmentBinding.bind(view).also {
        it.lifecycleOwner = viewLifecycleOwner
        it.viewModel = settingViewModel
        it.settingItem = settingViewModel.settingItem
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Without this page's binding there is nowhere to add the rows.
        val binding = binding as? SettingFragmentBinding ?: return
        val socialMedia = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().socialMediaConfig
        for (item in socialMedia) {
            // attachToParent true adds each row to bottomRow at once, in list order.
            val row = SettingSocialMediaLayoutBinding.inflate(layoutInflater, binding.bottomRow, true)
            row.item = item
            // An entry with no link is still shown, but it gets no click handler.
            val link = item.getLink() ?: continue
            row.root.setOnClickListener {
                // The navigator is looked up at click time, not held.
                ClaymoreServiceLoader.loadFirst(Navigator::class.java).openUrl(it.context, link)
            }
        }
    }
}
