/*
 * Provides a list item with a fixed id and the key that ListItem's default itemKey builds.
 */
package wallet.subscription;

import androidx.compose.runtime.internal.StabilityInferred;

import app.list.ListItem;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class StableIdHolder implements ListItem {
    public static final int $stable = 0;

    @Override
    public long getId() {
        // Every instance returns this same id.
        return 1901582252;
    }

    @Override
    @NotNull
    public String itemKey() {
        return ListItem.super.itemKey();
    }
}
