/*
 * Factory that builds a FrameworkDatabaseOpenHelper from a configuration's context, name, callback
 * and no-backup-directory flag.
 */
package unnamed;

public final class WorkerFactoryImpl implements DatabaseOpenHelper.Factory {
    public WorkerFactoryImpl() {
        super();
    }

    @Override
    public DatabaseOpenHelper create(DatabaseOpenHelper.Configuration data) {
        return new FrameworkDatabaseOpenHelper(data.context, data.name, data.callback, data.useNoBackupDirectory);
    }
}
