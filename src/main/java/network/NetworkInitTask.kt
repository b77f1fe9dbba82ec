/*
 * Runs in the pre-create phase. NetworkInit is configured with the debug flag first, and then
 * NetworkManager receives an AppNetworkConfig built on the application.
 */
package network

import android.app.Application
import annotations.ComponentBinding
import app.galdelin.config.AppBuildConfig
import app.log.NetworkInit
import startup.AppInitTask

/**
 * Sets up the network layer at start-up, before any task makes a request.
 */
@ComponentBinding(AppInitTask::class)
class NetworkInitTask : AppInitTask {
    override fun onPreCreate(application: Application) {
        NetworkInit.initialize(application) { setDebug(AppBuildConfig.DEBUG) }
        NetworkManager.init(AppNetworkConfig(application))
    }
}
