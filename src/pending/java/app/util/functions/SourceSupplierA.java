/*
 * Function0 that keeps a LazySource and passes it to LazySource.initPrimary on each invoke().
 */
package app.util.functions;

import kotlin.jvm.functions.Function0;

public class SourceSupplierA implements Function0 {
  public final LazySource source;

  public SourceSupplierA(LazySource source) {
    this.source = source;
  }

  @Override
  public Object invoke() {
    return LazySource.initPrimary(source);
  }
}
