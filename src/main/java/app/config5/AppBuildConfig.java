/*
 * Compile-time constants for this build: a release build with debug off and with analytics, crash
 * reporting, logging and beta features all switched off. It also holds the application id, version
 * name and code, build number and commit id.
 */
package app.config5;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.pelneren.moss.business.reactnative.impl";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 3001;

  public static final String GIT_COMMIT = "b60c6b79";

  public static final boolean ENABLE_ANALYTICS = false;

  public static final boolean ENABLE_CRASH_REPORTING = false;

  public static final boolean ENABLE_LOGGING = false;

  public static final boolean ENABLE_BETA_FEATURES = false;

  public static final int BUILD_NUMBER = 21804;

  public static final String VERSION_NAME = "2.18.4";
}
