/*
 * Compile-time build constants: a debug switch, a router package name, a channel, numeric build
 * and SDK codes, an app key identifier, push credentials and four lettered boolean flags, all
 * false. SDK_CODE 21804 is version 2.18.4 read as 2·10000 + 18·100 + 4. Static final primitives
 * and strings are inlined by javac, so callers need recompiling after a change.
 */
package push;

public final class BuildSettings {

    public static final boolean DEBUG_ENABLED = false;

    public static final String ROUTER_PACKAGE = "com.pelneren.moss.business.router.impl.mainland";

    public static final String BUILD_CHANNEL = "release";

    public static final int BUILD_CODE = 3001;

    public static final String APP_KEY_ID = "b60c6b79";

    public static final boolean FLAG_F = false;

    public static final boolean FLAG_G = false;

    public static final boolean FLAG_H = false;

    public static final boolean FLAG_I = false;

    public static final String PUSH_APP_KEY = "YOUR_PUSH_APP_KEY";

    public static final String PUSH_SECRET = "YOUR_PUSH_SECRET";

    public static final int SDK_CODE = 21804;

    public static final String SDK_VERSION = "2.18.4";

    public static final String PUSH_APP_ID = "YOUR_PUSH_APP_ID";

    public static final String PUSH_ALIAS = "YOUR_PUSH_ALIAS";
}
