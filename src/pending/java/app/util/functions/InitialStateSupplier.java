/*
 * Stateless Function0 whose invoke() returns InitialStateFactory.create(), shared through
 * INSTANCE.
 */
package app.util.functions;

import kotlin.jvm.functions.Function0;

public class InitialStateSupplier implements Function0 {
  public static final InitialStateSupplier INSTANCE = new InitialStateSupplier();

  @Override
  public Object invoke() {
    return InitialStateFactory.create();
  }
}
