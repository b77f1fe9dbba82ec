/*
 * Stateless Function1 that casts its argument to ParameterizedType and returns
 * ParameterizedTypeUtils.toTypeArguments of it. Any other argument type throws ClassCastException.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;

import kotlin.jvm.functions.Function1;

public class ParameterizedTypeArgumentMapper implements Function1 {
    public static final ParameterizedTypeArgumentMapper instance = new ParameterizedTypeArgumentMapper();

    @Override
    public Object invoke(Object parameterizedType) {
        return ParameterizedTypeUtils.toTypeArguments((ParameterizedType) parameterizedType);
    }
}
