/*
 * Maps a requested property type onto the matching MMKV-backed delegate, either from a reified
 * type at the call site or from a runtime Class. Unsupported types fail at delegate creation with
 * IllegalStateException, not at first read.
 */
package app.kv

import com.tencent.mmkv.MMKV
import kv.KvPropertyDelegate

interface KvDelegates {
    companion object {
        /**
         * Inline and reified so callers write json<Foo>(repo, key) and the KClass needed for
         * parsing is supplied without passing it explicitly.
         */
        inline fun <reified T : Any> json(repo: MMKV, key: String, default: T? = null): KvPropertyDelegate<Any?, T?> {
            return JsonDelegate<T>(T::class, repo, key, default)
        }

        /**
         * Picks the MMKV primitive delegate matching the given Java class.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> primitive(repo: MMKV, key: String, clazz: Class<T>, defaultValue: T): KvPropertyDelegate<Any?, T?> {
            return when {
                // Primitive types are matched against javaPrimitiveType, so a boxed class such as
                // java.lang.Integer falls to the error branch; String is compared with its
                // ordinary class.
                clazz == Boolean::class.javaPrimitiveType -> PrimitiveDelegate(Boolean::class, repo, key, defaultValue as? Boolean)
                clazz == String::class.java -> PrimitiveDelegate(String::class, repo, key, defaultValue as? String)
                clazz == Int::class.javaPrimitiveType -> PrimitiveDelegate(Int::class, repo, key, defaultValue as? Int)
                clazz == Long::class.javaPrimitiveType -> PrimitiveDelegate(Long::class, repo, key, defaultValue as? Long)
                clazz == Float::class.javaPrimitiveType -> PrimitiveDelegate(Float::class, repo, key, defaultValue as? Float)
                clazz == Double::class.javaPrimitiveType -> PrimitiveDelegate(Double::class, repo, key, defaultValue as? Double)
                else -> error("Type: ${clazz.simpleName} not supported by MMKV")
            } as KvPropertyDelegate<Any?, T?>
        }

        /**
         * A null default makes PrimitiveDelegate use that type's zero value, e.g. Int with default
         * = null decodes with fallback 0.
         */
        inline fun <reified T : Any> primitiveFrom(repo: MMKV, key: String, default: T? = null): KvPropertyDelegate<Any, T?> {
            return when (T::class) {
                Boolean::class -> PrimitiveDelegate(Boolean::class, repo, key, default as? Boolean)
                String::class -> PrimitiveDelegate(String::class, repo, key, default as? String)
                Int::class -> PrimitiveDelegate(Int::class, repo, key, default as? Int)
                Long::class -> PrimitiveDelegate(Long::class, repo, key, default as? Long)
                Float::class -> PrimitiveDelegate(Float::class, repo, key, default as? Float)
                Double::class -> PrimitiveDelegate(Double::class, repo, key, default as? Double)
                else -> error("Type:${T::class.qualifiedName} not supported by MMKV")
            } as KvPropertyDelegate<Any, T?>
        }

        fun stringSet(repo: MMKV, key: String): KvPropertyDelegate<Any, Set<String>> {
            return StringSetDelegate(repo, key)
        }
    }
}
