/*
 * Puts the crop page's event model into an intent or a fragment's argument bundle, and reads it
 * back from an intent, through the shared event-model helpers.
 */
package event

import android.content.Intent
import android.os.Bundle
import app.ui.context.getEventModel
import app.ui.context.putEventModelToBundle
import app.ui.context.putEventModelToIntent
import com.pelneren.moss.common.model.event.EventModel

/** Carries the crop page's event model in its intent and its fragment's arguments. */
object CropIntentHelper {
    fun writeEventModel(intent: Intent, eventModel: EventModel) = intent.putEventModelToIntent(eventModel)

    /**
     * The bundle form accepts a null model.
     */
    fun writeEventModel(bundle: Bundle, eventModel: EventModel?) = bundle.putEventModelToBundle(eventModel)

    fun readEventModel(intent: Intent): EventModel? = intent.getEventModel()
}
