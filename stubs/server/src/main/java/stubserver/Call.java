// Stand-in for the app's backend (stubs/server): one request as the handlers see it. The body is
// read as JSON whatever its Content-Type, else as form fields, or as multipart/form-data parts (the
// uploads: text parts become fields, file parts go to files); query fields are added to it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

final class Call {
    final String path;
    final JsonObject fields;
    /** The signed-in user, when the request carries a live token. */
    Map<String, Object> user;
    /** The file parts of a multipart body: field name -> {file name, bytes}. */
    final Map<String, Object[]> files = new HashMap<>();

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
        if (contentType != null && contentType.startsWith("multipart/") && contentType.contains("boundary=")) {
            addParts(raw, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim());
        }
        if (query != null) addForm(query);
    }

    /** Splits the body on "--boundary" lines; each part is headers, a blank line, then its bytes. */
    private void addParts(byte[] raw, String boundary) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(raw, mark, 0);
        while (at >= 0) {
            int start = at + mark.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            int next = indexOf(raw, mark, start);
            if (next < 0) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] body = Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = param(head, "name");
            String file = param(head, "filename");
            if (name != null && file != null) {
                files.put(name, new Object[]{file, body});
            } else if (name != null && !fields.has(name)) {
                fields.addProperty(name, new String(body, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String param(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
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
