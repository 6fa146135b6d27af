/*
 * Builds a bare repository whose config marks the local replica and three remotes, then checks the
 * replicas createLeader makes, by name and URL.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.eclipse.jgit.internal.ketch.KetchReplica;
import org.eclipse.jgit.internal.ketch.LocalReplica;
import org.eclipse.jgit.internal.ketch.RemoteGitReplica;
import org.eclipse.jgit.internal.ketch.ReplicaSnapshot;
import org.eclipse.jgit.internal.storage.file.FileRepository;
import org.eclipse.jgit.lib.StoredConfig;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KetchFactoryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void createLeaderMakesLocalAndRemoteReplicasFromRemotes() throws Exception {
        FileRepository repo = new FileRepository(tmp.newFolder(".git"));
        repo.create(true);
        StoredConfig c = repo.getConfig();
        String hidden = StringDecoder.decode("");
        // The same string names section and key: without a subsection it names the local replica,
        // with one it marks that remote.
        c.setString(hidden, null, hidden, "me");
        for (String r : new String[] {"me", "one", "many"}) {
            c.setString(hidden, r, hidden, "full");
        }
        c.setString("remote", "one", "url", "https://one.test/r.git");
        c.setString("remote", "many", "url", "https://fetch.test/r.git");
        c.setStringList("remote", "many", "pushurl", List.of(
                "https://p1.test/r.git", "https://p2.test/r.git", "https://p3.test/r.git"));
        // "off" has a URL but no marking, so it gets no replica.
        c.setString("remote", "off", "url", "https://off.test/r.git");

        Map<String, String> got = new TreeMap<>();
        for (ReplicaSnapshot s : new KetchFactory().createLeader(repo).snapshot().getReplicas()) {
            KetchReplica r = s.getReplica();
            got.put(r.getName(), r instanceof LocalReplica ? "local"
                    : ((RemoteGitReplica) r).getURI().toString());
        }
        // "me" becomes the local replica and "one" keeps its URL, while "many" yields one replica
        // per pushurl, each named by host, leaving its fetch URL unused.
        assertEquals(Map.of("me", "local",
                "one", "https://one.test/r.git",
                "p1.test", "https://p1.test/r.git",
                "p2.test", "https://p2.test/r.git",
                "p3.test", "https://p3.test/r.git"), got);
        repo.close();
    }
}
