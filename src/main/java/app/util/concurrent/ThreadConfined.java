package app.util.concurrent;

/**
 * Container for thread-confined values.
 */
public class ThreadConfined<T> {
  public final T value;
  public final Thread ownerThread;

  public ThreadConfined(T value) {
    this.value = value;
    // The owner is the thread running the constructor, not a thread that reads the value later.
    this.ownerThread = Thread.currentThread();
  }

  /**
   * Get the value, throwing if not owned by current thread
   */
  public T getValue() {
    // Every other thread gets IllegalStateException, even though value itself is a public field.
    if (!isOwnedByCurrentThread()) {
      throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
    }
    return value;
  }

  /**
   * Check if the value is accessible from current thread
   */
  public boolean isOwnedByCurrentThread() {
    return ownerThread == Thread.currentThread();
  }
}
