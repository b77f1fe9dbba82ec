/*
 * Member and ModelView with accessors for config, storage and settings, all declared non-null,
 * plus a parent item that may be null.
 */
package closures;

import config.Config;
import config.Settings;

import model.Member;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import storage.Storage;

public interface ItemRepository extends Member, ModelView {

    @NotNull
    Config getConfig();

    @NotNull
    Storage getStorage();

    @NotNull
    Settings getSettings();

    @Nullable
    NamedItem getParent();

}
