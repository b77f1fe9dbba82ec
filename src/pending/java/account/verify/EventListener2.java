package account.verify;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the LoginVerifyFragment that raised the event.
 */
public interface EventListener2 {
    void onEvent(@NotNull LoginVerifyFragment loginVerifyFragment);
}
