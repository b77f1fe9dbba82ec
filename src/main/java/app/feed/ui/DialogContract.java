/*
 * Splits a dialog into observable visibility state, actions that select a position, set a level or
 * dismiss, and a binder that ties a fragment to both.
 */
package app.feed.ui;

import app.paging.BaseFragment;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public interface DialogContract {
    public interface DialogState {
        @NotNull MutableLiveData<Boolean> isVisible();
    }

    public interface DialogActions {
        void select(int position);
        void setLevel(int level);
        void dismiss();
    }

    public interface DialogBinder {
        void bind(@NotNull BaseFragment fragment, @NotNull DialogState state, @NotNull DialogActions actions);
    }
}
