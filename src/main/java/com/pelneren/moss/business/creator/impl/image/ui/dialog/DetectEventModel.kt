/*
 * A parcelable event model that carries a creation type, which may be null, and the name of its
 * parent page.
 */
package com.pelneren.moss.business.creator.impl.image.ui.dialog

import com.pelneren.moss.common.model.event.EventModel
import kotlinx.parcelize.Parcelize
import app.status.CreateType

@Parcelize
class DetectEventModel(val type: CreateType?, override val parentPage: String): EventModel()
