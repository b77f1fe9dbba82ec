/*
 * Builds a drop log line only when invoked, from the view's class name, identity hash in hex, view
 * id, the current clickTag and the given milliseconds.
 */
package com.pelneren.moss.common.util

import android.view.View

class GateDropMessage(private val view: View, private val ms: Long) : () -> String {
    override fun invoke(): String {
        return "DROP ${view.javaClass.simpleName}#${Integer.toHexString(System.identityHashCode(view))} " +
            "id=${view.id} | gatedBy=$clickTag +${ms}ms"
    }
}
