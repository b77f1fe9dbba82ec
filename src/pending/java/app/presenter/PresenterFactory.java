package app.presenter;

import It.l_2;

import org.jetbrains.annotations.NotNull;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public interface PresenterFactory {

    /**
     * Creates the [Presenter] for the given instance of [l_2].
     *
     * @param input The instance of [l_2].
     * @return An instance of [Presenter].
     */
    @NotNull
    Presenter createPresenter(@NotNull l_2 input);
}
