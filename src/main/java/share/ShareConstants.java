/*
 * Fixed identifiers for sharing: short keys naming share targets, Android package names of target
 * apps, and the ordered list of content kinds a share can carry. Keys and package names are
 * separate strings, and nothing in this class pairs a key with a package.
 */
package share;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ShareConstants {

    /**
     * Not every key is lower-case, so comparisons with equals must use these exact strings rather
     * than lower-cased input.
     */
    public static final String WEIXIN_KEY = "weixin";
    public static final String QQ_KEY = "qq";
    public static final String PENGYOUQUAN_KEY = "pengyouquan";
    public static final String QZONE_KEY = "Qzone";
    public static final String XHS_KEY = "xhs";
    public static final String WEIBO_KEY = "weibo";
    public static final String TENCENT_MM_PACKAGE = "com.tencent.mm";
    public static final String TENCENT_MOBILEQQ_PACKAGE = "com.tencent.mobileqq";
    public static final String SINA_WEIBO_PACKAGE = "com.sina.weibo";
    public static final String FACEBOOK_KATANA_PACKAGE = "com.facebook.katana";
    public static final String XINGIN_XHS_PACKAGE = "com.xingin.xhs";
    public static final String TWITTER_PACKAGE = "com.twitter.android";
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    /**
     * Same order as the enum constants and allTypes(); built once when the class loads and shared
     * by every caller.
     */
    @NotNull
    public static final List<ShareType2> SHARE_TYPES = CollectionsKt.listOf(new ShareType2[]{ShareType2.Link, ShareType2.Image, ShareType2.Video, ShareType2.TextPlain, ShareType2.File});
    public static final String TELEGRAM_PACKAGE = "org.telegram.messenger";
    public static final String SNAPCHAT_PACKAGE = "com.snapchat.android";
    public static final String MESSENGER_PACKAGE = "com.facebook.orca";
    public static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    public static final String TIKTOK_PACKAGE = "com.zhiliaoapp.musically";
    public static final String TIKTOK_TRILL_PACKAGE = "com.ss.android.ugc.trill";
    public static final String LINE_PACKAGE = "jp.naver.line.android";
    public static final String DISCORD_PACKAGE = "com.discord";
    public static final String REDDIT_PACKAGE = "com.reddit.frontpage";

    public static final String TELEGRAM_KEY = "telegram";
    public static final String SNAPCHAT_KEY = "snapchat";
    public static final String MESSENGER_KEY = "messenger";
    public static final String INSTAGRAM_KEY = "instagram";
    public static final String TIKTOK_KEY = "tiktok";
    public static final String LINE_KEY = "line";
    public static final String DISCORD_KEY = "discord";
    public static final String MESSAGE_KEY = "message";
    public static final String REDDIT_KEY = "reddit";
    public static final String FACEBOOK_KEY = "facebook";
    public static final String TWITTER_KEY = "twitter";
    public static final String WHATSAPP_KEY = "whatsApp";

    /**
     * Returns that shared instance, not a copy; the raw List type gives callers unchecked elements
     * they must cast to ShareType2.
     */
    public static final List getShareTypes() {
        return SHARE_TYPES;
    }

}
