/*
 * Base share module that checks platform support through the default config and runs a share by
 * resolving a platform and a share item from the strategy, then passing both to the config's share
 * call.
 */
package shareui

import androidx.fragment.app.FragmentActivity
import app.core.ConfigManager
import channel.ShareResultListener
import com.pelneren.moss.business.share.api.ShareStrategy
import com.pelneren.moss.business.share.api.ShareType
import share.ShareType2

/**
 * Base class for platform-specific share implementations.
 * Provides common availability checks and strategy execution wiring.
 */
abstract class AbstractShareService : ShareModule {

    override fun canShare(shareType: ShareType): Boolean {
        val channel = shareType.toChannel() ?: return false
        return ConfigManager.getDefaults().isSupported(channel, ShareType2.Image)
    }

    override fun share(activity: FragmentActivity, strategy: ShareStrategy, listener: ShareResultListener): Boolean {
        val platform = strategy.strategyToChannel()
        val channelStrategy = strategy.resolveStrategyHandler()
        // If either lookup fails, the listener gets false at once and no share starts.
        if (platform == null || channelStrategy == null) {
            listener.onShareResult(false)
            return false
        }

        ConfigManager.getDefaults().shareWithCallback(activity, platform, channelStrategy, true) {
            listener.onShareResult(it.isSuccess)
        }

        // True means the share was handed off; the actual outcome reaches the listener through the
        // callback.
        return true
    }
}
