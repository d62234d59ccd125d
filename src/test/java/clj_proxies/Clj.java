package clj_proxies;

import clojure.java.api.Clojure;

// Evaluates a form in the given namespace, as a Clojure caller's code there does.
final class Clj {

    /**
     * The ns form picks the namespace that prefixes the generated proxy class name, such as
     * clj_http.core.proxy$…; load-string returns the last form's value.
     */
    static Object eval(String ns, String form) {
        return Clojure.var("clojure.core", "load-string").invoke("(ns " + ns + ") " + form);
    }
}
