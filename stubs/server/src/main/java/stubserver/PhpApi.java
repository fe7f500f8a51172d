// Stand-in for the app's backend (stubs/server): the two PHP-style services, which answer in a
// lower-case envelope {"ret":200,"msg":..,"data":{"code":..,"msg":..,..}}: the app-version check
// (AppVersion rows, none seeded: no update is due) and the article list of the home marquee.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Both routes are public and wrap their result with envelope, whose inner code is 0 when something
 * is found and 1 when it is not. appVersion keeps the AppVersion row with the highest VersionNum
 * above version_num. articles lists a classify's Article rows in reverse order, paged at perpage,
 * which is at least 1.
 */
final class PhpApi {
    private PhpApi() {
    }

    static void register(Routes r) {
        r.add("AppManage.GetAppVersion", Routes.Auth.PUBLIC, PhpApi::appVersion);
        r.add("ClassifyArticle.GetClassifyArticeByClassifyID", Routes.Auth.PUBLIC, PhpApi::articles);
    }

    static Map<String, Object> envelope(int code, String msg, String key, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", code);
        data.put("msg", msg);
        if (value != null) data.put(key, value);
        return Store.row("ret", 200, "msg", "success", "data", data);
    }

    /** Code 0 with the newest release for the package when it is newer than version_num; else code 1. */
    static Object appVersion(Call c) {
        String pkg = c.str("package_name");
        int current = c.integer("version_num", 0);
        Map<String, Object> newest = null;
        for (Map<String, Object> v : Store.get().table("AppVersion").where(v -> v.get("PackageName").equals(pkg))) {
            if (HomeApi.num(v.get("VersionNum")) > (newest == null ? current : HomeApi.num(newest.get("VersionNum")))) newest = v;
        }
        if (newest == null) return envelope(1, "已是最新版本", "data", null);
        return envelope(0, "发现新版本", "data", Store.row("is_forced_update", newest.get("IsForcedUpdate"),
                "download_url", newest.get("DownloadUrl"), "version_code", newest.get("VersionCode"), "note", newest.get("Note")));
    }

    /** An Article row as the app reads it: its fields, and its Id under the lower-case key id. */
    static Map<String, Object> articleRow(Map<String, Object> a) {
        Map<String, Object> row = new LinkedHashMap<>(a);
        row.put("id", a.get("Id"));
        return row;
    }

    /** One page of the articles of a classify, newest first. */
    static Object articles(Call c) {
        String classify = c.str("classify_id");
        if (Store.get().table("ArticleClassify").get(classify) == null) return envelope(1, "分类不存在", "info", null);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : Store.get().table("Article").where(a -> classify.equals(a.get("classify_id")))) {
            rows.add(articleRow(a));
        }
        Collections.reverse(rows);
        int perPage = Math.max(1, c.integer("perpage", 10));
        Map<String, Object> page = Reply.page(rows, c.integer("page", 1), perPage);
        return envelope(0, "success", "info", Store.row("count", String.valueOf(rows.size()),
                "totalpage", page.get("Pages"), "data", page.get("list")));
    }
}
