/*
 * Function that casts its argument to ButtonAction.Descriptor and passes it, together with the
 * captured owner and Resolver, to ButtonAction.mapOwner, returning that result.
 */
package app.binding;

import app.resolve.Resolver;

import kotlin.jvm.functions.Function1;

public class OwnerMapper implements Function1 {
    public final ButtonAction owner;
    public final Resolver resolver;

    public OwnerMapper(ButtonAction owner, Resolver resolver) {
        this.owner = owner;
        this.resolver = resolver;
    }

    public Object invoke(Object arg) {
        return ButtonAction.mapOwner(this.owner, this.resolver, (ButtonAction.Descriptor)arg);
    }
}
