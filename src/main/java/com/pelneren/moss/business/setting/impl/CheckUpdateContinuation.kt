/*
 * Fetches the version response on the background dispatcher, then hands it with the callback to
 * AppUpdateChecker. A missing response is reported to the callback as null.
 */
package com.pelneren.moss.business.setting.impl

import app.executor.AppDispatchers
import kotlinx.coroutines.withContext
import app.format.AppUpdateChecker

class CheckUpdateContinuation(private val callback: ((Boolean?) -> Unit)?) {
    suspend fun run() {
        val resp = withContext(AppDispatchers.background()) {
            FetchVersionRespContinuation().run()
        }

        if (resp == null) {
            callback?.invoke(null)
            return
        }

        AppUpdateChecker.checkForUpdate(resp, callback)
    }
}
