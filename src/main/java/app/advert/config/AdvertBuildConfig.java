/*
 * Compile-time constants for this module: an application id, a release build type and debug turned
 * off.
 */
package app.advert.config;

public final class AdvertBuildConfig {
    public static final String APPLICATION_ID = "com.sensorsdata.analytics.advert";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
