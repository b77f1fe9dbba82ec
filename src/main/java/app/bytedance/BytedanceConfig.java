/*
 * Build-time constants for a release build with debugging off, plus its package name.
 */
package app.bytedance;

public final class BytedanceConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String PACKAGE_NAME = "com.example.usergrowth.bytedance";
  public static final String BUILD_TYPE = "release";
}
