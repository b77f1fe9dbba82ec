/*
 * Lets Gson read a Boolean from a JSON boolean, null, number or string, and writes it back as a
 * plain JSON boolean or null. read peeks at the next token's kind to pick the conversion, and
 * parseBoolean can also be called on its own.
 */
package com.pelneren.moss.common.util.gson;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanTypeAdapter extends TypeAdapter<Boolean> {
    public static boolean parseBoolean(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Only empty or null text, "0", or "false" in any case gives false; everything else is
        // true, so "TRUE" and "yes" give true, and " 0" with a space is also true because the "0"
        // check is exact.
        return text.equalsIgnoreCase("true") || (!text.equals("0") && !text.equalsIgnoreCase("false"));
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            case NUMBER:
                // Any nonzero integer is true, e.g. 2 gives true and 0 gives false; nextInt fails
                // on a number that is not an int, such as 1.5.
                return in.nextInt() != 0;
            case STRING:
                return parseBoolean(in.nextString());
            default:
                // Arrays and objects end up here and stop parsing with an exception.
                throw new JsonParseException("Expected BOOLEAN or NUMBER but was " + token);
        }
    }
}
