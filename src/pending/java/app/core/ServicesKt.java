package app.core;

import Eu.N_2;
import Eu.m0_2;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* Global accessors for the configured services, with fallbacks where none is set. */
 public final class ServicesKt {
     @NotNull
    public static final N_2 getTracker() {
        // Falls back to m0_2.c() when no coroutine context is configured, so this never returns
        // null.
        N_2 coroutineContext = ConfigManager.Companion.getInstance().getCoroutineContext();
        return coroutineContext == null ? m0_2.c() : coroutineContext;
    }

     @NotNull
    public static final ButtonAction getEventLogger() {
        // With no configured logger, a stand-alone object forwards to the interface default
        // logEvent.
        ButtonAction buttonAction = ConfigManager.Companion.getInstance().getButtonAction();
        return buttonAction == null ? new ButtonAction() {

            @Override
            public void logEvent(@NotNull String str, @NotNull Map<String, ? extends Object> map) {
                ButtonAction.DefaultImpls.logEvent(this, str, map);
            }
        } : buttonAction;
    }

     @NotNull
    public static final ImageExifConfig getConfig() {
        // No fallback here; the config manager's value is returned as it is.
        return ConfigManager.Companion.getInstance().getImageExifConfig();
    }

     @NotNull
    public static final MetaInfo2 getLogger() {
        // With no configured logger, each level forwards to its interface default.
        MetaInfo2 metaInfo2 = ConfigManager.Companion.getInstance().getMetaInfo2();
        return metaInfo2 == null ? new MetaInfo2() {

            @Override
            public void d(@NotNull String str, @NotNull String str2) {
                MetaInfo2.DefaultImpls.debug(this, str, str2);
            }

            @Override
            public void e(@NotNull String str, @NotNull String str2) {
                MetaInfo2.DefaultImpls.error(this, str, str2);
            }

            @Override
            public void i(@NotNull String str, @NotNull String str2) {
                MetaInfo2.DefaultImpls.info(this, str, str2);
            }

            @Override
            public void w(@NotNull String str, @NotNull String str2) {
                MetaInfo2.DefaultImpls.warn(this, str, str2);
            }
        } : metaInfo2;
    }

     @NotNull
    public static final RemoteLoader getImageLoader() {
        // With no configured loader, each call forwards to the interface default, which may return
        // null.
        RemoteLoader remoteLoader = ConfigManager.Companion.getInstance().getRemoteLoader();
        return remoteLoader == null ? new RemoteLoader() {

            @Override
            @Nullable
            public Bitmap loadBitmap(@NotNull Uri uri) {
                return RemoteLoader.DefaultImpls.loadBitmap(this, uri);
            }

            @Override
            @Nullable
            public File loadFile(@NotNull Uri uri, @Nullable File file) {
                return RemoteLoader.DefaultImpls.loadFile(this, uri, file);
            }

            @Override
            @Nullable
            public File loadFileFromUrl(@NotNull String str) {
                return RemoteLoader.DefaultImpls.loadFileFromUrl(this, str);
            }
        } : remoteLoader;
    }

     public static final boolean isEnabled() {
        // Read on every call, so a later change in the config manager is seen at once.
        return ConfigManager.Companion.getInstance().isEnabled();
    }
}
