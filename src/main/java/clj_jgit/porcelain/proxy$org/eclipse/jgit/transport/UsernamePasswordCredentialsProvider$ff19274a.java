package clj_jgit.porcelain.proxy$org.eclipse.jgit.transport;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.util.List;

import org.eclipse.jgit.transport.CredentialItem;
import org.eclipse.jgit.transport.URIish;
import org.eclipse.jgit.transport.UsernamePasswordCredentialsProvider;

// Routes each call to the Clojure fn mapped under the method name, falling back to the superclass.
public class UsernamePasswordCredentialsProvider$ff19274a extends UsernamePasswordCredentialsProvider implements IProxy{

private volatile IPersistentMap __clojureFnMap;

public UsernamePasswordCredentialsProvider$ff19274a(String p0,String p1){
    super(p0,p1);
}

public UsernamePasswordCredentialsProvider$ff19274a(String p0,char[] p1){
    super(p0,p1);
}

public void __initClojureFnMappings(IPersistentMap m){
    __clojureFnMap = m;
}

public void __updateClojureFnMappings(IPersistentMap m){
    __clojureFnMap = (IPersistentMap)__clojureFnMap.cons(m);
}

public IPersistentMap __getClojureFnMappings(){
    return __clojureFnMap;
}

public boolean isInteractive(){
    Object f = RT.get(__clojureFnMap,"isInteractive");
    if(f != null)
        return ((Boolean)((IFn)f).invoke(this)).booleanValue();
    return super.isInteractive();
}

public boolean supports(CredentialItem[] p0){
    Object f = RT.get(__clojureFnMap,"supports");
    if(f != null)
        return ((Boolean)((IFn)f).invoke(this,p0)).booleanValue();
    return super.supports(p0);
}

public String toString(){
    Object f = RT.get(__clojureFnMap,"toString");
    if(f != null)
        return (String)((IFn)f).invoke(this);
    return super.toString();
}

public void clear(){
    Object f = RT.get(__clojureFnMap,"clear");
    if(f != null)
        ((IFn)f).invoke(this);
    else
        super.clear();
}

public Object clone() throws CloneNotSupportedException{
    Object f = RT.get(__clojureFnMap,"clone");
    if(f != null)
        return ((IFn)f).invoke(this);
    return super.clone();
}

public boolean equals(Object p0){
    Object f = RT.get(__clojureFnMap,"equals");
    if(f != null)
        return ((Boolean)((IFn)f).invoke(this,p0)).booleanValue();
    return super.equals(p0);
}

public boolean get(URIish p0,List p1){
    Object f = RT.get(__clojureFnMap,"get");
    if(f != null)
        return ((Boolean)((IFn)f).invoke(this,p0,p1)).booleanValue();
    return super.get(p0,p1);
}

public void reset(URIish p0){
    Object f = RT.get(__clojureFnMap,"reset");
    if(f != null)
        ((IFn)f).invoke(this,p0);
    else
        super.reset(p0);
}

public int hashCode(){
    Object f = RT.get(__clojureFnMap,"hashCode");
    if(f != null)
        return ((Number)((IFn)f).invoke(this)).intValue();
    return super.hashCode();
}

public boolean get(URIish p0,CredentialItem[] p1){
    Object f = RT.get(__clojureFnMap,"get");
    if(f != null)
        return ((Boolean)((IFn)f).invoke(this,p0,p1)).booleanValue();
    return super.get(p0,p1);
}

}
