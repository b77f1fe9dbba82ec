/*
 * Declares add, remove and dispatch operations for hidden-state listeners, plus clearOnDestroy, an
 * extension on BaseDialogFragment that implementations define.
 */
package app.paging

/** A screen's listeners for being hidden (true) or shown again (false), as HiddenChangeDelegate keeps them. */
interface HiddenChangeCallbacks {
    fun BaseDialogFragment.clearOnDestroy()

    fun addOnHiddenChangeListener(listener: BooleanCallback)

    fun removeOnHiddenChangeListener(listener: BooleanCallback)

    fun dispatchHiddenChanged(hidden: Boolean)
}
