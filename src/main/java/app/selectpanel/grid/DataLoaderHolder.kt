/*
 * Exposes a page's grid view model. By default getPanelVM returns the same viewModel instance.
 */
package app.selectpanel.grid

/** A page of the media panel that shows one grid; the panel re-binds its items on a selection change. */
interface DataLoaderHolder {
    val viewModel: SelectGridListViewModel

    fun getPanelVM(): SelectGridListViewModel = viewModel
}
