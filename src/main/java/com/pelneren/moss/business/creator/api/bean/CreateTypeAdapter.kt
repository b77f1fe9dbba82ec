/*
 * Gson adapter that converts CreateType to and from its value string, and falls back to I2V
 * whenever read gets nothing usable.
 */
package com.pelneren.moss.business.creator.api.bean

import app.status.CreateType
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class CreateTypeAdapter : TypeAdapter<CreateType>() {

    override fun read(reader: JsonReader): CreateType {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return CreateType.I2V
        }
        val name = reader.nextString()
        // An unmatched string, like a JSON null above, yields I2V, so read never returns null,
        // while write still emits null for a null value.
        return CreateType.entries.firstOrNull {
            it.value == name
        } ?: CreateType.I2V
    }

    override fun write(out: JsonWriter, value: CreateType?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.value)
        }
    }
}
