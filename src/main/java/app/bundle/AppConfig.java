/*
 * Holds fixed build constants: a debug switch, a package name and the build type.
 */
package app.bundle;

public final class AppConfig {
  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.mm.uniapp.kama";

  public static final String BUILD_TYPE = "release";
}
