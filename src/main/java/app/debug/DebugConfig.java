/*
 * Release-build constants with debug, analytics, crash reporting, logging and mocking all
 * disabled; being static final primitives and strings, their values are copied into any code that
 * reads them.
 */
package app.debug;

public final class DebugConfig {

  public static final boolean IS_DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.pelneren.moss.business.debug.api";

  public static final String BUILD_TYPE = "release";

  public static final int FLAVOR_CODE = 3001;

  public static final String GIT_REVISION = "b60c6b79";

  public static final boolean ENABLE_ANALYTICS = false;

  public static final boolean ENABLE_CRASH_REPORT = false;

  public static final boolean ENABLE_LOGGING = false;

  public static final boolean ENABLE_MOCK = false;

  public static final int VERSION_CODE = 21804;

  public static final String VERSION_NAME = "2.18.4";
}
