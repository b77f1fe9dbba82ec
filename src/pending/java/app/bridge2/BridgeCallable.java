/*
 * Zero-argument function that captures five values at construction. When invoked, it passes them
 * to ModuleDescriptor.createValue and returns that result. Each invoke repeats the call, and
 * nothing is cached here.
 */
package app.bridge2;

import kotlin.jvm.functions.Function0;

import ku.y0_2;

import mt.o0_2;

public class BridgeCallable implements Function0 {

    public final ModuleDescriptor owner;

    public final o0_2 source;

    public final ClassLoaderKey cache;

    public final y0_2 scope;

    public final It.j_2 context;

    public BridgeCallable(
        ModuleDescriptor owner,
        o0_2 source,
        ClassLoaderKey cache,
        y0_2 scope,
        It.j_2 context
    ) {
        this.owner = owner;
        this.source = source;
        this.cache = cache;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public Object invoke() {
        return ModuleDescriptor.createValue(owner, source, cache, scope, context);
    }
}
