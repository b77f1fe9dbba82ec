/*
 * Resumes a waiting coroutine with the Boolean it is invoked with, ignoring calls once the
 * continuation is inactive.
 */
package com.pelneren.moss.business.wallet.impl

import kotlinx.coroutines.CancellableContinuation

class ResumeBooleanCallbackAlt(private val continuation: CancellableContinuation<Boolean>) : Function1<Boolean, Unit> {

    fun resume(isValid: Boolean) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(isValid))
        }
    }

    override fun invoke(p1: Boolean) {
        resume(p1);
    }

}
