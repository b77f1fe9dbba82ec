package app.wait

import share.SharePlatform

/**
 * Channel-level handler registry.
 *
 * For each channel the registered handler with the highest priority is kept;
 * on equal priority the handler registered first stays.
 */
internal object ShareChannelRegister {

    private val channelHandlers = mutableMapOf<SharePlatform, ThirdPartMediaChannelHandler>()

    val channels: List<SharePlatform>
        /**
         * A copy is made under the lock, so callers can iterate it without locking.
         */
        @Synchronized get() = channelHandlers.keys.toList()

    @Synchronized
    fun getHandler(channel: SharePlatform): ThirdPartMediaChannelHandler? = channelHandlers[channel]

   @Synchronized
    fun register(providers: List<SocialMediaApp>) {
        // Existing entries are never removed; later calls can only replace them.
        providers.forEach { provider ->
            provider.channelHandlers.forEach { handler ->
                handler.channels.forEach { channel ->
                    val current = channelHandlers[channel]
                    // A strict comparison keeps the earlier handler on equal priority, so the
                    // provider order decides ties.
                    if (current == null || handler.priority > current.priority) {
                        channelHandlers[channel] = handler
                    }
                }
            }
        }
    }

}
