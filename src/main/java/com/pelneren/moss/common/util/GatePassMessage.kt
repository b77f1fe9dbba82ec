/*
 * Supplies the pass log line, reading clickTag each time it is invoked.
 */
package com.pelneren.moss.common.util

object GatePassMessage : () -> String {
    override fun invoke(): String {
        return "PASS $clickTag"
    }
}
