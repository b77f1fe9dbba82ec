/*
 * Parcelable subscription outcome: action id, success flag and optional payload.
 */
package com.pelneren.moss.business.wallet.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscribeResult<T : Parcelable>(
    val actionId: Int = -1,
    val success: Boolean = false,
    val data: T? = null,
) : Parcelable
