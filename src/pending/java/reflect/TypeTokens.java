/*
 * One shared Registry.Key for EnabledProbe; the empty anonymous subclass records EnabledProbe in
 * its generic superclass signature.
 */
package reflect;

import org.jetbrains.annotations.NotNull;

import registry.Registry;

public final class TypeTokens {
    @NotNull
    public static final Registry.Key<EnabledProbe> typeToken = new Registry.Key<EnabledProbe>() {};

    @NotNull
    public static final Registry.Key<EnabledProbe> getTypeToken() {
        return typeToken;
    }
}
