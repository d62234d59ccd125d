/*
 * Adapts JGit's CredentialsProvider so that a Clojure map from method-name strings to functions
 * supplies its behaviour. Each method looks up its own name, calls the fn found with this instance
 * first and the Java arguments after, and casts the result to the Java return type. The map is
 * installed by __initClojureFnMappings and can later be extended by __updateClojureFnMappings.
 */
package clj_jgit.porcelain.proxy$org.eclipse.jgit.transport;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.util.List;

import org.eclipse.jgit.transport.CredentialItem;
import org.eclipse.jgit.transport.CredentialsProvider;
import org.eclipse.jgit.transport.URIish;

// Routes each call to the Clojure fn mapped under the method name; abstract methods throw when unmapped.
public class CredentialsProvider$ff19274a extends CredentialsProvider implements IProxy{

/**
 * Replaced whole rather than changed in place; volatile makes each new map visible to threads that
 * later call the methods.
 */
private volatile IPersistentMap __clojureFnMap;

public void __initClojureFnMappings(IPersistentMap m){
    __clojureFnMap = m;
}

public void __updateClojureFnMappings(IPersistentMap m){
    // Conjoining a map onto a persistent map merges them: keys in m replace existing ones and the
    // others stay, so {"get" g1, "reset" r} updated with {"get" g2} becomes {"get" g2, "reset" r}.
    __clojureFnMap = (IPersistentMap)__clojureFnMap.cons(m);
}

public IPersistentMap __getClojureFnMappings(){
    return __clojureFnMap;
}

public boolean isInteractive(){
    // The (boolean) cast unboxes the fn's result, so the fn must return a Boolean; nil causes a
    // NullPointerException.
    Object f = RT.get(__clojureFnMap,"isInteractive");
    if(f != null)
        return (boolean) ((IFn)f).invoke(this);
    throw new UnsupportedOperationException("isInteractive");
}

public boolean supports(CredentialItem[] items){
    Object f = RT.get(__clojureFnMap,"supports");
    if(f != null)
        return (boolean) ((IFn)f).invoke(this,items);
    throw new UnsupportedOperationException("supports");
}

/**
 * Shares the "get" key with the List overload below, so one fn receives (this, uri, items) from
 * both and must tell an array from a List.
 */
public boolean get(URIish uri,CredentialItem[] items){
    Object f = RT.get(__clojureFnMap,"get");
    if(f != null)
        return (boolean) ((IFn)f).invoke(this,uri,items);
    throw new UnsupportedOperationException("get");
}
public boolean equals(Object other){
    Object f = RT.get(__clojureFnMap,"equals");
    if(f != null)
        return ((Boolean)((IFn)f).invoke(this,other)).booleanValue();
    return super.equals(other);
}

/**
 * Any Number is accepted and narrowed by intValue, so a fn returning the long 4294967297 yields 1.
 */
public int hashCode(){
    Object f = RT.get(__clojureFnMap,"hashCode");
    if(f != null)
        return ((Number)((IFn)f).invoke(this)).intValue();
    return super.hashCode();
}

public Object clone() throws CloneNotSupportedException{
    Object f = RT.get(__clojureFnMap,"clone");
    if(f != null)
        return ((IFn)f).invoke(this);
    return super.clone();
}

public boolean get(URIish uri,List items){
    Object f = RT.get(__clojureFnMap,"get");
    if(f != null)
        return ((Boolean)((IFn)f).invoke(this,uri,items)).booleanValue();
    return super.get(uri,items);
}

public void reset(URIish uri){
    Object f = RT.get(__clojureFnMap,"reset");
    if(f != null)
        ((IFn)f).invoke(this,uri);
    else
        super.reset(uri);
}

public String toString(){
    Object f = RT.get(__clojureFnMap,"toString");
    if(f != null)
        return (String)((IFn)f).invoke(this);
    return super.toString();
}

}
