/*
 * Builds snapshot holders, sync contexts and event registrations with static factory methods that
 * each call a constructor; a SyncContext made from a Repo and path is what createEventRegistration
 * takes.
 */
package unnamed;

import com.google.firebase.database.core.Repo;
import com.google.firebase.database.snapshot.Node;

public class DatabaseFactory {
  public static SnapshotHolder createSnapshotHolder(Node paramNode) {
    return new SnapshotHolder(paramNode);
  }
  
  public static EventRegistration createEventRegistration(SyncContext context, CacheSource cachedSource) {
    return new EventRegistration(context, cachedSource);
  }
  
  public static SyncContext createSyncContext(Repo repo, SnapshotPath snapshotPath) {
    return new SyncContext(repo, snapshotPath);
  }
}
