/*
 * Adapts lambdas and flags to FragmentResultRequestSpec so a request can be described inline;
 * keyProvider is called again on every getKey call rather than its value being stored.
 */
package app.ui.context

import android.os.Bundle

class FragmentResultRequest(
    private val keyProvider: () -> String,
    private val useChildScope: Boolean,
    private val useParentScope: Boolean,
    private val resultDispatcher: (Bundle) -> Unit
) : FragmentResultRequestSpec {

    override fun isChildScope(): Boolean {
        return useChildScope
    }

    override fun isParentScope(): Boolean {
        return useParentScope
    }

    override fun getKey(): String {
        return keyProvider()
    }

    override fun onResult(bundle: Bundle) {
        resultDispatcher(bundle)
    }
}
