package kv

import kotlin.properties.ReadWriteProperty

/**
 * A property kept in a key-value store.
 */
interface KvPropertyDelegate<in R, T> : ReadWriteProperty<R, T>
