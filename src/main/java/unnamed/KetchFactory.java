package unnamed;

import java.net.URISyntaxException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.jgit.annotations.Nullable;
import org.eclipse.jgit.internal.ketch.KetchLeader;
import org.eclipse.jgit.internal.ketch.KetchReplica;
import org.eclipse.jgit.internal.ketch.KetchSystem;
import org.eclipse.jgit.internal.ketch.LocalReplica;
import org.eclipse.jgit.internal.ketch.RemoteGitReplica;
import org.eclipse.jgit.internal.ketch.ReplicaConfig;
import org.eclipse.jgit.lib.Config;
import org.eclipse.jgit.lib.PersonIdent;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.transport.RemoteConfig;
import org.eclipse.jgit.transport.URIish;
import org.eclipse.jgit.util.time.MonotonicClock;
import org.eclipse.jgit.util.time.MonotonicSystemClock;
import org.eclipse.jgit.util.time.ProposedTimestamp;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KetchFactory extends KetchSystem {
	private static final Random random = new Random();

	private final ScheduledExecutorService executor;

	private final MonotonicClock clock;

	private final String prefix;

	private final String headRef;

	private final String pushRef;

	private final String pullRef;

	/** Create the default instance. */
	public KetchFactory() {
		this(defaultExecutor(), new MonotonicSystemClock(), StringDecoder.decode(""));
	}

	/**
	 * @return default executor, shared among all instances
	 */
	public static ScheduledExecutorService defaultExecutor() {
		return ExecutorHolder.executor;
	}

	private static boolean hasRef(Config repo, String ref) {
		return repo.getString(StringDecoder.decode(""), ref,
				StringDecoder.decode("")) != null;
	}

	private static String defaultPushRef(Config repo) {
		return repo.getString(StringDecoder.decode(""), null,
				StringDecoder.decode(""));
	}

	public String getPullRef() {
		return pullRef;
	}

	/**
	 * @param leader
	 *            leader
	 * @param repo
	 *            repository
	 * @return list of replicas known to this repository
	 * @throws URISyntaxException
	 *             one of the remotes has an invalid URI
	 */
	public List<KetchReplica> buildReplicas(KetchLeader leader,
			Repository repo) throws URISyntaxException {
		List<KetchReplica> replicas = new ArrayList<>();
		Config config = repo.getConfig();
		String push = defaultPushRef(config);
		for (String remote : config
				.getSubsections(StringDecoder.decode(""))) {
			 if (!hasRef(config, remote)) {
				 continue;
			 }
			ReplicaConfig refInfo = ReplicaConfig.newFromConfig(config, remote);
			if (remote.equals(push)) {
				replicas.add(new LocalReplica(leader, remote, refInfo));

				continue;
			}
			RemoteConfig remoteConfig = new RemoteConfig(config, remote);
			List<URIish> uris = remoteConfig.getPushURIs();
			if (uris.isEmpty()) {
				uris = remoteConfig.getURIs();
			}
			for (URIish u : uris) {
				String name = uris.size() == 1 ? remote : u.getHost();
				RemoteGitReplica replica = new RemoteGitReplica(
						leader, name, u, refInfo, remoteConfig);
				replicas.add(replica);
			}
		}
		return replicas;
	}

	/**
	 * @param repo
	 *            repo
	 * @return leader to handle replication for this repository
	 * @throws URISyntaxException
	 *             one of the remotes has an invalid URI
	 */
	public KetchLeader createLeader(Repository repo)
			throws URISyntaxException {
		KetchLeader leader = new KetchLeader(this) {
			@Override
			public Repository openRepository() {
				repo.incrementOpen();
				return repo;
			}
		};
		List<KetchReplica> replicas = buildReplicas(leader, repo);
		leader.setReplicas(replicas);
		return leader;
	}

	/** @return clock to obtain timestamps from. */
	@Override
	public MonotonicClock getClock() {
		return clock;
	}

	/** @return name of the push ref. */
	public String getPushRef() {
		return pushRef;
	}

	/** @return timeout. */
	public Duration getTimeout() {
		return Duration.ofSeconds(5);
	}

	/** @return executor to schedule background tasks. */
	public ScheduledExecutorService getExecutor() {
		return executor;
	}

	/** @return random suffix. */
	@Nullable
	public String randomSuffix() {
		int r = random.nextInt(1 << 24);
		return String.format(StringDecoder.decode(""), Integer.valueOf(r));
	}

	/**
	 * @return name of the head ref.
	 */
	public String getHeadRef() {
		return headRef;
	}

	/**
	 * @return prefix used to compose the other refs used by this instance.
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * @param when
	 *            date-time all events corresponding to the {@code PersonIdent}
	 *            should be marked with.
	 * @return identity for the given time.
	 */
	public PersonIdent createIdent(ProposedTimestamp when) {
		return new PersonIdent(StringDecoder.decode(""),
				StringDecoder.decode(""), when);
	}

	/**
	 * Create a new factory.
	 *
	 * @param executor
	 *            thread pool for background tasks.
	 * @param clock
	 *            clock to obtain timestamps from.
	 * @param prefix
	 *            prefix for internal Refs used for replication.
	 */
	public KetchFactory(ScheduledExecutorService executor, MonotonicClock clock,
			String prefix) {
		super(executor, clock, prefix);
		this.executor = executor;
		this.clock = clock;
		this.prefix = prefix;
		this.headRef = prefix + StringDecoder.decode("");
		this.pushRef = prefix + StringDecoder.decode("");
		this.pullRef = prefix + StringDecoder.decode("");
	}

	public boolean isEnabled() {
		return false;
	}

	public static class ExecutorHolder {
		private final static Logger log = LoggerFactory.getLogger(KetchFactory.class);

		public final static ScheduledExecutorService executor = createExecutor();

		private ExecutorHolder() {
		}

		private static ScheduledExecutorService createExecutor() {
			int count = Math.max(5, Runtime.getRuntime().availableProcessors());
			log.info(StringDecoder.decode(""), Integer.valueOf(count));
			return Executors.newScheduledThreadPool(count, new ThreadFactory() {
				private final AtomicInteger counter = new AtomicInteger();

				@Override
				public Thread newThread(Runnable r) {
					int id = counter.incrementAndGet();
					Thread thread = new Thread(r);
					thread.setName(StringDecoder.decode("") + id);
					return thread;
				}
			});
		}
	}
}
