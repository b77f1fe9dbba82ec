/*
 * Contract for key-based string lookup, either plain or inside Compose, with argument formatting,
 * plus name, version and build-time metadata.
 */
package app.meta;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface StringResources {
    long getBuildTime();

    /**
     * The Composer and changed arguments are the Compose runtime's own parameters, so only
     * composable code calls this.
     */
    @Composable
    @NotNull
    String stringResource(@NotNull String key, @Nullable Composer composer, int changed);

    @NotNull
    String formatString(@NotNull String key, @NotNull Object... args);

    @Composable
    @NotNull
    String stringResourceFormat(@NotNull String key, @NotNull Object[] args, @Nullable Composer composer, int changed);

    @NotNull
    String getName();

    @NotNull
    String getString(@NotNull String key);

    @NotNull
    String getVersion();
}
