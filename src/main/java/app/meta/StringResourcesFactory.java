/*
 * Returns a new WalletImpl as the StringResources on each create call.
 */
package app.meta;

import org.jetbrains.annotations.NotNull;

public final class StringResourcesFactory {
    @NotNull
    public static final StringResources create() {
        return new WalletImpl();
    }
}
