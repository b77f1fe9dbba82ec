/*
 * Gson adapter that converts CreateScene to and from its value string rather than its enum name.
 */
package com.pelneren.moss.business.creator.api.bean

import app.status.CreateScene
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class CreateSceneAdapter : TypeAdapter<CreateScene?>() {

    override fun read(reader: JsonReader): CreateScene? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val name = reader.nextString()
        // A JSON null and a string that matches no scene value both read as null, so unknown
        // scenes are dropped without an error.
        return CreateScene.entries.firstOrNull {
            it.value == name
        }
    }

    override fun write(out: JsonWriter, value: CreateScene?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.value)
        }
    }
}
