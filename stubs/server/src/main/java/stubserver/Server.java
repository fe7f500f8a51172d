// Stand-in for the app's backend (stubs/server): one program that serves the app's API over HTTP
// and HTTPS on 127.0.0.1, from the in-memory Store. The app's host names reach it through the hosts
// file stubs/server/hosts (-Djdk.net.hosts.file); HTTPS uses the key that stubs/server/keys.sh makes.
// Settings (system properties): stubserver.address (127.0.0.1, another loopback address lets two
// builds test at once, each with a hosts file naming it), stubserver.httpPort (80), stubserver.httpsPort (443),
// stubserver.keystore (target/stubserver.p12), stubserver.storepass (stubserver),
// stubserver.tokenSeconds (7200), stubserver.verbose (false).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A small HTTP/1.1 server of its own (keep-alive, Content-Length and chunked bodies): the JDK's
 * com.sun.net.httpserver refuses request paths that begin with "//", which some of the app's URLs
 * have.
 */
public final class Server {
    private static Server running;

    private final Routes routes = new Routes();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final boolean verbose = Boolean.getBoolean("stubserver.verbose");
    private ServerSocket http;
    private ServerSocket https;
    private ExecutorService pool;

    private Server() {
        AuthApi.register(routes);
        AccountApi.register(routes);
        HomeApi.register(routes);
        PhpApi.register(routes);
        Vouchers.registerLookups(routes);
        SalesApi.register(routes);
        PurchaseApi.register(routes);
        FileApi.register(routes);
        ContractApi.register(routes);
        SignApi.register(routes);
        ReportApi.register(routes);
        PartnerApi.register(routes);
        InventoryApi.register(routes);
        UnitApi.register(routes);
        WarehouseApi.register(routes);
        OtherVoucherApi.register(routes);
        CheckVoucherApi.register(routes);
        ProductApi.register(routes);
        TransApi.register(routes);
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void startOnce() throws Exception {
        if (running != null) return;
        Server s = new Server();
        Store.get().keepAsInitial();
        s.start();
        running = s;
    }

    public static synchronized void stop() throws IOException {
        if (running == null) return;
        running.http.close();
        running.https.close();
        running.pool.shutdownNow();
        running = null;
    }

    private void start() throws Exception {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        char[] pass = System.getProperty("stubserver.storepass", "stubserver").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stubserver.keystore", "target/stubserver.p12"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        InetAddress local = InetAddress.getByName(System.getProperty("stubserver.address", "127.0.0.1"));
        http = new ServerSocket(Integer.getInteger("stubserver.httpPort", 80), 50, local);
        https = tls.getServerSocketFactory().createServerSocket(Integer.getInteger("stubserver.httpsPort", 443), 50, local);
        for (ServerSocket listener : new ServerSocket[]{http, https}) {
            pool.execute(() -> {
                while (!listener.isClosed()) {
                    try {
                        Socket socket = listener.accept();
                        pool.execute(() -> serve(socket));
                    } catch (IOException e) {
                        if (!listener.isClosed()) e.printStackTrace();
                    }
                }
            });
        }
        System.out.println("[stubserver] listening on http://" + local.getHostAddress() + ":" + http.getLocalPort()
                + " and https://" + local.getHostAddress() + ":" + https.getLocalPort());
    }

    /** Answers the requests of one connection until the client closes it. */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(120000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                String[] request = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int colon = h.indexOf(':');
                    if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
                byte[] body = readBody(in, headers);
                Object[] answer = handle(request[0], request.length > 1 ? request[1] : "/", headers.get("content-type"), body);
                byte[] bytes = (byte[]) answer[2];
                String head = "HTTP/1.1 " + answer[0] + (((Integer) answer[0]) == 200 ? " OK" : " Error")
                        + "\r\nContent-Type: " + answer[1] + "\r\nContent-Length: " + bytes.length + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                out.write(bytes);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) break;
            }
        } catch (IOException | RuntimeException e) {
            // the client went away, or sent what is not HTTP
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) return buf.size() == 0 ? null : buf.toString("ISO-8859-1");
            if (b != '\r') buf.write(b);
        }
        return buf.toString("ISO-8859-1");
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; ) {
                copy(in, buf, size);
                readLine(in);
            }
            while (!readLine(in).isEmpty()) {
                // trailers
            }
        } else if (headers.containsKey("content-length")) {
            copy(in, buf, Integer.parseInt(headers.get("content-length")));
        }
        return buf.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream buf, int size) throws IOException {
        byte[] b = new byte[8192];
        for (int n; size > 0 && (n = in.read(b, 0, Math.min(b.length, size))) > 0; size -= n) buf.write(b, 0, n);
    }

    /** One request: the answer's status, Content-Type and bytes. */
    private Object[] handle(String method, String target, String contentType, byte[] body) {
        int status = 200;
        Object answer;
        int q = target.indexOf('?');
        String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/{2,}", "/");
        String query = q < 0 ? null : target.substring(q + 1);
        try {
            Call call = new Call(path, query, body, contentType);
            String key = Routes.key(path, path.toLowerCase(Locale.ROOT).startsWith("/api/") ? null : queryField(query, "action"));
            Routes.Route route = routes.find(key);
            if (route == null) {
                status = 404;
                answer = Store.row("Ret", 404, "Msg", "No such endpoint: " + path);
                System.out.println("[stubserver] no route for " + method + " " + target);
            } else {
                synchronized (Store.get()) {
                    answer = null;
                    if (route.auth != Routes.Auth.PUBLIC) {
                        String token = call.str("Access_Token");
                        call.user = Store.get().userForToken(token);
                        if (call.user == null && (route.auth == Routes.Auth.SIGNED || token != null)) {
                            answer = Reply.TOKEN_FAIL;
                        }
                    }
                    if (answer == null) answer = route.handler.handle(call);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Reply.fail("Server error: " + e);
        }
        if (answer instanceof Routes.Raw) {
            return new Object[]{status, ((Routes.Raw) answer).contentType, ((Routes.Raw) answer).bytes};
        }
        String text = answer instanceof String ? (String) answer : gson.toJson(answer);
        if (verbose) System.out.println("[stubserver] " + method + " " + target + " -> " + text);
        return new Object[]{status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8)};
    }

    private static String queryField(String query, String name) throws IOException {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
        }
        return null;
    }
}
