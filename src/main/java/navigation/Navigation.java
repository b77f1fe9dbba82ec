/*
 * Defines string keys for a JUMP_TO_MAIN_FROM value and its finish variant, available both as
 * interface constants and through the Companion object.
 */
package navigation;

import org.jetbrains.annotations.NotNull;

public interface Navigation {
    @NotNull
    String JUMP_TO_MAIN_FROM_KEY = "JUMP_TO_MAIN_FROM";
    @NotNull
    String JUMP_TO_MAIN_FROM_FINISH_KEY = "JUMP_TO_MAIN_FROM_FINISH";
    /**
     * COMPANION holds the same two keys, so either route gives identical strings.
     */
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        @NotNull
        public static final String JUMP_TO_MAIN_FROM_KEY = "JUMP_TO_MAIN_FROM";
        @NotNull
        public static final String JUMP_TO_MAIN_FROM_FINISH_KEY = "JUMP_TO_MAIN_FROM_FINISH";
        public static final Companion INSTANCE = new Companion();
    }
}
