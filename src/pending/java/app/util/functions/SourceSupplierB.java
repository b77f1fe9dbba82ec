/*
 * Function0 bound to one LazySource; each invoke() returns the result of LazySource.initSecondary
 * applied to it.
 */
package app.util.functions;

import kotlin.jvm.functions.Function0;

public class SourceSupplierB implements Function0 {
  public final LazySource source;

  public SourceSupplierB(LazySource source) {
    this.source = source;
  }

  @Override
  public Object invoke() {
    return LazySource.initSecondary(source);
  }
}
