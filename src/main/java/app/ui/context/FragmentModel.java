package app.ui.context;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes a fragment's title, an optional value and extra key/value data.
 */
public interface FragmentModel<T> {
    void bindFragment(@NotNull Fragment fragment);

    @NotNull
    String getTitle();

    @Nullable
    T getValue();

    @NotNull
    Map<String, Object> getExtras();
}
