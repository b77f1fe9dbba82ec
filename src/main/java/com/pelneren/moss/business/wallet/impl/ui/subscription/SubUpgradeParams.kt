/*
 * Parcelable pair of the current plan title and target PackageBean, with its code generated by
 * Parcelize.
 */
package com.pelneren.moss.business.wallet.impl.ui.subscription

import android.os.Parcelable
import com.pelneren.moss.common.bean.wallet.PackageBean
import kotlinx.parcelize.Parcelize

@Parcelize
internal class SubUpgradeParams(
    val fromPlanTitle: String,
    val toPlan: PackageBean
): Parcelable
