// Stand-in for the app's backend (stubs/server): runs the server alone, for a look with curl, until
// the process is stopped. Example (ports above 1023 need no root):
//   java -cp <classes>:<gson.jar> -Dstubserver.httpPort=8080 -Dstubserver.httpsPort=8443 stubserver.Main
package stubserver;

/**
 * Defaults verbose logging on, starts the server, prints the demo login, then blocks forever.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        if (System.getProperty("stubserver.verbose") == null) System.setProperty("stubserver.verbose", "true");
        Server.startOnce();
        System.out.println("[stubserver] user " + Store.DEMO_ACCOUNT + " / " + Store.DEMO_PASSWORD);
        Thread.currentThread().join();
    }
}
