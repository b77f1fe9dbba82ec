/*
 * Build-time constants: a release build, debugging off, and the package name.
 */
package app.ultron;

public final class UltronConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String PACKAGE_NAME = "com.zalmevel.app.ultron";
  public static final String BUILD_TYPE = "release";
}
