/*
 * Reads a JSON value into a Double without failing on bad data, and writes it back as a plain
 * number. A null token is consumed and gives 0. Any other token is read as text, trimmed, and
 * parsed with BigDecimal, so " 12.5 " gives 12.5, while "" or "abc" give 0 through the caught
 * NumberFormatException.
 */
package com.telnonia.aishuye.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Gson adapter for Double and double: JSON null, "" or text that is no number reads as 0; numbers and
 * numeric strings read as their value.
 */
public class DoubleDefault0Adapter extends TypeAdapter<Double> {

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        // The 0 default applies only when reading; writing passes the value on unchanged.
        out.value(value);
    }

    @Override
    public Double read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // The null must be consumed, or the reader would stay on this token.
            in.nextNull();
            return 0d;
        }
        try {
            return new BigDecimal(in.nextString().trim()).doubleValue();
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
