/*
 * Creates and caches one Repo per RepoKey. Every Repo shares this manager's RepoInfo and the
 * context built once in the constructor, from settings or from a default when settings is null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class RepoManager {
    public final Map<RepoKey, Repo> repos = new HashMap();
    public final RepoInfo repoInfo;
    public final com.google.firebase.database.core.a repoContext;

    public RepoManager(RepoInfo repoInfo, Settings settings) {
        this.repoInfo = repoInfo;
        if (settings != null) {
            this.repoContext = DatabaseContexts.fromSettings(settings);
        } else {
            this.repoContext = DatabaseContexts.createDefault();
        }
    }

    /**
     * Synchronized so that concurrent callers asking for the same key get one Repo; the name is
     * set only when the RepoInfo is not the default.
     */
    public synchronized Repo getOrCreateRepo(RepoKey repoKey) {
        Repo repo = this.repos.get(repoKey);
        if (repo == null) {
            RepoConfigBuilder builder = new RepoConfigBuilder();
            if (!this.repoInfo.isDefault()) {
                builder.setName(this.repoInfo.getName());
            }
            builder.setRepoInfo(this.repoInfo);
            builder.setRepoContext(this.repoContext);
            repo = new Repo(this.repoInfo, repoKey, builder);
            this.repos.put(repoKey, repo);
        }
        return repo;
    }
}
