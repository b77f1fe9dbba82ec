/*
 * A static facade over one AppInfo. install stores it, and every instance getter and Config getter
 * forwards to it through info(), which throws until install has run. Build type, channel and
 * application id come from AppBuildConfig constants instead, so they answer before install. The
 * single private instance holds no state of its own. The activity names are fixed strings, except
 * the main activity, which is looked up through the service loader on every call.
 */
package appenv;

import android.app.Application;
import android.content.Context;

import annotations.ClaymoreServiceLoader;
import app.galdelin.config.AppBuildConfig;

/**
 * The process-wide app context. The Application installs itself as the AppInfo before
 * attachBaseContext runs; every getter here reads through it. Callers reach the one holder under
 * several names (get(), holder, instance, app, current(), appContext ...), all the same object.
 */
public final class AppContext {
    /**
     * It is volatile so that a value installed on one thread is seen by getters on other threads.
     * It stays null until install runs.
     */
    private static volatile AppInfo appInfo;

    private static final AppContext HOLDER = new AppContext();
    public static final AppContext holder = HOLDER;
    public static final AppContext instance = HOLDER;
    public static final AppContext app = HOLDER;
    public static final AppContext appContext = HOLDER;
    /**
     * Config and GuardConfig keep no state. Their getters read through info() or the build
     * constants at call time.
     */
    public static final Config config = new Config();
    public static final GuardConfig guardConfig = new GuardConfig();

    private static final String LAUNCHER = "com.pelneren.moss.app.MainSplashActivity";
    private static final String ROUTE = "com.pelneren.moss.business.router.impl.route.RouteActivity";

    private AppContext() {
    }

    /**
     * A later call replaces the earlier AppInfo, and getters read whichever is current.
     */
    public static void install(AppInfo info) {
        appInfo = info;
    }

    static AppInfo info() {
        // The field is read once so that the null check and the return use the same value.
        AppInfo info = appInfo;
        if (info == null) throw new IllegalStateException("AppContext.install has not run");
        return info;
    }

    public static AppContext get() { return HOLDER; }
    public static AppContext holder() { return HOLDER; }
    public static AppContext instance() { return HOLDER; }
    public static AppContext getInstance() { return HOLDER; }
    public static AppContext app() { return HOLDER; }
    public static AppContext current() { return HOLDER; }
    public static AppContext appInfo() { return HOLDER; }
    public static AppContext getAppContext() { return HOLDER; }
    public static AppContext accountInfo() { return HOLDER; }
    public static AppContext getUserInfo() { return HOLDER; }
    /**
     * Every call builds a new ActivityName around the fixed launcher class name.
     */
    public static ActivityName launchInfo() { return new ActivityName(LAUNCHER); }
    /** The main activity, as the registered Environment2 names it. */
    public static ActivityName mainActivity() { return new ActivityName(ClaymoreServiceLoader.loadFirst(Environment2.class).getClassName()); }
    public static ActivityName routeActivity() { return new ActivityName(ROUTE); }

    public AppContext accountState() { return HOLDER; }

    public Application getApplication() { return info().getApplication(); }
    public Application application() { return getApplication(); }
    /**
     * The returned context is the Application itself.
     */
    public Context getContext() { return getApplication(); }
    public Context context() { return getContext(); }

    /**
     * This is decided by the build constant, so it answers even before install. isDebug asks
     * AppInfo and needs install.
     */
    public boolean isRelease() { return "release".equals(AppBuildConfig.BUILD_TYPE); }
    public boolean isDebug() { return info().isDebugMode(); }
    public boolean isLogin() { return info().isLogin(); }
    public boolean isLoggedIn() { return isLogin(); }
    public String getUserId() { return info().getAppUserId(); }
    /** The server-side user id, which the Application hands out as its token; empty when logged out. */
    public String getGaldelinUserId() { return info().getToken(); }
    public String getLanguage() { return info().getLanguage(); }
    public String language() { return getLanguage(); }
    /** The Application keeps the stored source id under its language slot. */
    public String getSourceId() { return info().getLanguage(); }
    /** The Application answers getRegion with the device id it registered. */
    public String getInhouseDeviceID() { return info().getRegion(); }
    public String getRegion() { return info().getHost(); }
    public String getCountry() { return info().getHost(); }
    public String getAppId() { return info().getAppKey(); }
    public String getChannel() { return config.getChannel(); }
    public String getPromoCode() { return ""; }

    /**
     * Passes the context and url to AppInfo.init unchanged.
     */
    public void init(Context context, String url) { info().init(context, url); }

    /** Build facts of this app. */
    public static final class Config {
        public String getChannel() { return AppBuildConfig.CHANNEL; }
        public boolean isOverseas() { return false; }
        public String getEnv() { return info().getEnvironment(); }
        public String getApplicationId() { return AppBuildConfig.APPLICATION_ID; }
        /**
         * Loads the label through the PackageManager on every call.
         */
        public String getApplicationName() { return getApplication().getApplicationInfo().loadLabel(getApplication().getPackageManager()).toString(); }
        public Application getApplication() { return info().getApplication(); }
    }

    public static final class GuardConfig {
        /**
         * Resolves the main activity again through mainActivity on each call.
         */
        public String getMainActivityName() { return mainActivity().className(); }
    }

    public static final class ActivityName {
        private final String name;

        /**
         * Package-private, so only code in appenv builds these names.
         */
        ActivityName(String name) {
            this.name = name;
        }

        public String className() { return name; }
        public String activityClassName() { return name; }
    }
}
