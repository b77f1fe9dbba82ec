package app.util.concurrent;

import kotlin.jvm.functions.Function1;

/**
 * test returns a boolean on its own, separate from invoke, whose result type is R.
 */
public interface Predicate<P, R> extends Function1<P, R> {
  /**
   * Test if the predicate holds for the parameter
   */
  boolean test(P parameter);
}
