package app.collections

/** A mutable map from keys to values, as the bridge's observer registry keeps them. */
typealias MapStore<K, V> = HashMap<K, V>
