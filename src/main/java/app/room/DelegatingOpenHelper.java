package app.room;

/**
 * Only passes the database up to SupportStatementPool; adds no behaviour.
 */
public abstract class DelegatingOpenHelper extends SupportStatementPool {
    public DelegatingOpenHelper(AppDatabase appDatabase) {
        super(appDatabase);
    }
}
