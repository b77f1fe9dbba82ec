/*
 * Only the registration with PrivacyController runs on the main thread while the application is
 * created. The AppInitializer is looked up and started inside the callback.
 */
package inittasks

import android.app.Application
import annotations.ClaymoreServiceLoader
import app.dialog2.PrivacyController
import app.init.AppInitializer
import startup.AppInitTask

/**
 * Starts the push channel's set-up (the AppInitializer the registry holds) once privacy consent
 * is given.
 */
class StartupInitTask : AppInitTask {
    override fun onApplicationCreateMainThread(application: Application) {
        PrivacyController.whenPermissionGranted {
            ClaymoreServiceLoader.loadFirst(AppInitializer::class.java).init(application)
        }
    }
}
