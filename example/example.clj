;; Creates the precompiled proxies with `proxy` in their namespaces and uses them.
;; Arguments: HTTP-URL [GIT-SSH-URL USER PASSWORD]

(ns clj-http.core
  (:import (java.net URI)
           (org.apache.http.client.methods HttpEntityEnclosingRequestBase HttpRequestBase)
           (org.apache.http.entity StringEntity)
           (org.apache.http.impl.client HttpClients)
           (org.apache.http.util EntityUtils)))

(defn request [url method body]
  (let [req (if body
              (doto (proxy [HttpEntityEnclosingRequestBase] [] (getMethod [] method))
                (.setEntity (StringEntity. body)))
              (proxy [HttpRequestBase] [] (getMethod [] method)))]
    (.setURI req (URI. url))
    (with-open [client (HttpClients/createDefault)
                resp (.execute client req)]
      (println method (.getStatusCode (.getStatusLine resp)) (EntityUtils/toString (.getEntity resp))))))

(request (first *command-line-args*) "PURGE" nil)
(request (first *command-line-args*) "REPORT" "hello")

(ns clj-http.conn-mgr
  (:import (clj_http.conn_mgr ReuseableAsyncConnectionManager)
           (org.apache.http.client.methods HttpGet)
           (org.apache.http.impl.nio.client HttpAsyncClients)
           (org.apache.http.impl.nio.conn PoolingNHttpClientConnectionManager)
           (org.apache.http.impl.nio.reactor DefaultConnectingIOReactor)
           (org.apache.http.util EntityUtils)))

(let [cm (proxy [PoolingNHttpClientConnectionManager ReuseableAsyncConnectionManager]
                [(DefaultConnectingIOReactor.)])]
  (with-open [client (-> (HttpAsyncClients/custom) (.setConnectionManager cm) .build)]
    (.start client)
    (let [resp (.get (.execute client (HttpGet. (first *command-line-args*)) nil))]
      (println "GET" (.getStatusCode (.getStatusLine resp)) (EntityUtils/toString (.getEntity resp))))))

(ns clj-jgit.porcelain
  (:import (java.nio.file Files)
           (java.nio.file.attribute FileAttribute)
           (org.eclipse.jgit.api Git TransportConfigCallback)
           (org.eclipse.jgit.transport CredentialItem$Password CredentialItem$Username
                                       CredentialItem$YesNoType CredentialsProvider URIish)
           (org.eclipse.jgit.transport.sshd SshdSessionFactory)))

(when-let [[git-url user password] (next *command-line-args*)]
  (let [home (.toFile (Files/createTempDirectory "example" (make-array FileAttribute 0)))
        credentials (proxy [CredentialsProvider] []
                      (isInteractive [] true)
                      (supports [items] true)
                      (get [uri items]
                        (doseq [item items]
                          (condp instance? item
                            CredentialItem$Username (.setValue item user)
                            CredentialItem$Password (.setValue item (char-array password))
                            CredentialItem$YesNoType (.setValue item true)
                            nil))
                        true))
        factory (proxy [SshdSessionFactory] []
                  (getHomeDirectory [] home)
                  (getSshDirectory [] (java.io.File. home ".ssh")))]
    (doseq [ref (-> (Git/lsRemoteRepository)
                    (.setRemote (str (.setUser (URIish. git-url) user)))
                    (.setCredentialsProvider credentials)
                    (.setTransportConfigCallback
                     (reify TransportConfigCallback
                       (configure [_ transport] (.setSshSessionFactory transport factory))))
                    .call)]
      (println (.getName ref) (.name (.getObjectId ref))))
    (.close factory)))
