package app.util.concurrent;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * The result is annotated non-null, so defaultValue must not produce null.
 */
public interface MemoizedMap<K, V> {
  /**
   * Get or compute value for key
   */
  @NotNull
  V getOrPut(K key, @NotNull Function0<? extends V> defaultValue);
}
