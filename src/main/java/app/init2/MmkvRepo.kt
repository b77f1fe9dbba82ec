/*
 * Implements KvStorage on top of the MMKV instance opened for the repo name. Typed value delegates
 * are built through KvDelegates.primitiveDelegate.
 */
package app.init2

import app.base.KvStorage
import com.tencent.mmkv.MMKV
import kv.KvPropertyDelegate
import sydetor.KvDelegates

class MmkvRepo(repoName: String): KvStorage(repoName) {

    val mmkv: MMKV = MMKV.mmkvWithID(repoName)

    override fun <T> createValueDelegate(
        key: String,
        clazz: Class<T>,
        defaultValue: T,
    ): KvPropertyDelegate<Any, T> {
        // The casts are unchecked, so a clazz that does not match defaultValue fails only when the
        // delegate is used.
        @Suppress("UNCHECKED_CAST")
        return KvDelegates.primitiveDelegate(
            repo = mmkv,
            key = key,
            clazz = clazz as Class<Any>,
            defaultValue = defaultValue as Any,
        ) as KvPropertyDelegate<Any, T>
    }

}
