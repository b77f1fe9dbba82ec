/*
 * Function1 that casts its argument to Method and hands it to ReflectionUtils.toMethodDescriptor
 * together with the ReflectionUtils captured at construction. A non-Method argument throws
 * ClassCastException.
 */
package app.reflect;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

public class MethodDescriptorMapper implements Function1 {
    public final ReflectionUtils reflector;

    public MethodDescriptorMapper(ReflectionUtils reflectClassUtil) {
        this.reflector = reflectClassUtil;
    }

    @Override
    public Object invoke(Object method) {
        return ReflectionUtils.toMethodDescriptor(this.reflector, (Method) method);
    }
}
