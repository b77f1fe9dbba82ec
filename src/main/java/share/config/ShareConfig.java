/*
 * Holds compile-time build metadata for the share module: build type, build number, commit hash,
 * debug switch, four boolean flags that are all false, package name, version code and version
 * name.
 */
package share.config;

public final class ShareConfig {
    public static final String BUILD_TYPE = "release";

    public static final int BUILD_NUMBER = 21804;

    public static final String COMMIT_HASH = "b60c6b79";

    public static final boolean DEBUG = false;

    public static final boolean FLAG_1 = false;
    public static final boolean FLAG_2 = false;
    public static final boolean FLAG_3 = false;
    public static final boolean FLAG_4 = false;
    public static final String PACKAGE_NAME = "com.pelneren.moss.business.share.impl.mainland";
    public static final int VERSION_CODE = 3001;

    public static final String VERSION_NAME = "2.18.4";
}
