/*
 * Wraps a function as a LiveData observer that passes each changed value to it; equality and hash
 * follow the wrapped function, so wrappers of one function compare equal.
 */
package select_panel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

public final class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * The other object must be both an Observer and a FunctionAdapter; otherwise it is never
     * equal.
     */
    override fun equals(other: Any?): Boolean = (other is Observer<*>) && (other is FunctionAdapter) && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
