/*
 * Stateless Function1 that casts its argument to ParameterizedType and returns
 * ParameterizedTypeUtils.toTypeProjection of it. Any other argument type throws
 * ClassCastException.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;

import kotlin.jvm.functions.Function1;

public class ParameterizedTypeProjectionMapper implements Function1 {
    public static final ParameterizedTypeProjectionMapper instance = new ParameterizedTypeProjectionMapper();

    @Override
    public Object invoke(Object parameterizedType) {
        return ParameterizedTypeUtils.toTypeProjection((ParameterizedType) parameterizedType);
    }
}
