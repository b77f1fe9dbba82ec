package app.build2;

public final class BuildConfig {
    public static final String applicationId = "com.example.share.wechat";
    public static final String buildType = "release";
    public static final boolean debug = false;
}
