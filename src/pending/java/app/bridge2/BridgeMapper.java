/*
 * One-argument function that captures four values. For each input it casts the input to lu.g_2 and
 * forwards it, together with those values, to ClassMapper.mapClass. An input of any other type
 * fails with ClassCastException.
 */
package app.bridge2;

import kotlin.jvm.functions.Function1;

import ku.f0_2;

public class BridgeMapper implements Function1 {

    public final mt.e_2 owner;

    public final ClassMapper source;

    public final f0_2 cache;

    public final ClassLoaderKey scope;

    public BridgeMapper(mt.e_2 owner, ClassMapper source, f0_2 cache, ClassLoaderKey scope) {
        this.owner = owner;
        this.source = source;
        this.cache = cache;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object o) {
        return ClassMapper.mapClass(owner, source, cache, scope, (lu.g_2) o);
    }
}
