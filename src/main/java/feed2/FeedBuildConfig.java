/*
 * Build constants for the feed module: a release build with debug, logging, analytics, debug tools
 * and strict mode off, plus version, commit and build number. As compile-time constants they are
 * inlined into callers, so those callers must be recompiled after a change.
 */
package feed2;

public final class FeedBuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_PACKAGE_NAME = "com.pelneren.moss.business.feed.api";
  public static final int VERSION_CODE = 3001;

  public static final String VERSION_NAME = "2.18.4";

  public static final String COMMIT_HASH = "b60c6b79";

  public static final boolean ENABLE_LOGGING = false;

  public static final boolean ENABLE_ANALYTICS = false;

  public static final boolean ENABLE_DEBUG_TOOLS = false;

  public static final boolean ENABLE_STRICT_MODE = false;

  public static final int BUILD_NUMBER = 21804;
}
