package asset

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class AssetPanel {

    /** The sub-tabs of the media panel's assets page: the user's uploads and their creations. */
    enum class AssetTab { UPLOADS, CREATION }

    /**
     * Wraps a Kotlin lambda as an Observer; two wrappers count as equal when they hold the same
     * function, so observers can be matched by function.
     */
    class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(t: Any?) {
            function(t)
        }

        override fun getFunctionDelegate(): Function<*> = function
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun hashCode() = getFunctionDelegate().hashCode()
    }

}
