/*
 * Routes each overridden method of an Apache HttpClient request that can carry an entity through a
 * persistent map from method name to Clojure function, and runs the inherited implementation when
 * the name has no entry. The map is installed by __initClojureFnMappings, merged into by
 * __updateClojureFnMappings and read by __getClojureFnMappings. Every call reads the map afresh,
 * so a change applies from the next call on. A mapped function receives this request first and
 * then the Java arguments, and its result is cast to the declared return type.
 */
package clj_http.core.proxy$org.apache.http.client.methods;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpEntity;
import org.apache.http.ProtocolVersion;
import org.apache.http.RequestLine;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.concurrent.Cancellable;
import org.apache.http.conn.ClientConnectionRequest;
import org.apache.http.conn.ConnectionReleaseTrigger;
import org.apache.http.params.HttpParams;

/**
 * Extending HttpEntityEnclosingRequestBase adds setEntity, getEntity and expectContinue to the
 * methods that HttpRequestBase$ff19274a routes.
 */
public class HttpEntityEnclosingRequestBase$ff19274a extends HttpEntityEnclosingRequestBase implements IProxy {
    /**
     * Null until __initClojureFnMappings runs, and RT.get on a null map yields null, so until then
     * each method except getMethod behaves as inherited. Volatile so that a map stored by one
     * thread is seen by calls on others.
     */
    private volatile IPersistentMap __clojureFnMap;
    /**
     * Replaces the whole map and drops earlier entries; keys are method-name strings such as
     * "setEntity".
     */
    public void __initClojureFnMappings(IPersistentMap __map) {
        this.__clojureFnMap = __map;
    }
    /**
     * cons merges the argument's entries and replaces same-named keys: {"getURI" f} onto {"getURI"
     * g, "abort" h} leaves getURI calling f and abort calling h. This needs a prior init, since
     * cons on a null field throws NullPointerException.
     */
    public void __updateClojureFnMappings(IPersistentMap __map) {
        this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(__map);
    }
    public IPersistentMap __getClojureFnMappings() {
        return this.__clojureFnMap;
    }
    public HttpEntityEnclosingRequestBase$ff19274a() {
        super();
    }
    public void setEntity(HttpEntity entity) {
        // Keys carry no parameter types, so a mapped function is called as (f this entity); the
        // inherited setter runs only when the key is absent.
        Object fn = RT.get(this.__clojureFnMap, "setEntity");
        if(fn != null) {
            ((IFn)fn).invoke(this, entity);
        } else {
            super.setEntity(entity);
        }
    }
    public HttpEntity getEntity() {
        Object fn = RT.get(this.__clojureFnMap, "getEntity");
        // Because of the cast, a mapped function that returns anything other than an HttpEntity or
        // nil fails here with ClassCastException.
        return fn != null ? (HttpEntity)((IFn)fn).invoke(this) : super.getEntity();
    }
    public Header getLastHeader(String name) {
        Object fn = RT.get(this.__clojureFnMap, "getLastHeader");
        return fn != null ? (Header)((IFn)fn).invoke(this, name) : super.getLastHeader(name);
    }
    public void releaseConnection() {
        // A mapped function replaces the inherited release outright; super.releaseConnection is
        // not called after it.
        Object fn = RT.get(this.__clojureFnMap, "releaseConnection");
        if(fn != null) {
            ((IFn)fn).invoke(this);
        } else {
            super.releaseConnection();
        }
    }
    public URI getURI() {
        Object fn = RT.get(this.__clojureFnMap, "getURI");
        return fn != null ? (URI)((IFn)fn).invoke(this) : super.getURI();
    }
    public void setReleaseTrigger(ConnectionReleaseTrigger connectionReleaseTrigger) {
        Object fn = RT.get(this.__clojureFnMap, "setReleaseTrigger");
        if(fn != null) {
            ((IFn)fn).invoke(this, connectionReleaseTrigger);
        } else {
            super.setReleaseTrigger(connectionReleaseTrigger);
        }
    }
    public HeaderIterator headerIterator(String name) {
        // This overload and headerIterator() share the key "headerIterator", so one function
        // serves both and must accept one argument (this) as well as two (this, name).
        Object fn = RT.get(this.__clojureFnMap, "headerIterator");
        return fn != null ? (HeaderIterator)((IFn)fn).invoke(this, name) : super.headerIterator(name);
    }
    public void started() {
        Object fn = RT.get(this.__clojureFnMap, "started");
        if(fn != null) {
            ((IFn)fn).invoke(this);
        } else {
            super.started();
        }
    }
    public void setHeader(Header header) {
        // setHeader(String, String) uses the same key, so the mapped function is called with two
        // arguments here and with three there.
        Object fn = RT.get(this.__clojureFnMap, "setHeader");
        if(fn != null) {
            ((IFn)fn).invoke(this, header);
        } else {
            super.setHeader(header);
        }
    }
    public void reset() {
        Object fn = RT.get(this.__clojureFnMap, "reset");
        if(fn != null) {
            ((IFn)fn).invoke(this);
        } else {
            super.reset();
        }
    }
    public void setURI(URI uri) {
        Object fn = RT.get(this.__clojureFnMap, "setURI");
        if(fn != null) {
            ((IFn)fn).invoke(this, uri);
        } else {
            super.setURI(uri);
        }
    }
    public ProtocolVersion getProtocolVersion() {
        Object fn = RT.get(this.__clojureFnMap, "getProtocolVersion");
        return fn != null ? (ProtocolVersion)((IFn)fn).invoke(this) : super.getProtocolVersion();
    }
    public void removeHeader(Header header) {
        Object fn = RT.get(this.__clojureFnMap, "removeHeader");
        if(fn != null) {
            ((IFn)fn).invoke(this, header);
        } else {
            super.removeHeader(header);
        }
    }
    public RequestLine getRequestLine() {
        Object fn = RT.get(this.__clojureFnMap, "getRequestLine");
        return fn != null ? (RequestLine)((IFn)fn).invoke(this) : super.getRequestLine();
    }
    public void addHeader(Header header) {
        // Shares the "addHeader" key with addHeader(String, String): a Header call passes (this,
        // header), and a name/value call passes (this, name, value).
        Object fn = RT.get(this.__clojureFnMap, "addHeader");
        if(fn != null) {
            ((IFn)fn).invoke(this, header);
        } else {
            super.addHeader(header);
        }
    }
    public Header[] getAllHeaders() {
        Object fn = RT.get(this.__clojureFnMap, "getAllHeaders");
        return fn != null ? (Header[])((IFn)fn).invoke(this) : super.getAllHeaders();
    }
    public void setHeaders(Header[] headers) {
        Object fn = RT.get(this.__clojureFnMap, "setHeaders");
        if(fn != null) {
            ((IFn)fn).invoke(this, headers);
        } else {
            super.setHeaders(headers);
        }
    }
    public Header getFirstHeader(String name) {
        Object fn = RT.get(this.__clojureFnMap, "getFirstHeader");
        return fn != null ? (Header)((IFn)fn).invoke(this, name) : super.getFirstHeader(name);
    }
    public String toString() {
        Object fn = RT.get(this.__clojureFnMap, "toString");
        return fn != null ? (String)((IFn)fn).invoke(this) : super.toString();
    }
    public HeaderIterator headerIterator() {
        Object fn = RT.get(this.__clojureFnMap, "headerIterator");
        return fn != null ? (HeaderIterator)((IFn)fn).invoke(this) : super.headerIterator();
    }
    public boolean isAborted() {
        Object fn = RT.get(this.__clojureFnMap, "isAborted");
        // The result is unboxed through Boolean, so the function must return true or false: nil
        // throws NullPointerException and a non-Boolean throws ClassCastException.
        return fn != null ? ((Boolean)((IFn)fn).invoke(this)).booleanValue() : super.isAborted();
    }
    public void completed() {
        Object fn = RT.get(this.__clojureFnMap, "completed");
        if(fn != null) {
            ((IFn)fn).invoke(this);
        } else {
            super.completed();
        }
    }
    public Object clone() throws CloneNotSupportedException {
        Object fn = RT.get(this.__clojureFnMap, "clone");
        // The mapped result is returned with no cast, so any object, even one not of this class,
        // comes back as the clone.
        return fn != null ? ((IFn)fn).invoke(this) : super.clone();
    }
    public void removeHeaders(String name) {
        Object fn = RT.get(this.__clojureFnMap, "removeHeaders");
        if(fn != null) {
            ((IFn)fn).invoke(this, name);
        } else {
            super.removeHeaders(name);
        }
    }
    public HttpParams getParams() {
        Object fn = RT.get(this.__clojureFnMap, "getParams");
        return fn != null ? (HttpParams)((IFn)fn).invoke(this) : super.getParams();
    }
    public boolean equals(Object object) {
        Object fn = RT.get(this.__clojureFnMap, "equals");
        // The "equals" and "hashCode" keys are independent, so mapping one leaves the other
        // inherited.
        return fn != null ? ((Boolean)((IFn)fn).invoke(this, object)).booleanValue() : super.equals(object);
    }
    public void setHeader(String name, String value) {
        Object fn = RT.get(this.__clojureFnMap, "setHeader");
        if(fn != null) {
            ((IFn)fn).invoke(this, name, value);
        } else {
            super.setHeader(name, value);
        }
    }
    public void setParams(HttpParams httpParams) {
        Object fn = RT.get(this.__clojureFnMap, "setParams");
        if(fn != null) {
            ((IFn)fn).invoke(this, httpParams);
        } else {
            super.setParams(httpParams);
        }
    }
    public void addHeader(String name, String value) {
        Object fn = RT.get(this.__clojureFnMap, "addHeader");
        if(fn != null) {
            ((IFn)fn).invoke(this, name, value);
        } else {
            super.addHeader(name, value);
        }
    }
    public void setCancellable(Cancellable cancellable) {
        Object fn = RT.get(this.__clojureFnMap, "setCancellable");
        if(fn != null) {
            ((IFn)fn).invoke(this, cancellable);
        } else {
            super.setCancellable(cancellable);
        }
    }
    public boolean expectContinue() {
        Object fn = RT.get(this.__clojureFnMap, "expectContinue");
        // Follows the same Boolean contract as isAborted; with no entry, the inherited check
        // decides whether the request expects a 100-continue reply.
        return fn != null ? ((Boolean)((IFn)fn).invoke(this)).booleanValue() : super.expectContinue();
    }
    public void setConfig(RequestConfig requestConfig) {
        Object fn = RT.get(this.__clojureFnMap, "setConfig");
        if(fn != null) {
            ((IFn)fn).invoke(this, requestConfig);
        } else {
            super.setConfig(requestConfig);
        }
    }
    public RequestConfig getConfig() {
        Object fn = RT.get(this.__clojureFnMap, "getConfig");
        return fn != null ? (RequestConfig)((IFn)fn).invoke(this) : super.getConfig();
    }
    public int hashCode() {
        Object fn = RT.get(this.__clojureFnMap, "hashCode");
        // Any Number is accepted and narrowed by intValue: a long 42 gives 42, while 4294967297
        // (2^32 + 1) keeps only its low 32 bits and gives 1.
        return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
    }
    public void setConnectionRequest(ClientConnectionRequest clientConnectionRequest) {
        Object fn = RT.get(this.__clojureFnMap, "setConnectionRequest");
        if(fn != null) {
            ((IFn)fn).invoke(this, clientConnectionRequest);
        } else {
            super.setConnectionRequest(clientConnectionRequest);
        }
    }
    /**
     * No inherited body exists to fall back on, so without a "getMethod" entry this throws
     * UnsupportedOperationException with message "getMethod", even before __initClojureFnMappings
     * has run.
     */
    public String getMethod() {
        Object fn = RT.get(this.__clojureFnMap, "getMethod");
        if(fn != null) {
            return (String)((IFn)fn).invoke(this);
        }
        throw new UnsupportedOperationException("getMethod");
    }
    public Header[] getHeaders(String name) {
        Object fn = RT.get(this.__clojureFnMap, "getHeaders");
        return fn != null ? (Header[])((IFn)fn).invoke(this, name) : super.getHeaders(name);
    }
    public boolean containsHeader(String name) {
        Object fn = RT.get(this.__clojureFnMap, "containsHeader");
        return fn != null ? ((Boolean)((IFn)fn).invoke(this, name)).booleanValue() : super.containsHeader(name);
    }
    public void abort() {
        Object fn = RT.get(this.__clojureFnMap, "abort");
        if(fn != null) {
            ((IFn)fn).invoke(this);
        } else {
            super.abort();
        }
    }
    /**
     * As in every void method here, the mapped function's return value is discarded.
     */
    public void setProtocolVersion(ProtocolVersion protocolVersion) {
        Object fn = RT.get(this.__clojureFnMap, "setProtocolVersion");
        if(fn != null) {
            ((IFn)fn).invoke(this, protocolVersion);
        } else {
            super.setProtocolVersion(protocolVersion);
        }
    }
}
