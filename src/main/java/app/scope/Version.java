/*
 * Exposes a constant version string, both as a static field and through a shared instance's
 * getter.
 */
package app.scope;

import org.jetbrains.annotations.NotNull;

public final class Version {
    @NotNull
    public static final Version INSTANCE = new Version();
    @NotNull
    public static final String VERSION = "0.1.0";

    @NotNull
    public final String getVersion() {
        return VERSION;
    }
}
