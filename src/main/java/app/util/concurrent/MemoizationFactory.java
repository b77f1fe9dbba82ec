package app.util.concurrent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import org.jetbrains.annotations.NotNull;

/**
 * Memoization and lazy initialization factory
 */
public interface MemoizationFactory {
  /**
   * Create a function that memoizes previous results
   */
  @NotNull
  <P, R> Predicate<P, R> memoizeFunction(
    @NotNull Function1<? super P, ? extends R> computation
  );

  /**
   * Create a function that memoizes previous results
   */
  @NotNull
  <P, R> Mapper<P, R> memoizeFunctionWeak(
    @NotNull Function1<? super P, ? extends R> computation
  );

  /**
   * Create a lazily-initialized value
   */
  @NotNull
  <T> LazyValue<T> lazyCancellable(
    @NotNull Function0<? extends T> computation
  );

  /**
   * Create a lazily-initialized value with fallback support
   */
  @NotNull
  <T> LazyValue<T> lazyWithFallback(
    @NotNull Function0<? extends T> computation,
    @NotNull Function1<? super Boolean, ? extends T> fallbackProvider,
    @NotNull Function1<? super T, Unit> fallbackDestructor
  );

  /**
   * Compute value immediately
   */
  <T> T computeNow(
    @NotNull Function0<? extends T> computation
  );

  /**
   * Create a lazily-initialized value
   */
  @NotNull
  <T> DeferredValue<T> deferredLazy(
    @NotNull Function0<? extends T> computation
  );

  /**
   * Create a lazily-initialized value
   */
  @NotNull
  <T> LazyValue<T> lazyValue(
    @NotNull Function0<? extends T> computation, @NotNull T emptyProvider
  );

  /**
   * Create a storage
   */
  @NotNull
  <K, V> Storage<K, V> createWeakMap();

  /**
   * Create a memoized map
   */
  @NotNull
  <K, V> MemoizedMap<K, V> createMap();
}
