/*
 * Turns the click guard back on by calling setClickGuardEnabled(true) when run.
 */
package com.pelneren.moss.common.util

object ClickableGateResetRunnable : Runnable {
    override fun run() {
        setClickGuardEnabled(true)
    }
}
