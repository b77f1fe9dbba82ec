package app.util.concurrent;

import kotlin.jvm.functions.Function0;

/**
 * invoke yields the value; isInitialized reports whether it has been computed yet.
 */
public interface LazyValue<T> extends Function0<T> {
  /** Check if the value has been initialized */
  boolean isInitialized();
}
