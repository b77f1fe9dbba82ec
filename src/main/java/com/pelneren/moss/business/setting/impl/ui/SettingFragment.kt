package com.pelneren.moss.business.setting.impl.ui

import app.paging.BaseFragment
import com.pelneren.moss.business.setting.impl.R

/** The settings list that SettingActivity hosts (layout setting_fragment). */
class SettingFragment : BaseFragment() {
    override val layoutId: Int = R.layout.setting_fragment

    override val pageName: String = "setting"
}
