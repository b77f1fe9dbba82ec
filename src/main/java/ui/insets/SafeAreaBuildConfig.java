/*
 * Release-build constants for the safe-area module, with debugging off and the module enabled.
 */
package ui.insets;

public final class SafeAreaBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.th3rdwave.safeareacontext";
    public static final String BUILD_TYPE = "release";
    public static final boolean ENABLED = true;
}
