/*
 * Stateless Function1 that casts its argument to Class and returns
 * ReflectionUtils.toClassDescriptor of it. A non-Class argument throws ClassCastException.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public class ClassDescriptorMapper implements Function1 {
    public static final ClassDescriptorMapper instance = new ClassDescriptorMapper();

    @Override
    public Object invoke(Object cls) {
        return ReflectionUtils.toClassDescriptor((Class) cls);
    }
}
