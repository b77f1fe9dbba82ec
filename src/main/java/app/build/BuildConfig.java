package app.build;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.example.chat.business.relink.impl.mainland";
    public static final String BUILD_TYPE = "release";
    public static final int PRODUCT_CODE = 3001;
    public static final String GIT_COMMIT = "b60c6b79";
    public static final boolean ENABLE_DEV_TOOLS = false;
    public static final boolean ENABLE_LOGGING = false;
    public static final boolean IS_OVERSEA = false;
    public static final boolean IS_TEST_BUILD = false;
    public static final int VERSION_CODE = 21804;
    public static final String VERSION_NAME = "2.18.4";
}
