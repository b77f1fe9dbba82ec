/*
 * Turns a string-result callback into resuming a suspended coroutine, resuming only while the
 * continuation is active so later results are dropped.
 */
package wallet.viewmodel

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class BridgeResultCallback(
    private val continuation: CancellableContinuation<String>
) : (String) -> Unit {
    override fun invoke(result: String) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
