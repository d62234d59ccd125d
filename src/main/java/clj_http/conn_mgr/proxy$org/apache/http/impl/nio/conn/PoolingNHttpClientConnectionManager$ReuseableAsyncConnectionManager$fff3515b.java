/*
 * Builds a Clojure proxy over the pooling asynchronous HTTP connection manager, so that Clojure
 * functions can take over any of its public methods at run time. A single map from method name to
 * function is stored in a volatile field and is set or extended through the IProxy methods. Each
 * overriding method looks up its own name in that map, calls the function with the proxy itself as
 * the first argument followed by the method's arguments, and converts the result back to the Java
 * return type. When no function is mapped under that name, the call goes to the superclass
 * unchanged.
 */
package clj_http.conn_mgr.proxy$org.apache.http.impl.nio.conn;

import clj_http.conn_mgr.ReuseableAsyncConnectionManager;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.Numbers;
import clojure.lang.RT;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpHost;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.config.ConnectionConfig;
import org.apache.http.config.Registry;
import org.apache.http.conn.DnsResolver;
import org.apache.http.conn.SchemePortResolver;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.impl.nio.conn.PoolingNHttpClientConnectionManager;
import org.apache.http.nio.NHttpClientConnection;
import org.apache.http.nio.conn.NHttpConnectionFactory;
import org.apache.http.nio.pool.SocketAddressResolver;
import org.apache.http.nio.reactor.ConnectingIOReactor;
import org.apache.http.nio.reactor.IOEventDispatch;
import org.apache.http.pool.PoolStats;
import org.apache.http.protocol.HttpContext;

/**
 * Extends the pool manager so that every unmapped method keeps the stock pooling behaviour, and a
 * mapped method replaces it completely rather than wrapping it.
 */
public class PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b extends PoolingNHttpClientConnectionManager implements IProxy, ReuseableAsyncConnectionManager {
   /**
    * Keys are method-name strings and values are IFn instances. The field is volatile so that a
    * map installed by one thread is seen by threads already calling the overridden methods.
    */
   private volatile IPersistentMap __clojureFnMap;

   /**
    * Every constructor here only passes its arguments to the superclass constructor with the same
    * parameter list. None of them sets the function map, so it stays null until
    * __initClojureFnMappings is called.
    */
   public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, NHttpConnectionFactory factory) {
      super(reactor, factory);
   }

   public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, NHttpConnectionFactory factory, Registry registry) {
      super(reactor, factory, registry);
   }

   public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, NHttpConnectionFactory factory, Registry registry, DnsResolver dnsResolver) {
      super(reactor, factory, registry, dnsResolver);
   }

   public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, NHttpConnectionFactory factory, Registry registry, SocketAddressResolver addressResolver) {
      super(reactor, factory, registry, addressResolver);
   }

   public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, NHttpConnectionFactory factory, Registry registry, SchemePortResolver portResolver, DnsResolver dnsResolver, long timeToLive, TimeUnit unit) {
      super(reactor, factory, registry, portResolver, dnsResolver, timeToLive, unit);
   }

   public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, NHttpConnectionFactory factory, Registry registry, SocketAddressResolver addressResolver, long timeToLive, TimeUnit unit) {
      super(reactor, factory, registry, addressResolver, timeToLive, unit);
   }

   public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, NHttpConnectionFactory factory, SocketAddressResolver addressResolver) {
      super(reactor, factory, addressResolver);
   }

   public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor) {
      super(reactor);
   }

   public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, Registry registry) {
      super(reactor, registry);
   }

   public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, NHttpConnectionFactory factory, DnsResolver dnsResolver) {
      super(reactor, factory, dnsResolver);
   }

   /**
    * Replaces the whole mapping, dropping any functions installed earlier.
    */
   public void __initClojureFnMappings(IPersistentMap map) {
      this.__clojureFnMap = map;
   }

   /**
    * Adds the given entries to the current map, and a same-named key takes the new function. This
    * calls cons on the current field, so __initClojureFnMappings must have set a map first.
    */
   public void __updateClojureFnMappings(IPersistentMap map) {
      this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(map);
   }

   /**
    * Returns the live map itself, so a caller sees exactly which method names are currently
    * overridden.
    */
   public IPersistentMap __getClojureFnMappings() {
      return this.__clojureFnMap;
   }

   /**
    * A mapped function gets (this, route), and its result is cast to PoolStats, so returning any
    * other type fails with ClassCastException.
    */
   public PoolStats getStats(HttpRoute route) {
      Object fn = RT.get(this.__clojureFnMap, "getStats");
      return fn != null?(PoolStats)((IFn)fn).invoke(this, route):super.getStats(route);
   }

   /**
    * The int is boxed before the call. For setMaxPerRoute(route, 5), the function receives (this,
    * route, Integer 5).
    */
   public void setMaxPerRoute(HttpRoute route, int max) {
      Object fn = RT.get(this.__clojureFnMap, "setMaxPerRoute");
      if(fn != null) {
         ((IFn)fn).invoke(this, route, Integer.valueOf(max));
      } else {
         super.setMaxPerRoute(route, max);
      }

   }

   /**
    * A mapped function may return any Number. For example, a Long 200 becomes int 200 through
    * intValue, but a nil result would throw NullPointerException on unboxing.
    */
   public int getMaxTotal() {
      Object fn = RT.get(this.__clojureFnMap, "getMaxTotal");
      return fn != null?((Number)((IFn)fn).invoke(this)).intValue():super.getMaxTotal();
   }

   /**
    * The function receives the connection, route and context after this. Only the superclass path
    * is declared here to throw IOException.
    */
   public void startRoute(NHttpClientConnection connection, HttpRoute route, HttpContext context) throws IOException {
      Object fn = RT.get(this.__clojureFnMap, "startRoute");
      if(fn != null) {
         ((IFn)fn).invoke(this, connection, route, context);
      } else {
         super.startRoute(connection, route, context);
      }

   }

   public int getMaxPerRoute(HttpRoute route) {
      Object fn = RT.get(this.__clojureFnMap, "getMaxPerRoute");
      return fn != null?((Number)((IFn)fn).invoke(this, route)).intValue():super.getMaxPerRoute(route);
   }

   /**
    * The function's result is cast to a raw Set, so any Set implementation is accepted as the
    * route collection.
    */
   public Set getRoutes() {
      Object fn = RT.get(this.__clojureFnMap, "getRoutes");
      return fn != null?(Set)((IFn)fn).invoke(this):super.getRoutes();
   }

   public void upgrade(NHttpClientConnection connection, HttpRoute route, HttpContext context) throws IOException {
      Object fn = RT.get(this.__clojureFnMap, "upgrade");
      if(fn != null) {
         ((IFn)fn).invoke(this, connection, route, context);
      } else {
         super.upgrade(connection, route, context);
      }

   }

   public void routeComplete(NHttpClientConnection connection, HttpRoute route, HttpContext context) {
      Object fn = RT.get(this.__clojureFnMap, "routeComplete");
      if(fn != null) {
         ((IFn)fn).invoke(this, connection, route, context);
      } else {
         super.routeComplete(connection, route, context);
      }

   }

   public ConnectionConfig getConnectionConfig(HttpHost host) {
      Object fn = RT.get(this.__clojureFnMap, "getConnectionConfig");
      return fn != null?(ConnectionConfig)((IFn)fn).invoke(this, host):super.getConnectionConfig(host);
   }

   /**
    * The result must be a Boolean. A nil or non-Boolean return fails on the cast or on unboxing
    * instead of being treated as false.
    */
   public boolean isRouteComplete(NHttpClientConnection connection) {
      Object fn = RT.get(this.__clojureFnMap, "isRouteComplete");
      return fn != null?((Boolean)((IFn)fn).invoke(this, connection)).booleanValue():super.isRouteComplete(connection);
   }

   public String toString() {
      Object fn = RT.get(this.__clojureFnMap, "toString");
      return fn != null?(String)((IFn)fn).invoke(this):super.toString();
   }

   /**
    * keepAlive is boxed with Numbers.num, so a keepAlive of 30000 reaches the function as a Long
    * 30000, followed by the TimeUnit.
    */
   public void releaseConnection(NHttpClientConnection connection, Object state, long keepAlive, TimeUnit unit) {
      Object fn = RT.get(this.__clojureFnMap, "releaseConnection");
      if(fn != null) {
         ((IFn)fn).invoke(this, connection, state, Numbers.num(keepAlive), unit);
      } else {
         super.releaseConnection(connection, state, keepAlive, unit);
      }

   }

   public PoolStats getTotalStats() {
      Object fn = RT.get(this.__clojureFnMap, "getTotalStats");
      return fn != null?(PoolStats)((IFn)fn).invoke(this):super.getTotalStats();
   }

   /**
    * A mapped function's result is returned as is, so the function decides what object stands for
    * the copy.
    */
   public Object clone() throws CloneNotSupportedException {
      Object fn = RT.get(this.__clojureFnMap, "clone");
      return fn != null?((IFn)fn).invoke(this):super.clone();
   }

   /**
    * Equality can be taken over by a function, and any such function must agree with the one
    * mapped under hashCode so that equal proxies hash alike.
    */
   public boolean equals(Object other) {
      Object fn = RT.get(this.__clojureFnMap, "equals");
      return fn != null?((Boolean)((IFn)fn).invoke(this, other)).booleanValue():super.equals(other);
   }

   /**
    * Both timeouts are boxed as Longs. The function gets seven arguments in order: this, route,
    * state, connectTimeout, leaseTimeout, unit and callback. It must return a Future.
    */
   public Future requestConnection(HttpRoute route, Object state, long connectTimeout, long leaseTimeout, TimeUnit unit, FutureCallback callback) {
      Object fn = RT.get(this.__clojureFnMap, "requestConnection");
      return fn != null?(Future)((IFn)fn).invoke(this, route, state, Numbers.num(connectTimeout), Numbers.num(leaseTimeout), unit, callback):super.requestConnection(route, state, connectTimeout, leaseTimeout, unit, callback);
   }

   /**
    * This shares the key "shutdown" with the no-argument overload, so one mapped function handles
    * both calls: it receives (this, waitMs) here and only (this) from shutdown().
    */
   public void shutdown(long waitMs) throws IOException {
      Object fn = RT.get(this.__clojureFnMap, "shutdown");
      if(fn != null) {
         ((IFn)fn).invoke(this, Numbers.num(waitMs));
      } else {
         super.shutdown(waitMs);
      }

   }

   /**
    * For closeIdleConnections(60, SECONDS), the function receives (this, Long 60, SECONDS).
    */
   public void closeIdleConnections(long idleTime, TimeUnit unit) {
      Object fn = RT.get(this.__clojureFnMap, "closeIdleConnections");
      if(fn != null) {
         ((IFn)fn).invoke(this, Numbers.num(idleTime), unit);
      } else {
         super.closeIdleConnections(idleTime, unit);
      }

   }

   public ConnectionConfig getDefaultConnectionConfig() {
      Object fn = RT.get(this.__clojureFnMap, "getDefaultConnectionConfig");
      return fn != null?(ConnectionConfig)((IFn)fn).invoke(this):super.getDefaultConnectionConfig();
   }

   /**
    * A mapped function receives only this and replaces the superclass sweep of expired pooled
    * connections.
    */
   public void closeExpiredConnections() {
      Object fn = RT.get(this.__clojureFnMap, "closeExpiredConnections");
      if(fn != null) {
         ((IFn)fn).invoke(this);
      } else {
         super.closeExpiredConnections();
      }

   }

   /**
    * The function's Number result is narrowed with intValue, so a Long outside int range wraps
    * around rather than failing.
    */
   public int hashCode() {
      Object fn = RT.get(this.__clojureFnMap, "hashCode");
      return fn != null?((Number)((IFn)fn).invoke(this)).intValue():super.hashCode();
   }

   public void setDefaultConnectionConfig(ConnectionConfig config) {
      Object fn = RT.get(this.__clojureFnMap, "setDefaultConnectionConfig");
      if(fn != null) {
         ((IFn)fn).invoke(this, config);
      } else {
         super.setDefaultConnectionConfig(config);
      }

   }

   /**
    * A mapped function takes over the dispatch call completely, and the superclass execute is not
    * run when a function is present.
    */
   public void execute(IOEventDispatch dispatch) throws IOException {
      Object fn = RT.get(this.__clojureFnMap, "execute");
      if(fn != null) {
         ((IFn)fn).invoke(this, dispatch);
      } else {
         super.execute(dispatch);
      }

   }

   /**
    * The function receives only this.
    */
   public void validatePendingRequests() {
      Object fn = RT.get(this.__clojureFnMap, "validatePendingRequests");
      if(fn != null) {
         ((IFn)fn).invoke(this);
      } else {
         super.validatePendingRequests();
      }

   }

   public int getDefaultMaxPerRoute() {
      Object fn = RT.get(this.__clojureFnMap, "getDefaultMaxPerRoute");
      return fn != null?((Number)((IFn)fn).invoke(this)).intValue():super.getDefaultMaxPerRoute();
   }

   /**
    * The host comes before the config in the function's arguments, following the Java parameter
    * order.
    */
   public void setConnectionConfig(HttpHost host, ConnectionConfig config) {
      Object fn = RT.get(this.__clojureFnMap, "setConnectionConfig");
      if(fn != null) {
         ((IFn)fn).invoke(this, host, config);
      } else {
         super.setConnectionConfig(host, config);
      }

   }

   /**
    * The new default is boxed with Integer.valueOf, so setDefaultMaxPerRoute(10) invokes the
    * function with (this, Integer 10).
    */
   public void setDefaultMaxPerRoute(int max) {
      Object fn = RT.get(this.__clojureFnMap, "setDefaultMaxPerRoute");
      if(fn != null) {
         ((IFn)fn).invoke(this, Integer.valueOf(max));
      } else {
         super.setDefaultMaxPerRoute(max);
      }

   }

   /**
    * As with the other setters, a mapped function replaces the superclass update, so the pool
    * limit changes only if the function itself applies it.
    */
   public void setMaxTotal(int max) {
      Object fn = RT.get(this.__clojureFnMap, "setMaxTotal");
      if(fn != null) {
         ((IFn)fn).invoke(this, Integer.valueOf(max));
      } else {
         super.setMaxTotal(max);
      }

   }

   /**
    * A function mapped under "shutdown" is called here with this alone, so it must also accept the
    * one-argument form used by shutdown(long).
    */
   public void shutdown() throws IOException {
      Object fn = RT.get(this.__clojureFnMap, "shutdown");
      if(fn != null) {
         ((IFn)fn).invoke(this);
      } else {
         super.shutdown();
      }

   }
}
