/*
 * Abstract ListState2 branch that TipState and HintState extend; isTextState tests it.
 */
package app.list

abstract class TextState(override var label: String) : ListState2(label)
