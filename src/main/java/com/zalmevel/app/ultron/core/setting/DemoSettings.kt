/*
 * Keeps a list setting in an in-memory map and in the MMKV store named "test". update copies
 * remote JSON text into both, and the user getter parses it into a List with Gson, trying memory
 * first, then MMKV. Each key's reads and writes run under the lock obtainLock hands out for it, so
 * memory and MMKV change together.
 */
package com.zalmevel.app.ultron.core.setting

import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap
import json.gson
import org.json.JSONObject
import ui.ValueSupplier

internal class DemoSettings : IUltronSetting {
    private val repo: MMKV = MMKV.mmkvWithID("test")
    private val values = ConcurrentHashMap<String, Any>()
    private val stickyValues = ConcurrentHashMap<String, Any>()
    private val locks = ConcurrentHashMap<String, Any>()

    /**
     * 普通值
     * */
    val user: List<Any>
        get() = run {
            ValueListProvider()
            val lock = "tt"
            return@run synchronized(obtainLock(lock)) {
                val value = values[lock]
                // Only raw text from update is a String; a list cached by the other branches fails
                // this check, so later reads parse the MMKV copy again.
                if (value is String) {
                    gson.fromJson<List<Any>>(value, ValueListTypeToken().type)!!
                } else if (!repo.containsKey(lock)) {
                    gson.fromJson<List<Any>>(
                        "",
                        EmptyListTypeToken().type
                    ).also {
                        values[lock] = it
                    }!!
                } else {
                    // The key exists in MMKV here, so its text is decoded and parsed, and the list
                    // is cached in memory.
                    repo.decodeString(lock)!!.let {
                        gson.fromJson<List<Any>>(it, RepoListTypeToken().type).also {
                            values[lock] = it
                        }!!
                    }
                }
            }
        }

    override fun update(remoteSettings: JSONObject) {
        run {
            val lock = "tt"
            synchronized(obtainLock(lock)) {
                if (remoteSettings.has(lock)) {
                    val data = remoteSettings.getString(lock)
                    // 覆盖内存
                    values[lock] = data
                    // 覆盖MMKV
                    repo.encode(lock, data)
                }
            }
        }

        run {
            val lock = "tt"
            synchronized(obtainLock(lock)) {
                if (remoteSettings.has(lock)) {
                    // The same key is read again as an object, and its text replaces what the
                    // first block stored.
                    val data = remoteSettings.getJSONObject(lock).toString()
                    // 覆盖内存
                    values[lock] = data
                    // 覆盖MMKV
                    repo.encode(lock, data)
                }
            }
        }
    }

    private fun obtainLock(lock: String): Any {
        // Locking the map makes check and insert one step, so every caller gets the same object
        // for a key.
        synchronized(locks) {
            val currentLock = locks[lock]
            if (currentLock != null) {
                return currentLock
            }

            val newLock = Any()
            val existingLock = locks.putIfAbsent(lock, newLock)

            return existingLock ?: newLock
        }
    }

    private class ValueListProvider : ValueSupplier<List<Any>> {
        override fun get(): List<Any> = emptyList()
    }

    // 列表解析用的 TypeToken
    private class EmptyListTypeToken : TypeToken<List<Any>>()
    /**
     * Subclassing TypeToken keeps the List<Any> type argument at runtime for Gson despite erasure.
     */
    private class ValueListTypeToken : TypeToken<List<Any>>()
    private class RepoListTypeToken : TypeToken<List<Any>>()
}
