/*
 * Build-time constants for one module: debug and reporting switches, all false, plus build and
 * version identifiers. Each is a compile-time constant, so Java callers inline the value and must
 * be recompiled to see a change.
 */
package image.inspector;

public final class InspectorConfig {

    public static final boolean DEBUG_ENABLED = false;
    public static final java.lang.String PACKAGE_NAME = "com.pelneren.moss.common.inspector.impl";
    public static final java.lang.String BUILD_TYPE = "release";
    public static final int BUILD_NUMBER = 3001;
    public static final java.lang.String BUILD_HASH = "b60c6b79";
    public static final boolean ENABLE_LOG_UPLOAD = false;
    public static final boolean ENABLE_CRASH_REPORT = false;
    public static final boolean ENABLE_TRACING = false;
    public static final boolean ENABLE_ANALYTICS = false;
    public static final int VERSION_CODE = 21804;
    public static final java.lang.String VERSION_NAME = "2.18.4";
}
