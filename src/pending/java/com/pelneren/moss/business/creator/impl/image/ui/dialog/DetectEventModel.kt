package com.pelneren.moss.business.creator.impl.image.ui.dialog

import com.pelneren.moss.common.model.event.EventModel
import fv.g_2
import app.status.CreateType

/**
 * Carries the create type, which may be null, and the parent page name.
 */
@g_2
class DetectEventModel(val type: CreateType?, override val parentPage: String): EventModel()
