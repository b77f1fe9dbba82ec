/*
 * Immutable settings produced by GlobalConfigBuilder.build; every field has a default, so
 * GlobalConfig() with no arguments is the unconfigured fallback ConfigManager returns.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import app.wait.SocialMediaApp

data class GlobalConfig(
    val socialMediaApps: List<SocialMediaApp> = emptyList(),
    val isDebugMode: Boolean = false,
    val logger: MetaInfo2? = null,
    val eventSender: ButtonAction? = null,
    val dispatcherIO: CoroutineDispatcher? = null,
    val remoteLoader: RemoteLoader? = null,
    val imageExifConfig: ImageExifConfig = ImageExifConfig()
)
