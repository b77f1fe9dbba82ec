/*
 * Stateless one-argument function, shared through INSTANCE, that casts its input to String and
 * parses it with ClassNameUtils.parseName.
 */
package app.bridge2;

import kotlin.jvm.functions.Function1;

public class ValueMapper implements Function1 {

    public static final ValueMapper INSTANCE = new ValueMapper();

    @Override
    public Object invoke(Object o) {
        return ClassNameUtils.parseName((String) o);
    }
}
