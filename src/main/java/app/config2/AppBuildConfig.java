/*
 * Holds build-time constants for a release build, with debug, logging, strict mode, mock data and
 * analytics all switched off. Because they are static final primitives and strings, their values
 * are inlined into any code that reads them.
 */
package app.config2;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.pelneren.moss.common.appcontext";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 3001;

    public static final String VERSION_NAME = "2.18.4";
    
    public static final int BUILD_NUMBER = 21804;
    
    public static final String GIT_HASH = "b60c6b79";

    public static final boolean ENABLE_LOGGING = false;

    public static final boolean ENABLE_STRICT_MODE = false;

    public static final boolean ENABLE_MOCK_DATA = false;

    public static final boolean ENABLE_ANALYTICS = false;
}
