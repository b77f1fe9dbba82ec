/*
 * Stateless Function1 that casts its argument to Class and returns ReflectionUtils.toSupertype of
 * it. A non-Class argument throws ClassCastException.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public class ClassSupertypeMapper implements Function1 {
    public static final ClassSupertypeMapper instance = new ClassSupertypeMapper();

    @Override
    public Object invoke(Object cls) {
        return ReflectionUtils.toSupertype((Class) cls);
    }
}
