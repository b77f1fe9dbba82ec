package app.coroutine;

import hw.l_2;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * 具有预计算哈希码的弱引用。
 */
public final class HashedWeakReference<T> extends WeakReference<T> {

   @Vs.g_2
   public final int hash;

   public HashedWeakReference(T referent, @l_2 ReferenceQueue<T> queue) {
      super(referent, queue);
      // The hash is fixed at creation, so it stays valid after the referent is collected. A null
      // referent gives 0.
      this.hash = referent == null ? 0 : referent.hashCode();
   }
}
