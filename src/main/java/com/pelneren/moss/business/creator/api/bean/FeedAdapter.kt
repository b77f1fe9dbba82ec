/*
 * A Gson TypeAdapter that hands the Feed itself to ParcelableJsonElement's Gson in both
 * directions.
 */
package com.pelneren.moss.business.creator.api.bean

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.ParcelableJsonElement

/** Reads and writes CreateInitParam.feedAsset as the Feed's own JSON; unreadable input gives null. */
class FeedAdapter : TypeAdapter<Feed?>() {
    override fun read(reader: JsonReader): Feed? {
        // A JSON null is consumed before null is returned, so the reader moves past it.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return try {
            // parseReader reads the whole value before mapping, so when mapping to Feed fails the
            // reader is already past it and the enclosing document keeps reading.
            ParcelableJsonElement.gson.fromJson(JsonParser.parseReader(reader), Feed::class.java)
        } catch (e: Exception) {
            null
        }
    }

    override fun write(out: JsonWriter, value: Feed?) {
        if (value == null) {
            out.nullValue()
        } else {
            ParcelableJsonElement.gson.toJson(value, Feed::class.java, out)
        }
    }
}
