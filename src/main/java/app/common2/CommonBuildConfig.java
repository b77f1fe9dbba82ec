/*
 * Compile-time constants for a release build, with debug, analytics, crash reporting, logging and
 * mocking all off; as static final primitives and strings, they are inlined into code that reads
 * them.
 */
package app.common2;

public final class CommonBuildConfig {

  public static final boolean IS_DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.pelneren.moss.common.bean";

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
