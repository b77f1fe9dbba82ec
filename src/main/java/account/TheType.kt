package account

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Captures the type argument `T` of an anonymous subclass at runtime.
 */
abstract class TheType<T> {
    /**
     * Returns the represented type.
     */
    val type: Type

    init {
        // Works only when called on a direct subclass that fixes T, as the anonymous object in
        // of() does; otherwise the cast fails.
        var superclass = javaClass.genericSuperclass

        type = (superclass as ParameterizedType).actualTypeArguments[0]
    }

    companion object {

        /**
         * 获取 Type 对象
         */
        inline fun <reified T> of(): Type {
            return object : TheType<T>() {}.type
        }
    }
}
