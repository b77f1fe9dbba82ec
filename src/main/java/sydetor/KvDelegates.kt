/*
 * Builds MMKV-backed property delegates through factory functions on the companion object, so a
 * property declared with `by` is read and written under a given key. The two primitive factories
 * pick one of six supported types, either from a runtime Class or from a reified type parameter,
 * and pass the default through a safe cast to PrimitiveDelegate. Any other type ends in an
 * IllegalStateException from error. Objects go to ObjectDelegate as JSON, and string sets go to
 * StringSetDelegate.
 */
package sydetor

import kv.KvPropertyDelegate
import com.tencent.mmkv.MMKV

interface KvDelegates {
    companion object {
        /** The same factories, for callers that reach them as KvDelegates.instance. */
        val instance: Companion get() = this


        /**
         * T::class is available because T is reified, so callers pass no class. With a null
         * default, the property reads null until a non-empty value is stored under the key.
         */
        inline fun <reified T : Any> newObjectDelegate(
            repo: MMKV,
            key: String,
            value: T? = null
        ): KvPropertyDelegate<Any?, T?> = ObjectDelegate(T::class, repo, key, value)

        // clazz must be a primitive type or String
        fun <T : Any> primitiveDelegate(
            repo: MMKV,
            key: String,
            clazz: Class<T>,
            defaultValue: T
        ): KvPropertyDelegate<Any?, T> {
            // Matching is by Class identity, and Int::class.java, Boolean::class.java and the
            // other numeric ones are the primitive classes, so a boxed class such as
            // java.lang.Integer falls to the else branch. The unchecked cast at the end is erased
            // at runtime and only holds because each branch uses the same type that clazz names.
            return when (clazz) {
                Boolean::class.java -> {
                    PrimitiveDelegate(
                        Boolean::class,
                        repo,
                        key,
                        defaultValue as? Boolean
                    )
                }
                String::class.java -> {
                    PrimitiveDelegate(
                        String::class,
                        repo,
                        key,
                        defaultValue as? String
                    )
                }
                Int::class.java -> {
                    PrimitiveDelegate(
                        Int::class,
                        repo,
                        key,
                        defaultValue as? Int
                    )
                }
                Long::class.java -> {
                    PrimitiveDelegate(
                        Long::class,
                        repo,
                        key,
                        defaultValue as? Long
                    )
                }
                Float::class.java -> {
                    PrimitiveDelegate(
                        Float::class,
                        repo,
                        key,
                        defaultValue as? Float
                    )
                }
                Double::class.java -> {
                    PrimitiveDelegate(
                        Double::class,
                        repo,
                        key,
                        defaultValue as? Double
                    )
                }
                else -> {
                    error("Type: ${clazz.simpleName} not supported by MMKV")
                }
            } as KvPropertyDelegate<Any?, T>
        }

        // T must be a primitive type or String
        inline fun <reified T : Any> newPrimitiveDelegate(
            repo: MMKV,
            key: String,
            value: T? = null
        ): KvPropertyDelegate<Any?, T> {
            // A default of the wrong type becomes null through as?, and PrimitiveDelegate then
            // uses its zero value. For example, newPrimitiveDelegate<Int>(repo, "n") with no
            // stored key reads 0, while passing 5 as the default reads 5.
            return when (T::class) {
                Boolean::class -> {
                    PrimitiveDelegate(
                        Boolean::class,
                        repo,
                        key,
                        value as? Boolean
                    )
                }
                String::class -> {
                    PrimitiveDelegate(
                        String::class,
                        repo,
                        key,
                        value as? String
                    )
                }
                Int::class -> {
                    PrimitiveDelegate(
                        Int::class,
                        repo,
                        key,
                        value as? Int
                    )
                }
                Long::class -> {
                    PrimitiveDelegate(
                        Long::class,
                        repo,
                        key,
                        value as? Long
                    )
                }
                Float::class -> {
                    PrimitiveDelegate(
                        Float::class,
                        repo,
                        key,
                        value as? Float
                    )
                }
                Double::class -> {
                    PrimitiveDelegate(
                        Double::class,
                        repo,
                        key,
                        value as? Double
                    )
                }
                else -> {
                    error("Type:${T::class.simpleName} not supported by MMKV")
                }
            } as KvPropertyDelegate<Any?, T>
        }

        /**
         * Unlike the other factories, this one takes no default and its receiver type is non-null
         * Any. A missing key reads as an empty set.
         */
        fun stringSetDelegate(repo: MMKV, key: String): KvPropertyDelegate<Any, Set<String>> =
            StringSetDelegate(repo, key)
    }
}
