/*
 * Stateless Function1 shared as INSTANCE that casts its argument to Value and returns
 * Mappers.toTreePage of it.
 */
package app.ui.adapters;

import value.Value;

import kotlin.jvm.functions.Function1;

public class TreePageMapper implements Function1 {
    public static final TreePageMapper INSTANCE = new TreePageMapper();

    @Override
    public Object invoke(Object p0) {
        return Mappers.toTreePage((Value) p0);
    }
}
