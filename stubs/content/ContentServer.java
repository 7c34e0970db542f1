// Stand-in for the content servers (question images, the other-apps catalog and its logos, the TMDB find request; none can be had here): an HTTPS server on 127.0.0.1:443 that serves the placeholder files in stubs/content/files. The JVM reaches it through stubs/content/hosts and trusts target/content.p12 (see the surefire argLine).
package content;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ContentServer {
    /** Paths are relative to the project root, the working directory of the tests. */
    private static final Path FILES = Path.of("stubs/content/files");
    private static final String KEY_STORE = "target/content.p12";
    private static final char[] PASSWORD = "changeit".toCharArray();

    private static HttpsServer server;

    private ContentServer() {
    }

    /** Starts the server unless it runs already. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", ContentServer::answer);
        https.start();
        server = https;
    }

    /** Stops the server at once, so that the port is free for the next start. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the server on its own until the process ends. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Content server on https://127.0.0.1:443");
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        String file = fileFor(host == null ? "" : host.replaceFirst(":443$", ""),
                exchange.getRequestURI().getPath());
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(FILES.resolve(file));
        String type = file.endsWith(".jpg") ? "image/jpeg"
                : file.endsWith(".png") ? "image/png" : "application/json";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The placeholder file for a host and path, or null when that host serves nothing there. */
    private static String fileFor(String host, String path) {
        switch (host) {
            case "quizcontent.example":
                // One picture for any category, either size and any question id.
                return path.matches("/games/moviequizgame/images/[^/]+/(w300|w780)/[^/]+\\.jpg")
                        ? "question.jpg" : null;
            case "apps-catalog.example":
                return path.equals("/ourapps/apps.json") ? "apps.json" : null;
            case "appsdev.example":
                return path.equals("/ourapps/logo.png") ? "logo.png" : null;
            case "api.themoviedb.org":
                // The code ignores the answer, so every id finds nothing.
                return path.startsWith("/3/find/") ? "tmdb-find.json" : null;
            default:
                return null;
        }
    }
}
