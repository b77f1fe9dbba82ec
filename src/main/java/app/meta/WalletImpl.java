/*
 * Implements StringResources with Android resources. Every lookup goes through getString, which
 * finds a string resource by the key's name in the app package at runtime, and the Compose and
 * formatting variants build on it. It also reports the application id and version name from the
 * build config, and the package's last update time as build time.
 */
package app.meta;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.compose.runtime.Composer;

import app.galdelin.config.AppBuildConfig;
import appenv.AppContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The app's strings by key: the Android string resource of that name (res/values), else the key
 * itself, so a missing string shows its key.
 */
final class WalletImpl implements StringResources {
    @Override
    public long getBuildTime() {
        // lastUpdateTime is when the package was last installed or updated, in milliseconds, not
        // when it was compiled; 0 is returned if the package can't be found.
        Context context = AppContext.appContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    @NotNull
    @Override
    public String stringResource(@NotNull String key, @Nullable Composer composer, int changed) {
        // The Composer and changed arguments are ignored, so a lookup in a composition is the same
        // as one outside it.
        return getString(key);
    }

    @NotNull
    @Override
    public String formatString(@NotNull String key, @NotNull Object... args) {
        // args is passed as the varargs array, so each element is one format argument; formatting
        // uses the default locale.
        return String.format(getString(key), args);
    }

    @NotNull
    @Override
    public String stringResourceFormat(@NotNull String key, @NotNull Object[] args, @Nullable Composer composer, int changed) {
        return formatString(key, args);
    }

    @NotNull
    @Override
    public String getName() {
        return AppBuildConfig.APPLICATION_ID;
    }

    @NotNull
    @Override
    public String getString(@NotNull String key) {
        Context context = AppContext.appContext.getContext();
        // The name is looked up on every call, with no caching; getIdentifier returns 0 when no
        // string has that name.
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : key;
    }

    @NotNull
    @Override
    public String getVersion() {
        // Comes from the build config, not from the package manager that getBuildTime asks.
        return AppBuildConfig.VERSION_NAME;
    }
}
