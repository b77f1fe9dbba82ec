/*
 * An implementer reports its scope and key, and onResult is then given the result bundle that
 * arrived under that key.
 */
package app.ui.context

import android.os.Bundle

/**
 * A pending fragment result request: the key its result comes under, whether it is listened for on
 * the child or the parent fragment manager, and what is done with the result.
 */
interface FragmentResultRequestSpec {
    fun isChildScope(): Boolean

    fun isParentScope(): Boolean

    fun getKey(): String

    fun onResult(bundle: Bundle)
}
