/*
 * Stateless Function0 whose invoke() returns DefaultInstanceFactory.Companion.createDefault(),
 * shared through one INSTANCE.
 */
package app.util.functions;

import kotlin.jvm.functions.Function0;

public class DefaultInstanceSupplier implements Function0 {
  public static final DefaultInstanceSupplier INSTANCE = new DefaultInstanceSupplier();

  @Override
  public Object invoke() {
    return DefaultInstanceFactory.Companion.createDefault();
  }
}
