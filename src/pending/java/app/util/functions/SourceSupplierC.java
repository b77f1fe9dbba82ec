/*
 * Function0 that holds a StepIconKind and returns StepIconFactory.create(source) on every invoke()
 * call.
 */
package app.util.functions;

import kotlin.jvm.functions.Function0;

import mt.StepIconKind;

public class SourceSupplierC implements Function0 {
  public final StepIconKind source;

  public SourceSupplierC(StepIconKind source) {
    this.source = source;
  }

  @Override
  public Object invoke() {
    return StepIconFactory.create(source);
  }
}
