/*
 * Adapts the SSHD-based session factory of JGit so that a Clojure map from method names to
 * functions can override any of its listed methods, such as session creation, directory lookup and
 * key database setup. Each method fetches the fn stored under its own name from the shared map,
 * invokes it with this instance and the Java arguments, and casts the result back to the Java
 * return type. Methods without a mapped fn call the superclass. The map is set by
 * __initClojureFnMappings after construction and can be merged with more entries through
 * __updateClojureFnMappings.
 */
package clj_jgit.porcelain.proxy$org.eclipse.jgit.transport.sshd;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.File;
import java.util.List;

import org.eclipse.jgit.errors.TransportException;
import org.eclipse.jgit.transport.CredentialsProvider;
import org.eclipse.jgit.transport.RemoteSession;
import org.eclipse.jgit.transport.SshConfigStore;
import org.eclipse.jgit.transport.URIish;
import org.eclipse.jgit.transport.sshd.KeyCache;
import org.eclipse.jgit.transport.sshd.KeyPasswordProvider;
import org.eclipse.jgit.transport.sshd.ProxyDataFactory;
import org.eclipse.jgit.transport.sshd.ServerKeyDatabase;
import org.eclipse.jgit.transport.sshd.SshdSession;
import org.eclipse.jgit.transport.sshd.SshdSessionFactory;
import org.eclipse.jgit.transport.sshd.agent.ConnectorFactory;
import org.eclipse.jgit.util.FS;

// Routes each call to the Clojure fn mapped under the method name, falling back to the superclass.
public class SshdSessionFactory$ff19274a extends SshdSessionFactory implements IProxy{

/**
 * Keyed by plain Java method names; volatile so that a map swapped in by one thread is seen by
 * threads calling the methods afterwards.
 */
private volatile IPersistentMap __clojureFnMap;

/**
 * Neither constructor sets the fn map; they forward to the matching superclass constructor only.
 */
public SshdSessionFactory$ff19274a(){
    super();
}

/**
 * Passes the key cache and proxy data factory straight to the superclass.
 */
public SshdSessionFactory$ff19274a(KeyCache p0,ProxyDataFactory p1){
    super(p0,p1);
}

public void __initClojureFnMappings(IPersistentMap m){
    __clojureFnMap = m;
}

public void __updateClojureFnMappings(IPersistentMap m){
    // Builds a new map rather than mutating the old one: entries of m win over existing ones with
    // the same name, e.g. adding {"close" c2} to {"close" c1, "getType" t} gives {"close" c2,
    // "getType" t}.
    __clojureFnMap = (IPersistentMap)__clojureFnMap.cons(m);
}

public IPersistentMap __getClojureFnMappings(){
    return __clojureFnMap;
}

public File getSshDirectory(){
    Object f = RT.get(__clojureFnMap,"getSshDirectory");
    if(f != null)
        return (File)((IFn)f).invoke(this);
    return super.getSshDirectory();
}

public ConnectorFactory getConnectorFactory(){
    Object f = RT.get(__clojureFnMap,"getConnectorFactory");
    if(f != null)
        return (ConnectorFactory)((IFn)f).invoke(this);
    return super.getConnectorFactory();
}

/**
 * IFn.invoke takes only objects, so the int argument is boxed with Integer.valueOf before the
 * call; the fn's result must be an SshdSession or the cast fails.
 */
public SshdSession getSession(URIish p0,CredentialsProvider p1,FS p2,int p3) throws TransportException{
    Object f = RT.get(__clojureFnMap,"getSession");
    if(f != null)
        return (SshdSession)((IFn)f).invoke(this,p0,p1,p2,Integer.valueOf(p3));
    return super.getSession(p0,p1,p2,p3);
}

public File getHomeDirectory(){
    Object f = RT.get(__clojureFnMap,"getHomeDirectory");
    if(f != null)
        return (File)((IFn)f).invoke(this);
    return super.getHomeDirectory();
}

public List getDefaultKnownHostsFiles(File p0){
    Object f = RT.get(__clojureFnMap,"getDefaultKnownHostsFiles");
    if(f != null)
        return (List)((IFn)f).invoke(this,p0);
    return super.getDefaultKnownHostsFiles(p0);
}

/**
 * The fn's return value is ignored since this setter is void.
 */
public void setHomeDirectory(File p0){
    Object f = RT.get(__clojureFnMap,"setHomeDirectory");
    if(f != null)
        ((IFn)f).invoke(this,p0);
    else
        super.setHomeDirectory(p0);
}

public List getDefaultIdentities(File p0){
    Object f = RT.get(__clojureFnMap,"getDefaultIdentities");
    if(f != null)
        return (List)((IFn)f).invoke(this,p0);
    return super.getDefaultIdentities(p0);
}

public void setSshDirectory(File p0){
    Object f = RT.get(__clojureFnMap,"setSshDirectory");
    if(f != null)
        ((IFn)f).invoke(this,p0);
    else
        super.setSshDirectory(p0);
}

public String toString(){
    Object f = RT.get(__clojureFnMap,"toString");
    if(f != null)
        return (String)((IFn)f).invoke(this);
    return super.toString();
}

public String getType(){
    Object f = RT.get(__clojureFnMap,"getType");
    if(f != null)
        return (String)((IFn)f).invoke(this);
    return super.getType();
}

/**
 * The credentials provider is passed through unchanged, and whatever the fn returns is cast to
 * KeyPasswordProvider.
 */
public KeyPasswordProvider createKeyPasswordProvider(CredentialsProvider p0){
    Object f = RT.get(__clojureFnMap,"createKeyPasswordProvider");
    if(f != null)
        return (KeyPasswordProvider)((IFn)f).invoke(this,p0);
    return super.createKeyPasswordProvider(p0);
}

/**
 * A mapped fn fully replaces the superclass release; the superclass is called only when no
 * "releaseSession" fn exists.
 */
public void releaseSession(RemoteSession p0){
    Object f = RT.get(__clojureFnMap,"releaseSession");
    if(f != null)
        ((IFn)f).invoke(this,p0);
    else
        super.releaseSession(p0);
}

public Object clone() throws CloneNotSupportedException{
    Object f = RT.get(__clojureFnMap,"clone");
    if(f != null)
        return ((IFn)f).invoke(this);
    return super.clone();
}

public String getDefaultPreferredAuthentications(){
    Object f = RT.get(__clojureFnMap,"getDefaultPreferredAuthentications");
    if(f != null)
        return (String)((IFn)f).invoke(this);
    return super.getDefaultPreferredAuthentications();
}

/**
 * The fn must return a Boolean; nil fails when unboxed with NullPointerException.
 */
public boolean equals(Object p0){
    Object f = RT.get(__clojureFnMap,"equals");
    if(f != null)
        return ((Boolean)((IFn)f).invoke(this,p0)).booleanValue();
    return super.equals(p0);
}

public SshConfigStore createSshConfigStore(File p0,File p1,String p2){
    Object f = RT.get(__clojureFnMap,"createSshConfigStore");
    if(f != null)
        return (SshConfigStore)((IFn)f).invoke(this,p0,p1,p2);
    return super.createSshConfigStore(p0,p1,p2);
}

/**
 * Accepts any Number and narrows it with intValue, so a fn returning 4294967297 yields a hash of
 * 1.
 */
public int hashCode(){
    Object f = RT.get(__clojureFnMap,"hashCode");
    if(f != null)
        return ((Number)((IFn)f).invoke(this)).intValue();
    return super.hashCode();
}

public void close(){
    Object f = RT.get(__clojureFnMap,"close");
    if(f != null)
        ((IFn)f).invoke(this);
    else
        super.close();
}

/**
 * Uses its own "getServerKeyDatabase" key, separate from "createServerKeyDatabase" below, so
 * overriding one leaves the other on the superclass.
 */
public ServerKeyDatabase getServerKeyDatabase(File p0,File p1){
    Object f = RT.get(__clojureFnMap,"getServerKeyDatabase");
    if(f != null)
        return (ServerKeyDatabase)((IFn)f).invoke(this,p0,p1);
    return super.getServerKeyDatabase(p0,p1);
}

/**
 * The result is only checked as an Iterable, so its element types are not verified here.
 */
public Iterable getDefaultKeys(File p0){
    Object f = RT.get(__clojureFnMap,"getDefaultKeys");
    if(f != null)
        return (Iterable)((IFn)f).invoke(this,p0);
    return super.getDefaultKeys(p0);
}

public ServerKeyDatabase createServerKeyDatabase(File p0,File p1){
    Object f = RT.get(__clojureFnMap,"createServerKeyDatabase");
    if(f != null)
        return (ServerKeyDatabase)((IFn)f).invoke(this,p0,p1);
    return super.createServerKeyDatabase(p0,p1);
}

/**
 * The returned value is cast to File, so a fn returning a path string instead would throw
 * ClassCastException.
 */
public File getSshConfig(File p0){
    Object f = RT.get(__clojureFnMap,"getSshConfig");
    if(f != null)
        return (File)((IFn)f).invoke(this,p0);
    return super.getSshConfig(p0);
}

}
