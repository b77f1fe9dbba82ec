/*
 * Binds to a BaseDialogFragment host and keeps an active flag that can be read and set.
 */
package app.ui.context;

import app.paging.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

public interface ViewStateController {
    void bindHost(@NotNull BaseDialogFragment host);
    boolean isActive();
    void setActive(boolean active);
}
