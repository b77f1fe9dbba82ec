/*
 * Callback pair: onEvent receives a non-null HomeFragment, onFinished takes nothing.
 */
package app.home.permission;

import app.home2.HomeFragment;

import org.jetbrains.annotations.NotNull;

public interface OwnerBinder {
    void onEvent(@NotNull HomeFragment homeFragment);

    void onFinished();
}
