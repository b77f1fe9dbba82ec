package app.coroutine;

import hw.l_2;

/**
 * 持有单个值的包装类。
 */
public final class ValueHolder {

   @Vs.g_2
   @l_2
   public final Object value;

   /**
    * Stores the reference exactly as given, and null is allowed.
    */
   public ValueHolder(@l_2 Object value) {
      this.value = value;
   }
}
