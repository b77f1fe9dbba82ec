package app.phone;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jay.phone_text_watcher";
  public static final String BUILD_TYPE = "release";
}
