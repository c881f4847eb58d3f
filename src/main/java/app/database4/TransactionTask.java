/*
 * Runs a LannoTor DAO write inside a database transaction and returns Unit; the DAO's database
 * object owns the transaction, and the DAO's statement pool supplies the delete statement.
 */
package app.database4;

import database.AppDatabase;
import database.SupportStatementPool;

import sqlite.SupportStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * One Callable type covering two DAO writes, chosen by $r8$classId. Case 0 runs the delete
 * statement; any other value inserts the given besties through the insert adapter.
 */
public final class TransactionTask implements Callable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ LannoTorDao_Impl this$0;
    public final /* synthetic */ List val$bestie;

    public /* synthetic */ TransactionTask(LannoTorDao_Impl lannoTorDao, List list, int i) {
        this.$r8$classId = i;
        this.this$0 = lannoTorDao;
        this.val$bestie = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int classId = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        LannoTorDao_Impl lannoTorDao = this.this$0;
        switch (classId) {
            case 0:
                SupportStatementPool supportStatementPool = lannoTorDao.deleteQueries;
                AppDatabase appDatabase = lannoTorDao.database;
                // The statement is taken from the pool before the transaction opens and handed
                // back in the outer finally, so it returns to the pool even when beginTransaction
                // or execute throws.
                SupportStatement statement = supportStatementPool.acquire();
                try {
                    appDatabase.beginTransaction();
                    try {
                        statement.execute();
                        // Marked successful only after execute returns; if execute throws,
                        // endTransaction runs without this mark and the delete is not committed.
                        appDatabase.setTransactionSuccessful();
                    } finally {
                        appDatabase.endTransaction();
                    }
                } finally {
                    supportStatementPool.release(statement);
                }
                return unit;
            default:
                AppDatabase appDatabase2 = lannoTorDao.database;
                appDatabase2.beginTransaction();
                try {
                    // The whole list goes through one transaction, so either all rows are inserted
                    // or, if the adapter throws, none are committed.
                    lannoTorDao.insertAdapter.insert(this.val$bestie);
                    appDatabase2.setTransactionSuccessful();
                } finally {
                    appDatabase2.endTransaction();
                }
                return unit;
        }
    }
}
