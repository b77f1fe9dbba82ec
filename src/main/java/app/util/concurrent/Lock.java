package app.util.concurrent;

import kotlin.Unit;
import kotlin.reflect.jvm.internal.impl.storage.CancellableSimpleLock;
import kotlin.reflect.jvm.internal.impl.storage.DefaultSimpleLock;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import org.jetbrains.annotations.NotNull;

public interface Lock {
  /** Acquire the lock */
  void lock();

  /** Release the lock */
  void unlock();
  final class LockFactory {
    public static final LockFactory INSTANCE = new LockFactory();

    @NotNull
    public final DefaultSimpleLock create(@NotNull final Runnable onLock, @NotNull final Function1<? super InterruptedException, Unit> onInterrupt) {
      // CancellableSimpleLock is built only when both callbacks are present. If either is null, both
      // are dropped and a plain DefaultSimpleLock is returned.
      if (onLock != null && onInterrupt != null) {
        return new CancellableSimpleLock(onLock, onInterrupt);
      } else {
        return new DefaultSimpleLock();
      }
    }
  }

  @NotNull Lock.LockFactory FACTORY = Lock.LockFactory.INSTANCE;
}
