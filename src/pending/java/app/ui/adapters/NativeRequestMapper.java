/*
 * Stateless Function1 shared as INSTANCE that casts its argument to Request and returns
 * Mappers.toNativeRequest of it.
 */
package app.ui.adapters;

import net.Request;

import kotlin.jvm.functions.Function1;

public class NativeRequestMapper implements Function1 {
    public static final NativeRequestMapper INSTANCE = new NativeRequestMapper();

    @Override
    public Object invoke(Object p0) {
        return Mappers.toNativeRequest((Request) p0);
    }
}
