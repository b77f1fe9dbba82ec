/*
 * Parcelable subscription request. The event model is the only field without a default. Defaults
 * of -1, empty string or false mark unset values, and data holds an optional caller-chosen
 * Parcelable.
 */
package com.pelneren.moss.business.wallet.api

import android.os.Parcelable
import com.pelneren.moss.common.model.event.wallet.SubscribeEventModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscribeParam<T : Parcelable>(
    val actionId: Int = -1,
    val eventModel: SubscribeEventModel,
    var privilegeType: Int = -1,
    var periodType: Int = -1,
    val data: T? = null,
    val frequencyControl: Boolean = false,
    val entrySource: String = "",
    val forceCountDown: Boolean = false,
    val templateCover: String = "",
    val templateAnimatedCover: String = "",
    val credits: Int = 0,
    val includeDiscount: Boolean = false,
) : Parcelable
