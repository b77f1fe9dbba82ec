/*
 * Adapts a Kotlin lambda to Runnable and throws away whatever the lambda returns.
 */
package com.pelneren.moss.common.util

/**
 * Runnable from function.
 *
 */
class FunctionRunnable(val function: () -> Any?) : Runnable {

    override fun run() {
        function()
    }
}
