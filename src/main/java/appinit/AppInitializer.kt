/*
 * App init task that starts the wallet repository only after PrivacyController reports that
 * permission has been granted.
 */
package appinit

import android.app.Application
import annotations.ComponentBinding
import app.dialog2.PrivacyController
import io.WalletRepository
import startup.AppInitTask

@ComponentBinding(AppInitTask::class)
internal class AppInitializer : AppInitTask {

    override fun onCreate(application: Application) {
        PrivacyController.whenPermissionGranted {
            initDeferred()
        }
    }

    private fun initDeferred() {
        WalletRepository.initialize()
    }
}
