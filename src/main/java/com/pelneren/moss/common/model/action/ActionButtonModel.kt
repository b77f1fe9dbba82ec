/*
 * Parcelable description of one confirm-dialog button; the getters return the stored values
 * unchanged.
 */
package com.pelneren.moss.common.model.action

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One action button of a confirm dialog: its text, an optional text colour (a colour value), and
 * whether it stays disabled until the dialog's option is selected.
 */
@Parcelize
data class ActionButtonModel(
    val buttonTextId: String,
    val buttonTextColorId: Int? = null,
    val disableWhenUnselected: Boolean = false,
) : Parcelable {
    /**
     * Returns the text as stored; no resource is looked up.
     */
    fun getButtonTextValue(): String = buttonTextId

    /**
     * Null when no colour was given.
     */
    fun getButtonTextColorValue(): Int? = buttonTextColorId

    fun isDisableWhenUnselectedValue(): Boolean = disableWhenUnselected
}
