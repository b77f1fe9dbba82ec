/*
 * Abstract LabelState subtype whose label is always "Refresh"; ListState2.isRefresh tests it.
 */
package app.list

abstract class RefreshState(boolean: Boolean) : LabelState("Refresh")
