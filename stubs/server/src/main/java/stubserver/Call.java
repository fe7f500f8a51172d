// Stand-in for the app's backend (stubs/server): one request as the handlers see it. The body is
// read as JSON whatever its Content-Type, else as form fields; query fields are added to it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Call {
    final String path;
    final JsonObject fields;
    /** The signed-in user, when the request carries a live token. */
    Map<String, Object> user;

    Call(String path, String query, byte[] raw, String contentType) {
        this.path = path;
        JsonObject parsed = null;
        String trimmed = new String(raw, StandardCharsets.UTF_8).trim();
        if (trimmed.startsWith("{")) {
            try {
                parsed = JsonParser.parseString(trimmed).getAsJsonObject();
            } catch (RuntimeException e) {
                parsed = null;
            }
        }
        fields = parsed != null ? parsed : new JsonObject();
        if (parsed == null && (contentType == null || !contentType.startsWith("multipart/"))) addForm(trimmed);
        if (query != null) addForm(query);
    }

    private void addForm(String form) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = decode(pair.substring(0, eq));
            if (!fields.has(key)) fields.addProperty(key, decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The field as a string; null when missing, JSON null or empty. */
    String str(String name) {
        return str(fields, name);
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) return null;
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return s.isEmpty() ? null : s;
    }

    int integer(String name, int fallback) {
        String s = str(name);
        if (s == null) return fallback;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    Map<String, Object> company() {
        return Store.get().companyOf(user);
    }
}
