// Stand-in for the app's backend (stubs/server): the route registry. Routes are keyed on the path
// alone, case-insensitively: "Controller/Action" for /api/Controller/Action, and the "action" query
// value for the PHP-style paths (/commonapi/index.php?action=.., /b2bapi/?action=..). Each area
// class adds its routes in register(); Server lists the areas.
package stubserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Routes {
    /** PUBLIC needs no token; SIGNED needs a live one; GUEST also answers a request with no token. */
    enum Auth { PUBLIC, SIGNED, GUEST }

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A non-JSON answer, such as an image. */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Route {
        final Auth auth;
        final Handler handler;

        Route(Auth auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixes = new HashMap<>();

    void add(String key, Auth auth, Handler handler) {
        routes.put(key.toLowerCase(Locale.ROOT), new Route(auth, handler));
    }

    /** A route for every path under a folder, e.g. "MenuIcon/" for the icon files. */
    void addFolder(String folder, Auth auth, Handler handler) {
        prefixes.put(folder.toLowerCase(Locale.ROOT), new Route(auth, handler));
    }

    static String key(String path, String action) {
        if (action != null) return action.toLowerCase(Locale.ROOT);
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.toLowerCase(Locale.ROOT).startsWith("api/")) p = p.substring(4);
        return p.toLowerCase(Locale.ROOT);
    }

    /**
     * X/Has{Look,New,Edit,Del,Audit}Auth of every area: the user holds every right but those that
     * the user's row lists under "Denied" (keys such as "inventory/haslookauth").
     */
    private static final Route PERMISSION = new Route(Auth.SIGNED, c -> Reply.ok(Collections.singletonMap("HasAuth",
            !denied(c.user, key(c.path, null)))));

    /** Whether the user's row lists the right (lower case) under "Denied". */
    static boolean denied(Map<String, Object> user, String right) {
        return user.get("Denied") instanceof List && ((List<?>) user.get("Denied")).contains(right);
    }

    Route find(String key) {
        Route r = routes.get(key);
        if (r != null) return r;
        for (Map.Entry<String, Route> e : prefixes.entrySet()) {
            if (key.startsWith(e.getKey())) return e.getValue();
        }
        return key.matches("[a-z]+/has(look|new|edit|del|audit)auth") ? PERMISSION : null;
    }
}
