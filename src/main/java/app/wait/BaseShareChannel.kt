package app.wait

import android.app.Activity
import android.content.Context
import app.media2.getShareCacheDir
import app.share3.ShareItem
import app.fileprovider.FileProviderConfig
import share.SharePlatform
import share.ShareType2
import share2.ShareResult

/**
 * Base class for third-party social apps.
 *
 * Holds the app context, its credentials and the file provider used for sharing files.
 * Subclasses supply the SDK delegate and their channel handlers.
 */
abstract class BaseShareChannel(
    protected val context: Context,
    protected val appConfig: AppConfig,
    private val fileProvider: FileProviderConfig? = null
) : SocialMediaApp {
    /**
     * Subclasses return their own SDK delegate here; the star projection lets each channel pick
     * its own SDK type.
     */
    abstract override val channelState: BaseShareDelegate<*>
    abstract override val channelHandlers: Set<ThirdPartMediaChannelHandler>
    override fun supportsMimeType(type: ShareType2): Boolean {
        return super.supportsMimeType(type)
    }

    override fun getSupportedChannels(mimeType: ShareType2): List<SharePlatform> {
        return super.getSupportedChannels(mimeType)
    }

    override suspend fun performShare(
        activity: Activity,
        channel: SharePlatform,
        item: ShareItem
    ): ShareResult {
        return super.performShare(activity, channel, item)
    }

    /**
     * This is the provider passed to the constructor, or null when none was given.
     */
    override fun getAuthState(): FileProviderConfig? {
        return fileProvider
    }

    // Falls back to "<package>.fileprovider" with the share cache directory.
    private val lazyFileProvider: Lazy<FileProviderConfig> = lazy {
        // Computed on first access only. Later calls return the cached value, so an override of
        // getAuthState is consulted once.
        val auth=getAuthState()
        if (auth == null)
            FileProviderConfig(
                authority = context.packageName + ".fileprovider",
                root = getShareCacheDir(context)
            ) else auth
    }

    /**
     * Overrides that skip super also bypass the cached fallback.
     */
    open fun getDefaultFileProvider(): FileProviderConfig {
        return lazyFileProvider.value
    }
}
