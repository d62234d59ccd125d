/*
 * Checks that Clojure proxies of Apache HttpClient request bases and of the pooling async
 * connection manager are instances of the expected named classes and still work as HTTP objects.
 * Each test builds its proxy by evaluating a proxy form in the clj-http namespace that owns the
 * class, and asserts the class. Request proxies go through a fresh blocking client to a local
 * server, and the manager proxy backs an async client. The server and its url are static: start
 * sets them once before any test, and stop ends the server after all of them.
 */
package clj_proxies;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import clj_http.conn_mgr.ReuseableAsyncConnectionManager;
import clj_http.conn_mgr.proxy$org.apache.http.impl.nio.conn.PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b;
import clj_http.core.proxy$org.apache.http.client.methods.HttpEntityEnclosingRequestBase$ff19274a;
import clj_http.core.proxy$org.apache.http.client.methods.HttpRequestBase$ff19274a;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.nio.client.CloseableHttpAsyncClient;
import org.apache.http.impl.nio.client.HttpAsyncClients;
import org.apache.http.impl.nio.conn.PoolingNHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Jobs 1-3: the clj-http proxies against a JDK HttpServer that answers with the method and body it received.
class HttpProxiesTest {

    static HttpServer server;
    static String url;

    @BeforeAll
    static void start() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 keeps the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The reply is the method, one space, then the body, so a bodiless GET reads "GET "
            // with a trailing space, as the assertions expect.
            byte[] answer = (exchange.getRequestMethod() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), UTF_8)).getBytes(UTF_8);
            // The reply is never empty because it holds at least the method and a space, so this
            // length always yields a fixed Content-Length rather than chunked output.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Reads back the port actually bound, since 0 was requested.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @AfterAll
    static void stop() {
        // A delay of 0 stops at once without waiting for open exchanges.
        server.stop(0);
    }

    static String send(HttpRequestBase request) throws IOException {
        // The URI is set here because the proxies are built without one; each call opens and
        // closes its own client, so no connection outlives it.
        request.setURI(URI.create(url));
        try (CloseableHttpClient client = HttpClients.createDefault();
                CloseableHttpResponse response = client.execute(request)) {
            return EntityUtils.toString(response.getEntity());
        }
    }

    @Test
    void requestTakesItsMethodFromTheMappedFn() throws IOException {
        // Only getMethod is mapped, so the client takes PURGE from the proxy as the request
        // method, and the base class supplies everything else.
        Object request = Clj.eval("clj-http.core",
                "(proxy [org.apache.http.client.methods.HttpRequestBase] [] (getMethod [] \"PURGE\"))");
        assertSame(HttpRequestBase$ff19274a.class, request.getClass());
        assertEquals("PURGE ", send((HttpRequestBase) request));
    }

    @Test
    void entityRequestSendsMethodAndBody() throws IOException {
        // doto returns the proxy after setEntity, so the request carries the body "gone" with the
        // DELETE method.
        Object request = Clj.eval("clj-http.core",
                "(doto (proxy [org.apache.http.client.methods.HttpEntityEnclosingRequestBase] [] (getMethod [] \"DELETE\"))"
                + " (.setEntity (org.apache.http.entity.StringEntity. \"gone\")))");
        assertSame(HttpEntityEnclosingRequestBase$ff19274a.class, request.getClass());
        assertEquals("DELETE gone", send((HttpRequestBase) request));
    }

    @Test
    void asyncClientKeepsTheConnectionInThePool() throws Exception {
        // The proxy extends the pool and implements the marker interface, and it passes a new
        // connecting IO reactor to the pool constructor.
        Object manager = Clj.eval("clj-http.conn-mgr",
                "(proxy [org.apache.http.impl.nio.conn.PoolingNHttpClientConnectionManager"
                + " clj_http.conn_mgr.ReuseableAsyncConnectionManager]"
                + " [(org.apache.http.impl.nio.reactor.DefaultConnectingIOReactor.)])");
        assertSame(PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b.class, manager.getClass());
        assertInstanceOf(ReuseableAsyncConnectionManager.class, manager);
        PoolingNHttpClientConnectionManager pool = (PoolingNHttpClientConnectionManager) manager;
        // The client must be started before execute, and closing it at the end of the try also
        // shuts the pool.
        try (CloseableHttpAsyncClient client = HttpAsyncClients.custom().setConnectionManager(pool).build()) {
            client.start();
            for (int i = 0; i < 2; i++) {
                // A null callback leaves only the Future, and get blocks, so the two requests run
                // one after the other.
                assertEquals("GET ", EntityUtils.toString(client.execute(new HttpGet(url), null).get().getEntity()));
            }
            // One idle connection shows the pool kept the connection after use and did not leave
            // one behind for each request.
            assertEquals(1, pool.getTotalStats().getAvailable());
        }
    }
}
