/*
 * Lock whose lock() and unlock() do nothing, shared as one INSTANCE, so callers get no mutual
 * exclusion from it.
 */
package app.util.concurrent;

import org.jetbrains.annotations.NotNull;

/**
 * No-op lock
 */
public final class NoOpLock implements Lock {
  @NotNull
  public static final NoOpLock INSTANCE = new NoOpLock();

  @Override
  public void lock() {
    // No-op
  }

  @Override
  public void unlock() {
    // No-op
  }
}
