/*
 * Compile-time constants for a release build: debugging off, four feature flags all off, numeric
 * SDK and version codes, and a dotted version name.
 */
package app.creator;

public final class CreatorBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pelneren.moss.business.creator.impl";
    public static final String BUILD_TYPE = "release";
    /**
     * Static final primitives are inlined into callers at compile time, so code guarded by these
     * flags is fixed when the callers are compiled.
     */
    public static final boolean FEATURE_A = false;
    public static final boolean FEATURE_B = false;
    public static final boolean FEATURE_C = false;
    public static final boolean FEATURE_D = false;
    public static final int SDK_VERSION = 3001;
    public static final int VERSION_CODE = 21804;
    public static final String VERSION_NAME = "2.18.4";
    public static final String BUILD_TOKEN = "b60c6b79";
}
