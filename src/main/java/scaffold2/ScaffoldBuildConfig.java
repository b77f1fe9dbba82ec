/*
 * Release build constants for the scaffold module: debug off, application id, build type, version
 * code and name, flavor, channel id and five lettered flags, all false. CONFIG_LEVEL 21804 is the
 * version name 2.18.4 read as 2·10000 + 18·100 + 4.
 */
package scaffold2;

public final class ScaffoldBuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.pelneren.moss.scaffold";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 3001;

    public static final String FLAVOR = "ys-yyb";

    public static final String CHANNEL_ID = "b60c6b79";

    public static final boolean FLAG_G = false;

    public static final boolean FLAG_H = false;

    public static final boolean FLAG_I = false;

    public static final boolean FLAG_J = false;

    public static final boolean FLAG_K = false;

    public static final int CONFIG_LEVEL = 21804;

    public static final String VERSION_NAME = "2.18.4";
}
