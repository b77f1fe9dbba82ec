/*
 * Exposes a mutable LiveData Boolean that holds loading state for observers and writers.
 */
package app.ui.context;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public interface LoadingStateProvider {
    @NotNull
    MutableLiveData<Boolean> getLoadingState();
}
