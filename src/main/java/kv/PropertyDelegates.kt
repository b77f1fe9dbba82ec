/*
 * Builds MMKV property delegates from a reified type argument, so callers pass no KClass:
 * parcelableDelegate stores values as JSON through JsonPropertyDelegate, and delegate sends the
 * six primitive and String types to KvPrimitivePropertyDelegate.
 */
package kv

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.reflect.KClass

interface PropertyDelegates {
    companion object Factory {
        /**
         * The Parcelable bound only limits accepted types; storage is JSON, not a Parcel.
         */
        inline fun <reified T : Parcelable> parcelableDelegate(
            repo: MMKV,
            key: String,
            parcelable: T? = null
        ): KvPropertyDelegate<Any?, T?> =
            JsonPropertyDelegate(T::class, repo, key, parcelable)

        // Picks the MMKV primitive delegate matching the reified type.
        @Suppress("UNCHECKED_CAST")
        inline fun <reified T : Any> delegate(repo: MMKV, key: String, initial: T? = null): KvPropertyDelegate<Any?, T> {
            // Each branch casts initial to its own type, so delegate<Long>(repo, "k", 7L) passes
            // 7L, while a null initial passes null and the delegate falls back to 0; any other
            // type fails here at call time.
            return when (T::class) {
                Boolean::class -> KvPrimitivePropertyDelegate(Boolean::class as KClass<T>, repo, key, initial as? Boolean as? T)
                String::class -> KvPrimitivePropertyDelegate(String::class as KClass<T>, repo, key, initial as? String as? T)
                Int::class -> KvPrimitivePropertyDelegate(Int::class as KClass<T>, repo, key, initial as? Int as? T)
                Long::class -> KvPrimitivePropertyDelegate(
                    Long::class as KClass<T>,
                    repo,
                    key,
                    initial as? Long as? T
                )
                Float::class -> KvPrimitivePropertyDelegate(
                    Float::class as KClass<T>,
                    repo,
                    key,
                    initial as? Float as? T
                )
                Double::class -> KvPrimitivePropertyDelegate(
                    Double::class as KClass<T>,
                    repo,
                    key,
                    initial as? Double as? T
                )
                else -> error("Type:${T::class.simpleName} not supported by MMKV")
            }
        }
    }
}
