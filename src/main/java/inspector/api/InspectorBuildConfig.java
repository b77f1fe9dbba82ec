/*
 * Build metadata for the inspector module: a release build with debugging and all four feature
 * flags off. As compile-time constants these values are copied into the classes that read them, so
 * changes need those classes rebuilt.
 */
package inspector.api;

public final class InspectorBuildConfig {
    public static final boolean DEBUG_ENABLED = false;
    public static final String PACKAGE_NAME = "com.example.app.common.inspector";
    public static final int VERSION_CODE = 3001;
    public static final String VERSION_NAME = "2.18.4";
    public static final String BUILD_TYPE = "release";
    public static final int BUILD_NUMBER = 21804;
    public static final String BUILD_HASH = "b60c6b79";
    public static final boolean FEATURE_FLAG_1 = false;
    public static final boolean FEATURE_FLAG_2 = false;
    public static final boolean FEATURE_FLAG_3 = false;
    public static final boolean FEATURE_FLAG_4 = false;
}
