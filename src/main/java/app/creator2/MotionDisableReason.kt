/*
 * Pairs a panel button with a disable message string.
 */
package app.creator2

class MotionDisableReason(val type: CreatePanelButton, val disableMsg: String)
