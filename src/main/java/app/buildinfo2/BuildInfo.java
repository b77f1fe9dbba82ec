/*
 * Holds constant build settings: a release build with the debug, logging, crash reporting, mock
 * data and profiling flags all false, plus identifiers and version numbers.
 */
package app.buildinfo2;

public final class BuildInfo {
    /**
     * Constant primitives and strings are inlined into callers when compiled, so callers must be
     * rebuilt to see an edited value.
     */
    public static final boolean DEBUG = false;
    public static final java.lang.String APPLICATION_ID = "com.pelneren.moss.business.feed.impl";
    public static final java.lang.String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 3001;
    public static final java.lang.String VERSION_NAME = "2.18.4";
    public static final boolean ENABLE_LOGGING = false;
    public static final boolean ENABLE_CRASH_REPORT = false;
    public static final boolean ENABLE_MOCK_DATA = false;
    public static final boolean ENABLE_PROFILER = false;
    public static final java.lang.String COMMIT_HASH = "b60c6b79";
    public static final int BUILD_NUMBER = 21804;
}
