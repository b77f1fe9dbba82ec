/*
 * Keeps a JSON subtree as raw text in a String field: reading parses whatever element comes next
 * and returns its compact JSON text, and writing puts that text back unquoted.
 */
package com.pelneren.moss.common.util.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class JsonObjectToStringAdapter extends TypeAdapter<String> {
    @Override
    public void write(JsonWriter out, String value) throws IOException {
        // The value must already be valid JSON, because jsonValue writes it as is rather than as a
        // quoted string.
        out.jsonValue(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        JsonElement parse = JsonParser.parseReader(in);
        return parse.toString();
    }
}
