/*
 * Holds a view binding only while its view lifecycle lasts: bind stores it and registers a clear
 * on destruction, so isBound, runIfBound and getBinding see nothing after the view is destroyed.
 */
package app.ui.context

import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import common.whenDestroyedOnce

class ViewBindingHolder : BindingContext {
    private var binding: ViewBinding? = null

    override val isBound: Boolean
        get() = binding != null

    override fun runIfBound(action: () -> Unit) {
        if (isBound) {
            action()
        }
    }

    override fun ViewBinder.bind(
        binding: ViewBinding,
        viewLifecycleOwner: LifecycleOwner
    ) {
        this@ViewBindingHolder.binding = binding
        viewLifecycleOwner.whenDestroyedOnce {
            this@ViewBindingHolder.binding = null
        }
    }

    override fun getBinding(): ViewBinding? {
        return binding
    }
}
