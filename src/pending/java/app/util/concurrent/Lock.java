package app.util.concurrent;

import kotlin.Unit;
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
    public final ShareContent create(@NotNull final Runnable onLock, @NotNull final Function1<? super InterruptedException, Unit> onInterrupt) {
      // FeedCoverInfo2 is built only when both callbacks are present. If either is null, both are
      // dropped and a plain ShareContent is returned.
      if (onLock != null && onInterrupt != null) {
        return new FeedCoverInfo2(onLock, onInterrupt);
      } else {
        return new ShareContent(null, 1, null);
      }
    }
  }

  @NotNull Lock.LockFactory FACTORY = Lock.LockFactory.INSTANCE;
}
