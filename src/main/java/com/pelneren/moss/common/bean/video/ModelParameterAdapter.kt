/*
 * Gson adapter that passes ModelParameter's raw JSON through unchanged in both directions. On
 * reading, JSON null or unparseable input becomes an empty ModelParameter instead of an exception.
 */
package com.pelneren.moss.common.bean.video

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class ModelParameterAdapter : TypeAdapter<ModelParameter>() {
    override fun write(
        out: JsonWriter,
        parameter: ModelParameter?,
    ) {
        if (parameter == null) {
            out.nullValue()
            return
        }
        try {
            ParcelableJsonElement.gson.toJson(parameter.raw.element, out)
        } catch (_: Exception) {
            out.nullValue()
        }
    }

    override fun read(reader: JsonReader): ModelParameter {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue()
            return ModelParameter()
        }
        val element =
            try {
                JsonParser.parseReader(reader)
            } catch (_: Exception) {
                return ModelParameter()
            }
        if (element.isJsonNull) {
            return ModelParameter()
        }
        return ModelParameter(ParcelableJsonElement(element))
    }
}
