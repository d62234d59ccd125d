/*
 * Clones a one-commit repository over SSH from jgit's test git server, using a Clojure proxy of
 * SshdSessionFactory as the session factory and a proxied CredentialsProvider for the password
 * login. start builds the served repository in a temp directory and starts the server on loopback
 * with password login. It also writes an ssh config that turns off strict host key checking. Both
 * tests call cloneWith, each with its own target directory, so the clones never collide. stop
 * shuts the server before closing the served repository.
 */
package clj_proxies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import clj_jgit.porcelain.proxy$org.eclipse.jgit.transport.CredentialsProvider$ff19274a;
import clj_jgit.porcelain.proxy$org.eclipse.jgit.transport.UsernamePasswordCredentialsProvider$ff19274a;
import clj_jgit.porcelain.proxy$org.eclipse.jgit.transport.sshd.SshdSessionFactory$ff19274a;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.junit.ssh.SshTestGitServer;
import org.eclipse.jgit.transport.CredentialsProvider;
import org.eclipse.jgit.transport.SshTransport;
import org.eclipse.jgit.transport.sshd.SshdSessionFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Jobs 4-6: clones over SSH from jgit's test server, which takes the user's name upper-cased as password.
class JgitProxiesTest {

    /**
     * A static temp directory is shared by the whole class, so the served repository, the ssh home
     * and both clones sit under it.
     */
    @TempDir
    static Path dir;
    static Git served;
    static SshTestGitServer server;
    static String uri;

    @BeforeAll
    static void start() throws Exception {
        served = Git.init().setDirectory(dir.resolve("served").toFile()).call();
        Files.writeString(dir.resolve("served/hello.txt"), "hello");
        served.add().addFilepattern("hello.txt").call();
        // The clone assertion needs a commit that holds hello.txt, so the file is added and
        // committed before the server starts.
        served.commit().setMessage("first").call();
        KeyPairGenerator keys = KeyPairGenerator.getInstance("EC");
        keys.initialize(256);
        // generateKeyPair is called twice: the first pair's public key goes with the user name
        // "git", and the second, whole pair is passed last.
        server = new SshTestGitServer("git", keys.generateKeyPair().getPublic(), served.getRepository(),
                keys.generateKeyPair()) {
            {
                // This instance initializer runs after the superclass constructor, so server here
                // is the inherited field, already built, not the static one.
                server.setHost("127.0.0.1");
            }
        };
        server.enablePasswordAuthentication();
        // start returns the bound port, which goes into the URI along with the user git and the
        // served path.
        uri = "ssh://git@127.0.0.1:" + server.start() + "/served";
        Files.createDirectories(dir.resolve("home/ssh"));
        // Host key checking is off because the server's host key is fresh for each run.
        Files.writeString(dir.resolve("home/ssh/config"), "StrictHostKeyChecking no\n");
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
        served.close();
    }

    // The factory finds the ssh config above only through its mapped getSshDirectory.
    static void cloneWith(Object credentials, String into) throws Exception {
        // The home path is spliced into the form as a string literal, and the proxy maps both
        // directory getters to that home and its ssh subfolder.
        SshdSessionFactory factory = (SshdSessionFactory) Clj.eval("clj-jgit.porcelain",
                "(let [home (java.io.File. \"" + dir.resolve("home") + "\")]"
                + " (proxy [org.eclipse.jgit.transport.sshd.SshdSessionFactory] []"
                + " (getHomeDirectory [] home) (getSshDirectory [] (java.io.File. home \"ssh\"))))");
        assertSame(SshdSessionFactory$ff19274a.class, factory.getClass());
        // The callback casts each transport to SshTransport, which matches the ssh URI, and
        // installs the proxied factory.
        try (Git clone = Git.cloneRepository().setURI(uri).setDirectory(dir.resolve(into).toFile())
                .setCredentialsProvider((CredentialsProvider) credentials)
                .setTransportConfigCallback(transport -> ((SshTransport) transport).setSshSessionFactory(factory))
                .call()) {
            assertEquals("hello", Files.readString(dir.resolve(into).resolve("hello.txt")));
        } finally {
            // The factory is closed in finally, so it is released even when the clone or the
            // assertion fails.
            factory.close();
        }
    }

    @Test
    void mappedCredentialsProviderSuppliesUserAndPassword() throws Exception {
        // get sets "git" for the user name and "GIT" as a char array for the password. It skips
        // other item kinds through condp's nil default and returns true to report that the items
        // were filled.
        Object credentials = Clj.eval("clj-jgit.porcelain", "(proxy [org.eclipse.jgit.transport.CredentialsProvider] []"
                + " (isInteractive [] true) (supports [items] true)"
                + " (get [uri items] (doseq [item items] (condp instance? item"
                + " org.eclipse.jgit.transport.CredentialItem$Username (.setValue item \"git\")"
                + " org.eclipse.jgit.transport.CredentialItem$Password (.setValue item (char-array \"GIT\"))"
                + " nil)) true))");
        assertSame(CredentialsProvider$ff19274a.class, credentials.getClass());
        cloneWith(credentials, "mapped");
    }

    @Test
    void usernamePasswordProxyFallsBackToItsSuperclass() throws Exception {
        // Only isInteractive is mapped, and the two constructor arguments go to the superclass, so
        // its supports and get must supply the login for the clone to succeed.
        Object credentials = Clj.eval("clj-jgit.porcelain", "(proxy [org.eclipse.jgit.transport.UsernamePasswordCredentialsProvider]"
                + " [\"git\" (char-array \"GIT\")] (isInteractive [] true))");
        assertSame(UsernamePasswordCredentialsProvider$ff19274a.class, credentials.getClass());
        cloneWith(credentials, "fallback");
    }
}
