/*
 * Fixed metadata for a release build, with every feature flag false.
 */
package app.buildinfo;

/**
 * These are compile-time constants, so Java callers inline them, and a changed value only reaches
 * callers that are recompiled.
 */
public final class BuildInfo {
    public static final String APPLICATION_ID = "com.pelneren.moss.business.detail.impl";
    public static final int BUILD_NUMBER = 21804;

    public static final String BUILD_TYPE = "release";
    public static final String COMMIT_HASH = "b60c6b79";
    public static final boolean ENABLE_ANALYTICS = false;
    public static final boolean ENABLE_DEBUG_MENU = false;
    public static final boolean ENABLE_LOGGING = false;
    public static final boolean ENABLE_STRICT_MODE = false;
    public static final boolean IS_DEBUG = false;
    /**
     * VERSION_CODE is kept separate from BUILD_NUMBER, and the two hold different numbers here.
     */
    public static final int VERSION_CODE = 3001;

    public static final String VERSION_NAME = "2.18.4";
}
