/*
 * Release build constants for the user module: identity, version values and feature flags, with
 * the same layout and version numbers as the detail and scaffold configs.
 */
package user;

public final class UserBuildConfig {

    public static final String BUILD_TYPE = "release";
    public static final int FLAVOR_CODE = 3001;
    public static final String VERSION_NAME = "2.18.4";
    public static final String APPLICATION_ID = "com.pelneren.moss.business.user.impl.mainland";
    /**
     * Because these values are inlined where they are used, editing only this file without
     * rebuilding its dependents leaves them with the old values.
     */
    public static final boolean DEBUG = false;
    public static final String GIT_HASH = "b60c6b79";
    public static final boolean ENABLE_LOGGING = false;
    public static final boolean ENABLE_DEBUG_MENU = false;
    public static final boolean ENABLE_MOCK = false;
    public static final boolean ENABLE_ANALYTICS = false;
    public static final int VERSION_CODE = 21804;
}
