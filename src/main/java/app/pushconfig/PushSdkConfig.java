/*
 * Holds build-time constants for a push library: debug and enabled flags, package name, build
 * type, an empty flavor, and version code and name.
 */
package app.pushconfig;

public final class PushSdkConfig {
    public static final boolean DEBUG = true;
    public static final String LIBRARY_PACKAGE_NAME = "com.pushsdk";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 3100;
    public static final String VERSION_NAME = "3.1.0";
    public static final boolean ENABLED = true;
}
