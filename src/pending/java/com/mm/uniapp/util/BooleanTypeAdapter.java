/*
 * Reads a JSON value into a Boolean from a boolean, number, string or null token, and throws
 * JsonParseException for any other token. It writes a Boolean back, with a separate writer call
 * for a null value.
 */
package com.mm.uniapp.util;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    public static boolean parseBoolean(String string) {
        // Empty or null text gives false, as do "0" and "false" in any case; anything else, such
        // as "yes" or "2", gives true.
        return !TextUtils.isEmpty(string) && (string.equalsIgnoreCase("true")
                || (!string.equals("0") && !string.equalsIgnoreCase("false")));
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken peek = in.h0();
        switch (peek) {
            case BOOLEAN:
                return in.M();
            case NUMBER:
                int i = in.S();
                // Any non-zero number, such as 5 or -1, reads as true.
                return i != 0;
            case STRING:
                return parseBoolean(in.c0());
            case NULL:
                in.a0();
                return null;
        }
        throw new JsonParseException("Expected BOOLEAN or NUMBER but was " + peek);
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (null == value) {
            out.M();
        } else {
            out.value(value);
        }
    }
}
