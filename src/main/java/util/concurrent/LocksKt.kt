/*
 * Runs a block under an object's monitor or a ReentrantLock and returns its result.
 */
package util.concurrent

import io.ktor.utils.io.InternalAPI
import java.util.concurrent.locks.ReentrantLock

@InternalAPI
fun newLock(): ReentrantLock {
  return ReentrantLock()
}

@InternalAPI
inline fun <T> withSyncLock(lock: Any, block: () -> T): T {
  return synchronized(lock, block)
}

@InternalAPI
inline fun <T> ReentrantLock.withLock(block: () -> T): T {
  val rl = this
  // Locking before try means the finally block unlocks only a lock actually held, even when block
  // throws.
  rl.lock()
  try {
    return block()
  } finally {
    rl.unlock()
  }
}

@InternalAPI
fun markStart() {
}

@InternalAPI
fun markEnd() {
}
