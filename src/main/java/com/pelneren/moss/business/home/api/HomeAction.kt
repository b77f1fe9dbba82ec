package com.pelneren.moss.business.home.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What home is asked to show: the bottom tab [tabKey] ("home", "assets", ...) and, within the
 * home feed, the category tab [tabId].
 */
@Parcelize
data class HomeAction(val tabKey: String, var tabId: String = "") : Parcelable
