/*
 * Holds compile-time constants for the release build of the network module: build identity and
 * version values, plus debug, logging, tracing, mock and strict-mode switches that are all off.
 */
package network;

public final class NetworkBuildConfig {
  public static final boolean DEBUG = false;

  public static final java.lang.String APPLICATION_ID = "com.pelneren.moss.network";

  public static final java.lang.String BUILD_TYPE = "release";

  public static final int BUILD_NUMBER = 3001;

  public static final java.lang.String COMMIT_HASH = "b60c6b79";

  public static final boolean ENABLE_LOGGING = false;

  public static final boolean ENABLE_TRACING = false;

  public static final boolean ENABLE_MOCKS = false;

  public static final boolean ENABLE_STRICT_MODE = false;

  public static final int VERSION_CODE = 21804;

  public static final java.lang.String VERSION_NAME = "2.18.4";
}
