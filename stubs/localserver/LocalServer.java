package localserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's remote servers (news, weather, location, search, analytics, wallpapers) for the start
 * command: an HTTP server on 127.0.0.1 that answers GET and POST for `/<host>/<path>` with the file
 * `<root>/<host>/<path>` (for a folder, its file `index`) that its caller put there, and 404 where there is none. It holds no answers of its own.
 */
public final class LocalServer {
    private final HttpServer server;
    /** Each request answered, as "METHOD /path?query STATUS". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** While set, answers wait until it opens (at most 10 s): see {@link #hold()}. */
    private volatile CountDownLatch held;

    public LocalServer(File root) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            CountDownLatch gate = held;
            if (gate != null) {
                try {
                    gate.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            File file = new File(root, exchange.getRequestURI().getPath());
            if (file.isDirectory()) {
                // a path ending in "/" (e.g. /sugg.search.yahoo.net/sg/) is answered from the folder's file "index"
                file = new File(file, "index");
            }
            byte[] body = file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath())
                    ? Files.readAllBytes(file.toPath()) : null;
            int status = body == null ? 404 : 200;
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
            exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    /** The base URL to give the app's base-URL setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Holds the answers back, as a device's network is slower than its first frame, until {@link #release()}. */
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        CountDownLatch gate = held;
        held = null;
        if (gate != null) gate.countDown();
    }

    public void stop() {
        server.stop(0);
    }
}
