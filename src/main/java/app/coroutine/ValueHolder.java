/*
 * Immutable wrapper that exposes one value, annotated non-null, as a public field.
 */
package app.coroutine;

import org.jetbrains.annotations.NotNull;

/**
 * 持有单个值的包装类。
 */
public final class ValueHolder {

   @kotlin.jvm.JvmField
   @NotNull
   public final Object value;

   public ValueHolder(@NotNull Object value) {
      this.value = value;
   }
}
