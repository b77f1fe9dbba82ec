/*
 * Holds only a single shared instance, with no fields or methods of its own.
 */
package fetch;

import org.jetbrains.annotations.NotNull;

public final class ScriptDefaults {

    @NotNull
    public static final ScriptDefaults INSTANCE = new ScriptDefaults();
}
