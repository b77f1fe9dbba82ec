/*
 * Holds compile-time constants for a release build: the application id, the build type and a debug
 * flag set to false.
 */
package usergrowth;

/**
 * Build specific information.
 */
public final class AppBuildInfo {
    public static final String APPLICATION_ID = "com.garsaren.usergrowth.core";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;
}
