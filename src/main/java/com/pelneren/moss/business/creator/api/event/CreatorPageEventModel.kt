/*
 * An event model that passes its parent page up to EventModel and adds an extra Bundle.
 */
package com.pelneren.moss.business.creator.api.event

import android.os.Bundle
import com.pelneren.moss.common.model.event.EventModel

class CreatorPageEventModel(override val parentPage: String, val extra: Bundle) : EventModel(parentPage)
