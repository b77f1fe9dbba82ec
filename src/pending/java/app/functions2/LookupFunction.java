/*
 * Function1 that casts its argument to String and returns LookupTable.lookup for the stored table
 * and that key.
 */
package app.functions2;

import kotlin.jvm.functions.Function1;

public class LookupFunction implements Function1 {

  public final LookupTable resolver;

  public LookupFunction(LookupTable resolver) {
    this.resolver = resolver;
  }

  @Override
  public Object invoke(Object p1) {
    return LookupTable.lookup(resolver, (String)p1);
  }

}
