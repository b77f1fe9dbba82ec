package gesturehandler;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.swmansion.gesturehandler";

  public static final String BUILD_TYPE = "release";

  public static final boolean ENABLED = true;

  public static final int VERSION_CODE = 81;
}
