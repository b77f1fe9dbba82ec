/*
 * Empty generic type over K and V, used as the return type of MemoizationFactory.createWeakMap.
 */
package app.util.concurrent;

public interface Storage<K, V> {
}
