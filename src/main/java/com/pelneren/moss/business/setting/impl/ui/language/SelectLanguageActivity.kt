/*
 * Shows the user's own language-selection page in Compose. start launches this activity with an
 * explicit intent. onCreate sets SelectLanguageScreen as the content, and that screen wraps
 * SelectLanguagePage in a full-screen box with the page background color.
 */
package com.pelneren.moss.business.setting.impl.ui.language

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.setting.language.SelectLanguagePage
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.util.ResourceUtils
import display.PanelDelegate

/** 用户自选语种设置页面 **/
class SelectLanguageActivity: BaseActivity() {

    val showBackButton = true

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SelectLanguageActivity::class.java))
        }
    }

    @Composable
    fun SelectLanguageScreen() {
        // The top padding is the value PanelDelegate.topInset returns for this activity and the
        // host context's status bar height, applied in dp, so the page starts below that inset.
        Box(
            Modifier
                .background(
                    colorResource(id = R.color.bg_00)
                )
                .fillMaxSize()
                .padding(top = PanelDelegate.topInset(this, ResourceUtils.statusBarHeight(getHostContext())).dp)
        ) {
            SelectLanguagePage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setContent runs after super.onCreate, so the Compose tree is attached once the base
        // activity has finished its own setup.
        setContent {
            SelectLanguageScreen()
        }
    }
}
