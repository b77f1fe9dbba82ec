/*
 * Abstract ListState2 branch with a reassignable label; RefreshState extends it.
 */
package app.list

abstract class LabelState(override var label: String) : ListState2(label) {
}
