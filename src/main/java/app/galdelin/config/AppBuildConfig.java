/*
 * Compile-time constants for a release, non-debug build: an application id, a distribution channel
 * name and code, a version name and code, a commit id and five feature flags.
 */
package app.galdelin.config;

public final class AppBuildConfig {
    public static final String APPLICATION_ID = "com.example.video";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "ys-yyb";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "2.18.4";
    public static final String GIT_COMMIT = "b60c6b79";

    public static final int VERSION_CODE = 21804;
    public static final int CHANNEL_CODE = 3001;

    /**
     * Every flag here is false, so any check on them falls to the off branch.
     */
    public static final boolean FEATURE_FLAG_1 = false;
    public static final boolean FEATURE_FLAG_2 = false;
    public static final boolean FEATURE_FLAG_3 = false;
    public static final boolean FEATURE_FLAG_4 = false;
    public static final boolean FEATURE_FLAG_5 = false;
}
