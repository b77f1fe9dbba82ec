/*
 * Stateless shared singleton. It casts its single argument to Class and returns ClassKeys.keyOf
 * for that class.
 */
package app.functions;

import kotlin.jvm.functions.Function1;

public class ClassMapper implements Function1 {

    public static final ClassMapper INSTANCE = new ClassMapper();

    @Override
    public Object invoke(final Object p0) {
        return ClassKeys.keyOf((Class) p0);
    }

}
