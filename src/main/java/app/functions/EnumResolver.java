/*
 * Looks up the enum constant of the given class whose name matches exactly, through Enum.valueOf.
 */
package app.functions;

public class EnumResolver {

    public static Object valueOfEnum(final Class<? extends Enum<?>> clazz, final String value) {
        return Enum.valueOf((Class) clazz, value);
    }

}
