/*
 * Seven inline factories with the same parameters forward to KvDelegates. Six build a primitive
 * delegate, and only json builds an object delegate, whose value type is nullable. Because the
 * factories are inline and T is reified, the value type is fixed at each call site.
 */
package sydetor

import com.tencent.mmkv.MMKV
import kv.KvPropertyDelegate

/**
 * The KvDelegates factories under the names the app's stores call them by.
 */
object KvProperty {
    /**
     * Identical to from, delegate, create, primitive and valueDelegate; choosing one of these
     * names over another changes nothing.
     */
    inline fun <reified T : Any> mmkv(repo: MMKV, key: String, value: T? = null): KvPropertyDelegate<Any?, T> =
        KvDelegates.newPrimitiveDelegate(repo, key, value)

    inline fun <reified T : Any> from(repo: MMKV, key: String, value: T? = null): KvPropertyDelegate<Any?, T> =
        KvDelegates.newPrimitiveDelegate(repo, key, value)

    inline fun <reified T : Any> delegate(repo: MMKV, key: String, value: T? = null): KvPropertyDelegate<Any?, T> =
        KvDelegates.newPrimitiveDelegate(repo, key, value)

    inline fun <reified T : Any> create(repo: MMKV, key: String, value: T? = null): KvPropertyDelegate<Any?, T> =
        KvDelegates.newPrimitiveDelegate(repo, key, value)

    inline fun <reified T : Any> primitive(repo: MMKV, key: String, value: T? = null): KvPropertyDelegate<Any?, T> =
        KvDelegates.newPrimitiveDelegate(repo, key, value)

    inline fun <reified T : Any> valueDelegate(repo: MMKV, key: String, value: T? = null): KvPropertyDelegate<Any?, T> =
        KvDelegates.newPrimitiveDelegate(repo, key, value)

    /**
     * The property type here is T?, so a read can yield null, unlike the primitive factories.
     */
    inline fun <reified T : Any> json(repo: MMKV, key: String, value: T? = null): KvPropertyDelegate<Any?, T?> =
        KvDelegates.newObjectDelegate(repo, key, value)
}
