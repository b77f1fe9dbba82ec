/*
 * Abstract TextState subtype that ListState2.isNeedPlaceHolder treats as needing a placeholder.
 */
package app.list

abstract class TipState(override var label: String) : TextState(label)
