/*
 * Enumerates the share targets, each constant implementing ShareProvider by overriding the same
 * four properties: a title string, the Android packageName of the target app, an isSupported flag
 * and the shareTypes list it accepts. Every constant sets isSupported to true, and most take their
 * shareTypes from the common ShareConstants.SHARE_TYPES list.
 */
package share

/**
 * 平台类型枚举定义
 */
enum class SharePlatform : ShareProvider {
    /**
     * Declaration order fixes each constant's ordinal and the order returned by values(), so
     * inserting or moving a constant shifts the ordinals of all those after it.
     */
    WeChat {
        override val title = "weixin"
        override val packageName: String = "com.tencent.mm"
        override val isSupported: Boolean = true
        override val shareTypes = ShareConstants.SHARE_TYPES
    },
    /**
     * Same packageName as WeChat, so the package alone cannot tell these two constants apart; only
     * title differs.
     */
    WeChatMoments {
        override val title = "pengyouquan"
        override val packageName: String = "com.tencent.mm"
        override val isSupported: Boolean = true
        override val shareTypes = ShareConstants.SHARE_TYPES
    },
    QQ {
        override val title = "qq"
        override val packageName: String = "com.tencent.mobileqq"
        override val isSupported: Boolean = true
        override val shareTypes = ShareConstants.SHARE_TYPES
    },
    /**
     * Shares its packageName with QQ, in the same way WeChatMoments shares one with WeChat.
     */
    QZone {
        override val title = "Qzone"
        override val packageName: String = "com.tencent.mobileqq"
        override val isSupported: Boolean = true
        override val shareTypes = ShareConstants.SHARE_TYPES
    },
    Weibo {
        override val title = "weibo"
        override val packageName: String = "com.sina.weibo"
        override val isSupported: Boolean = true
        override val shareTypes = ShareConstants.SHARE_TYPES
    },
    /**
     * Uses its own list of only Image and Video instead of ShareConstants.SHARE_TYPES; SNAPCHAT,
     * INSTAGRAM and TIKTOK do the same.
     */
    XHS {
        override val title = "xhs"
        override val packageName: String = "com.xingin.xhs"
        override val isSupported: Boolean = true
        override val shareTypes = listOf(ShareType2.Image, ShareType2.Video)
    },
    Facebook {
        override val title = "facebook"
        override val packageName: String = "com.facebook.katana"
        // From here on isSupported is typed by inference instead of an explicit Boolean
        // annotation; the overridden type stays Boolean.
        override val isSupported = true
        override val shareTypes = ShareConstants.SHARE_TYPES
    },
    X {
        // The title string differs from the constant name X, so the name and the title cannot be
        // used in place of each other.
        override val title = "twitter"
        override val packageName: String = "com.twitter.android"
        override val isSupported = true
        override val shareTypes = ShareConstants.SHARE_TYPES
    },
    WHATSAPP {
        // This title is mixed case, as is QZone's; plain string equality in Kotlin is
        // case-sensitive, so it only matches when the casing matches exactly.
        override val title = "whatsApp"
        override val packageName: String = "com.whatsapp"
        override val isSupported = true
        override val shareTypes = ShareConstants.SHARE_TYPES
    },
    TELEGRAM {
        override val title = "telegram"
        override val packageName: String = "org.telegram.messenger"
        override val isSupported = true
        override val shareTypes = ShareConstants.SHARE_TYPES
    },
    SNAPCHAT {
        override val title = "snapchat"
        override val packageName: String = "com.snapchat.android"
        override val isSupported = true
        override val shareTypes = listOf(ShareType2.Image, ShareType2.Video)
    },
    MESSENGER {
        override val title = "messenger"
        // Has a packageName distinct from Facebook's, so the two constants point at separate apps.
        override val packageName: String = "com.facebook.orca"
        override val isSupported = true
        override val shareTypes = ShareConstants.SHARE_TYPES
    },
    INSTAGRAM {
        override val title = "instagram"
        override val packageName: String = "com.instagram.android"
        override val isSupported = true
        override val shareTypes = listOf(ShareType2.Image, ShareType2.Video)
    },
    TIKTOK {
        override val title = "tiktok"
        override val packageName: String = "com.zhiliaoapp.musically"
        override val isSupported = true
        override val shareTypes = listOf(ShareType2.Image, ShareType2.Video)
    },
    LINE {
        override val title = "line"
        override val packageName: String = "jp.naver.line.android"
        override val isSupported = true
        override val shareTypes = ShareConstants.SHARE_TYPES
    },
    DISCORD {
        override val title = "discord"
        override val packageName: String = "com.discord"
        override val isSupported = true
        override val shareTypes = ShareConstants.SHARE_TYPES
    },
    REDDIT {
        override val title = "reddit"
        override val packageName: String = "com.reddit.frontpage"
        override val isSupported = true
        override val shareTypes = ShareConstants.SHARE_TYPES
    };
}
