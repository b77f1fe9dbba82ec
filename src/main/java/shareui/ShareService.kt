/*
 * Helpers that map a share type to a share platform, and fetch the share item for a strategy from
 * the first registered resolver.
 */
package shareui

import annotations.ClaymoreServiceLoader
import app.share3.ShareItem
import com.pelneren.moss.business.share.api.ShareStrategy
import com.pelneren.moss.business.share.api.ShareType
import share.SharePlatform

/**
 * Types without a listed platform map to null, which the base share module treats as unsupported.
 */
fun ShareType.toChannel(): SharePlatform? {
    return when (this) {
        ShareType.QQ -> SharePlatform.QQ
        ShareType.WEIXIN -> SharePlatform.WeChat
        ShareType.WEIXIN_CIRCLE -> SharePlatform.WeChatMoments
        ShareType.TWITTER -> SharePlatform.X
        ShareType.INS -> SharePlatform.INSTAGRAM
        ShareType.DISCORD -> SharePlatform.DISCORD
        ShareType.TIKTOK -> SharePlatform.TIKTOK
        ShareType.FACEBOOK -> SharePlatform.Facebook
        ShareType.WHATSAPP -> SharePlatform.WHATSAPP
        else -> null
    }
}

fun ShareStrategy.strategyToChannel(): SharePlatform? {
    return shareType.toChannel()
}

fun ShareStrategy.resolveStrategyHandler(): ShareItem? {
    // A resolver may return null; the no-op resolver does so for every strategy.
    return ClaymoreServiceLoader.loadFirst(ShareResolver::class.java).resolve(this)
}
