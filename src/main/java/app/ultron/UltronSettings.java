/*
 * Contract for a settings source. It loads settings on a worker thread, exposes them as raw JSON
 * or as typed setting objects looked up by class, and lets listeners register and unregister. The
 * static helper and DefaultImpls supply a default for loadSettings's force argument through a bit
 * mask.
 */
package app.ultron;

import androidx.annotation.WorkerThread;

import com.zalmevel.app.ultron.core.setting.IUltronSetting;

import org.jetbrains.annotations.Nullable;

import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import callback.Callback2;

public interface UltronSettings {
    // Calls loadSettings, using false for the argument when bit 0 of the mask is set.
    static void loadSettingsDefault(UltronSettings settings, boolean force, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadSettings");
        }
        // For example, mask 1 with force true loads with false. Mask 0 with force true passes true
        // through.
        settings.loadSettings((mask & 1) != 0 ? false : force);
    }

    @WorkerThread
    void loadSettings(boolean force);

    @Nullable
    JSONObject getSettingsJson();

    void registerListener(@NotNull Callback2 listener);

    void unregisterListener(@NotNull Callback2 listener);

    @NotNull
    <T extends IUltronSetting> T getSetting(@NotNull KClass<? extends IUltronSetting> settingClass);

    final class DefaultImpls {
        /**
         * Forwards to the interface's static helper with the same mask and superCall rules.
         */
        public static void loadSettingsDefault(UltronSettings settings, boolean force, int mask, Object superCall) {
            UltronSettings.loadSettingsDefault(settings, force, mask, superCall);
        }
    }
}
