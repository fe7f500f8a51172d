// Stand-in for the app's backend (stubs/server): the app's answer envelope,
// {"Ret":200,"Msg":..,"data":{"Code":0,"Msg":..,"info":..}}, and list paging.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Reply {
    /** The text that the app looks for, byte for byte, to start a token refresh. */
    static final String TOKEN_FAIL = "{\"Ret\":-100,\"Msg\":\"登录已过期，请重新登录\",\"data\":null}";

    private Reply() {
    }

    static Map<String, Object> data(int code, String msg) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Code", code);
        data.put("Msg", msg);
        return envelope(data);
    }

    static Map<String, Object> envelope(Map<String, Object> data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Ret", 200);
        m.put("Msg", "成功");
        m.put("data", data);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> ok(Object info) {
        Map<String, Object> m = data(0, "操作成功");
        ((Map<String, Object>) m.get("data")).put("info", info);
        return m;
    }

    static Map<String, Object> done(String msg) {
        return data(0, msg);
    }

    static Map<String, Object> fail(String msg) {
        return data(1, msg);
    }

    /** One page (1-based) of the rows, with RecordCount and Pages over all of them. */
    static Map<String, Object> page(List<? extends Map<String, Object>> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        List<Map<String, Object>> list = new ArrayList<>(rows.subList(Math.min(from, rows.size()),
                Math.min(from + size, rows.size())));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("RecordCount", rows.size());
        info.put("Pages", size <= 0 ? 0 : (rows.size() + size - 1) / size);
        info.put("list", list);
        return info;
    }

    /** All rows in one list, as for lookups the app asks for without paging. */
    static Map<String, Object> list(List<? extends Map<String, Object>> rows) {
        return page(rows, 1, Math.max(1, rows.size()));
    }
}
