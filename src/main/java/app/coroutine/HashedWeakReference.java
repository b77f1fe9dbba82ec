/*
 * Weak reference that stores its referent's hashCode when it is built, so hash stays usable after
 * the referent is collected. A null referent gives 0.
 */
package app.coroutine;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * 具有预计算哈希码的弱引用。
 */
public final class HashedWeakReference<T> extends WeakReference<T> {

   @kotlin.jvm.JvmField
   public final int hash;

   public HashedWeakReference(T referent, @NotNull ReferenceQueue<T> queue) {
      super(referent, queue);
      this.hash = referent == null ? 0 : referent.hashCode();
   }
}
