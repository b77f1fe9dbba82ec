/*
 * Int key-value store: putInt writes, getInt reads with a fallback default, plus a commit step.
 */
package prefs;

import org.jetbrains.annotations.NotNull;

public interface PreferenceStore {

    public abstract void putInt(@NotNull String key, int value);

    public abstract void commit();

    public abstract int getInt(@NotNull String key, int defaultValue);
}
