/*
 * Thin aliases: each one forwards unchanged to putEventModel or eventModel.
 */
package app.ui.context

import android.content.Intent
import android.os.Bundle
import com.pelneren.moss.common.model.event.EventModel

// putEventModel and eventModel under the names the screens call them by.
fun Intent.putEventModelToIntent(model: EventModel) = putEventModel(model)

/**
 * The Bundle variant accepts a null model and passes it on as it is.
 */
fun Bundle.putEventModelToBundle(model: EventModel?) = putEventModel(model)

fun Intent.getEventModel(): EventModel? = eventModel
