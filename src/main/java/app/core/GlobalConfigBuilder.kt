/*
 * Collects settings through chained setters that mutate this builder and return it, then build
 * copies them into a GlobalConfig. Apps accumulate across addApp and addApps, while every other
 * setter overwrites its value.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import app.wait.SocialMediaApp

class GlobalConfigBuilder {
    /**
     * Keeps insertion order and duplicates; build copies it with toList, so apps added afterwards
     * never reach an already built config.
     */
    private val socialMediaApps = mutableListOf<SocialMediaApp>()
    private var debugMode: Boolean = false
    private var logger: MetaInfo2? = null
    private var eventSender: ButtonAction? = null
    private var dispatcher: CoroutineDispatcher? = null
    private var remoteLoader: RemoteLoader? = null
    private var imageExifConfig: ImageExifConfig = ImageExifConfig()

    fun addApp(app: SocialMediaApp): GlobalConfigBuilder {
        socialMediaApps.add(app)
        return this
    }

    fun addApps(apps: List<SocialMediaApp>): GlobalConfigBuilder {
        socialMediaApps.addAll(apps)
        return this
    }

    fun setDebugMode(enabled: Boolean): GlobalConfigBuilder {
        this.debugMode = enabled
        return this
    }

    fun setLogger(logger: MetaInfo2): GlobalConfigBuilder {
        this.logger = logger
        return this
    }

    fun setEventSender(sender: ButtonAction): GlobalConfigBuilder {
        this.eventSender = sender
        return this
    }

    fun setDispatcher(dispatcher: CoroutineDispatcher): GlobalConfigBuilder {
        this.dispatcher = dispatcher
        return this
    }

    fun setRemoteLoader(loader: RemoteLoader): GlobalConfigBuilder {
        this.remoteLoader = loader
        return this
    }

    fun setImageExifConfig(config: ImageExifConfig): GlobalConfigBuilder {
        this.imageExifConfig = config
        return this
    }

    fun setImageExifEnabled(enabled: Boolean): GlobalConfigBuilder {
        // Copies only the enabled flag into the current EXIF config, so calling setImageExifConfig
        // later discards it; e.g. setExifTags(listOf("Make")) then setImageExifEnabled(true)
        // yields enabled true with tags [Make].
        imageExifConfig = imageExifConfig.copy(enabled = enabled)
        return this
    }

    fun setExifTags(tags: List<String>): GlobalConfigBuilder {
        // Replaces the whole tag list, including the default UserComment entry.
        imageExifConfig = imageExifConfig.copy(tags = tags)
        return this
    }

    fun build(): GlobalConfig {
        return GlobalConfig(
            socialMediaApps = socialMediaApps.toList(),
            isDebugMode = debugMode,
            logger = logger,
            eventSender = eventSender,
            dispatcherIO = dispatcher,
            remoteLoader = remoteLoader,
            imageExifConfig = imageExifConfig
        )
    }
}
