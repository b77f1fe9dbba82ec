package util.concurrent

import io.ktor.utils.io.S_2
import java.util.concurrent.locks.ReentrantLock

@S_2
fun newLock(): ReentrantLock {
  return ReentrantLock()
}

@S_2
inline fun <T> withSyncLock(lock: Any, block: () -> T): T {
  return synchronized(lock, block)
}

@S_2
inline fun <T> ReentrantLock.withLock(block: () -> T): T {
  // The lock is taken outside try, so a failing lock() is never followed by unlock().
  val rl = this
  rl.lock()
  try {
    return block()
  } finally {
    // Runs on return or exception, so the lock is always released.
    rl.unlock()
  }
}

@S_2
fun markStart() {
}

@S_2
fun markEnd() {
}
