/*
 * Launches a container screen whose content is a DocumentMimeTypes fragment; start builds the
 * launching intent with the report arguments, and createContentFragment hands the intent's extras
 * to that fragment as its arguments.
 */
package com.pelneren.moss.business.setting.impl.ui.report

import android.content.Context
import android.content.Intent
import app.params.putContainerData
import com.pelneren.moss.business.setting.api.bean.ReportArgs
import com.pelneren.moss.common.ui.activity.ContainerActivity
import video.report.DocumentMimeTypes

class ReportActivity : ContainerActivity<DocumentMimeTypes>() {
    override fun createContentFragment(): DocumentMimeTypes {
        return DocumentMimeTypes().apply {
            // If the activity was started without any extras, this sets the fragment's arguments
            // to null.
            arguments = intent.extras
        }
    }

    companion object {
        fun start(context: Context, args: ReportArgs) {
            Intent(context, ReportActivity::class.java).apply {
                putContainerData(args)
            }.also { context.startActivity(it) }
        }
    }
}
