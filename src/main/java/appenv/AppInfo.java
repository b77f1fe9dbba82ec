/*
 * Declares the app-wide runtime information: session, app key, region, language, login state, user
 * and device ids, token, host, environment, timestamp, version code and the Application instance.
 * Only the token and user id have setters. init takes a Context and a key string.
 */
package appenv;

import android.app.Application;
import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface AppInfo {

    @NotNull
    String getSessionId();

    @NotNull
    String getAppKey();

    @NotNull
    String getRegion();

    @NotNull
    String getLanguage();

    boolean isLogin();

    @NotNull
    String getAppUserId();

    boolean isDebugMode();

    @NotNull
    String getToken();

    void setToken(@NotNull String value);

    @NotNull
    String getHost();

    void setUserId(@NotNull String value);

    @NotNull
    Application getApplication();

    @NotNull
    String getEnvironment();

    @NotNull
    String getAppDeviceId();

    long getTimestamp();

    int getVersionCode();

    void init(@NotNull Context context, @NotNull String key);
}
