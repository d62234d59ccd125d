/*
 * Checks that update-proxy replaces a method's fn on a live instance of each of the six proxy
 * classes, and that proxy-mappings then returns that very fn. It also checks that proxies leaving
 * abstract methods unmapped throw UnsupportedOperationException whose message is the method name.
 * Every proxy is built by evaluating a proxy form in the namespace its class belongs to, with
 * toString mapped to return "old" where the mapping test needs it.
 */
package clj_proxies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import clj_http.conn_mgr.proxy$org.apache.http.impl.nio.conn.PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b;
import clj_http.core.proxy$org.apache.http.client.methods.HttpEntityEnclosingRequestBase$ff19274a;
import clj_http.core.proxy$org.apache.http.client.methods.HttpRequestBase$ff19274a;
import clj_jgit.porcelain.proxy$org.eclipse.jgit.transport.CredentialsProvider$ff19274a;
import clj_jgit.porcelain.proxy$org.eclipse.jgit.transport.UsernamePasswordCredentialsProvider$ff19274a;
import clj_jgit.porcelain.proxy$org.eclipse.jgit.transport.sshd.SshdSessionFactory$ff19274a;
import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import java.util.Map;
import org.apache.http.client.methods.HttpRequestBase;
import org.eclipse.jgit.transport.CredentialItem;
import org.eclipse.jgit.transport.CredentialsProvider;
import org.junit.jupiter.api.Test;

// Job 7 on all six classes, and the error path of the abstract methods left unmapped.
class ProxyMappingsTest {

    @Test
    void updateProxyChangesTheFnThatProxyMappingsReads() {
        // Map.of rejects duplicate keys, so the six classes must be distinct; iteration order is
        // unspecified, but each entry is checked on its own.
        Map<Class<?>, Object> proxies = Map.of(
                HttpRequestBase$ff19274a.class,
                Clj.eval("clj-http.core", "(proxy [org.apache.http.client.methods.HttpRequestBase] [] (toString [] \"old\"))"),
                HttpEntityEnclosingRequestBase$ff19274a.class,
                Clj.eval("clj-http.core", "(proxy [org.apache.http.client.methods.HttpEntityEnclosingRequestBase] [] (toString [] \"old\"))"),
                PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b.class,
                Clj.eval("clj-http.conn-mgr", "(proxy [org.apache.http.impl.nio.conn.PoolingNHttpClientConnectionManager"
                        + " clj_http.conn_mgr.ReuseableAsyncConnectionManager]"
                        + " [(org.apache.http.impl.nio.reactor.DefaultConnectingIOReactor.)] (toString [] \"old\"))"),
                CredentialsProvider$ff19274a.class,
                Clj.eval("clj-jgit.porcelain", "(proxy [org.eclipse.jgit.transport.CredentialsProvider] [] (toString [] \"old\"))"),
                UsernamePasswordCredentialsProvider$ff19274a.class,
                Clj.eval("clj-jgit.porcelain", "(proxy [org.eclipse.jgit.transport.UsernamePasswordCredentialsProvider]"
                        + " [\"git\" \"GIT\"] (toString [] \"old\"))"),
                SshdSessionFactory$ff19274a.class,
                Clj.eval("clj-jgit.porcelain", "(proxy [org.eclipse.jgit.transport.sshd.SshdSessionFactory] [] (toString [] \"old\"))"));
        // A proxy fn gets the proxy as its first argument, and toString takes nothing else, so
        // this fn takes only this.
        IFn updated = (IFn) Clj.eval("user", "(fn [this] \"new\")");
        for (Map.Entry<Class<?>, Object> entry : proxies.entrySet()) {
            Object proxy = entry.getValue();
            assertSame(entry.getKey(), proxy.getClass());
            // The first check proves the old mapping is live, so the later "new" can only come
            // from the update.
            assertEquals("old", proxy.toString());
            // update-proxy takes a map from method name strings to fns and changes this instance's
            // mappings in place.
            Clojure.var("clojure.core", "update-proxy").invoke(proxy, RT.map("toString", updated));
            assertEquals("new", proxy.toString());
            // assertSame shows proxy-mappings hands back the exact fn object stored by
            // update-proxy.
            assertSame(updated, RT.get(Clojure.var("clojure.core", "proxy-mappings").invoke(proxy), "toString"));
        }
    }

    @Test
    void unmappedAbstractMethodsThrowWithTheirName() {
        // These proxies map no methods at all, so each abstract method has no superclass body to
        // fall back on.
        HttpRequestBase request = (HttpRequestBase) Clj.eval("clj-http.core",
                "(proxy [org.apache.http.client.methods.HttpRequestBase] [])");
        HttpRequestBase entityRequest = (HttpRequestBase) Clj.eval("clj-http.core",
                "(proxy [org.apache.http.client.methods.HttpEntityEnclosingRequestBase] [])");
        CredentialsProvider credentials = (CredentialsProvider) Clj.eval("clj-jgit.porcelain",
                "(proxy [org.eclipse.jgit.transport.CredentialsProvider] [])");
        assertEquals("getMethod", assertThrows(UnsupportedOperationException.class, request::getMethod).getMessage());
        assertEquals("getMethod", assertThrows(UnsupportedOperationException.class, entityRequest::getMethod).getMessage());
        assertEquals("isInteractive",
                assertThrows(UnsupportedOperationException.class, credentials::isInteractive).getMessage());
        // supports is varargs, so the method reference called with no arguments passes an empty
        // array.
        assertEquals("supports", assertThrows(UnsupportedOperationException.class, credentials::supports).getMessage());
        // A null URI and an empty item array are enough here, because the call throws before any
        // argument is used.
        assertEquals("get", assertThrows(UnsupportedOperationException.class,
                () -> credentials.get(null, new CredentialItem[0])).getMessage());
    }
}
