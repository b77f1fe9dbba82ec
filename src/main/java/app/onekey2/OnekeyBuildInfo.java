/*
 * Compile-time build constants for a release build: debug off, build type, numeric build code, a
 * short build hash, four disabled flags, and the version code and name. As static final primitives
 * and strings they are inlined into calling code, so changing one needs those callers recompiled.
 */
package app.onekey2;

public final class OnekeyBuildInfo {

    public static final boolean DEBUG = false;

    public static final String ONEKEY_PACKAGE = "com.pelneren.moss.common.account.onekey";

    public static final String BUILD_TYPE = "release";

    public static final int BUILD_CODE = 3001;

    public static final String BUILD_HASH = "b60c6b79";

    public static final boolean FLAG_F = false;

    public static final boolean FLAG_G = false;

    public static final boolean FLAG_H = false;

    public static final boolean FLAG_I = false;

    public static final int VERSION_CODE = 21804;

    public static final String VERSION_NAME = "2.18.4";
}
