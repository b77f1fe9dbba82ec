package app.build3;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.pelneren.moss.business.wallet.impl.mainland";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 3001;

    public static final String VERSION_NAME = "2.18.4";

    public static final String COMMIT_HASH = "b60c6b79";

    public static final int VERSION_NUMBER = 21804;

    public static final boolean featureFlagF = false;

    public static final boolean featureFlagG = false;

    public static final boolean featureFlagH = false;

    public static final boolean featureFlagI = false;


}
