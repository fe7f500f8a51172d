/*
 * Reads a JSON value into a Long without failing on bad data, and writes it back as a plain
 * number. A null token is consumed and gives 0. Any other token is read as text, trimmed, and
 * parsed with BigDecimal, so "" or "abc" give 0.
 */
package com.telnonia.aishuye.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Gson adapter for Long and long: JSON null, "" or text that is no number reads as 0; numbers and
 * numeric strings read as their value.
 */
public class LongDefault0Adapter extends TypeAdapter<Long> {

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        out.value(value);
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // The null must be consumed, or the reader would stay on this token.
            in.nextNull();
            return 0L;
        }
        try {
            // longValue drops any fraction, so "3.9" reads as 3.
            return new BigDecimal(in.nextString().trim()).longValue();
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
