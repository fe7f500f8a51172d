// Stand-in for the app's backend (stubs/server): one entity table of the in-memory store. Rows are
// maps keyed by "Id" (a GUID string); every write gives the row a fresh "Ts" concurrency stamp.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public final class Table {
    private static final AtomicLong STAMP = new AtomicLong(System.currentTimeMillis());
    private final Map<String, Map<String, Object>> rows = new LinkedHashMap<>();

    static String newId() {
        return UUID.randomUUID().toString();
    }

    /** Inserts the row, or replaces the fields it names in the row with the same Id. */
    public Map<String, Object> put(Map<String, Object> fields) {
        Object id = fields.get("Id");
        Map<String, Object> row = id == null ? null : rows.get(id.toString());
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("Id", id == null ? newId() : id.toString());
            rows.put((String) row.get("Id"), row);
        }
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            if (!e.getKey().equals("Id")) row.put(e.getKey(), e.getValue());
        }
        row.put("Ts", Long.toHexString(STAMP.incrementAndGet()));
        return row;
    }

    /** A copy of the table, its rows and the maps and lists inside them. */
    Table copy() {
        Table t = new Table();
        for (Map.Entry<String, Map<String, Object>> e : rows.entrySet()) {
            t.rows.put(e.getKey(), (Map<String, Object>) deepCopy(e.getValue()));
        }
        return t;
    }

    @SuppressWarnings("unchecked")
    private static Object deepCopy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) m.put(e.getKey(), deepCopy(e.getValue()));
            return m;
        }
        if (value instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) value) l.add(deepCopy(o));
            return l;
        }
        return value;
    }

    Map<String, Object> get(String id) {
        return id == null ? null : rows.get(id);
    }

    /** Removes the row with the Id; returns it, or null when there is none. */
    Map<String, Object> remove(String id) {
        return id == null ? null : rows.remove(id);
    }

    List<Map<String, Object>> all() {
        return new ArrayList<>(rows.values());
    }

    List<Map<String, Object>> where(Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows.values()) {
            if (test.test(row)) out.add(row);
        }
        return out;
    }

    /** The first row whose field equals the value, or null. */
    Map<String, Object> find(String field, Object value) {
        for (Map<String, Object> row : rows.values()) {
            if (value != null && value.equals(row.get(field))) return row;
        }
        return null;
    }

}
