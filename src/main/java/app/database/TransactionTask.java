/*
 * Runs one of four parameterless shared statements of the dao, each inside its own transaction,
 * and returns Unit. Kind 0 uses streakUpdateAdapter, kind 1 achievementInsertAdapter, kind 2
 * userLevelUpdateAdapter, and any other kind rewardUpdateAdapter. Nothing is bound before execute,
 * and each branch acquires, executes and releases the same way.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TransactionTask implements Callable {
    public final int kind;
    public final RewardsDao dao;

    public TransactionTask(RewardsDao dao, int i) {
        this.kind = i;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                SharedSQLiteStatement statementSql = this.dao.streakUpdateAdapter;
                RoomDatabase appDatabase = this.dao.database;
                // The statement is acquired before the outer try, so if acquire itself throws
                // there is nothing to release.
                SupportSQLiteStatement statementSql2 = statementSql.acquire();
                try {
                    // The transaction begins inside the outer try, so the statement is still
                    // released if beginTransaction throws.
                    appDatabase.beginTransaction();
                    try {
                        statementSql2.execute();
                        appDatabase.setTransactionSuccessful();
                        // Returning inside the try still runs both finally blocks in order before
                        // the caller gets Unit: first endTransaction commits, then release hands
                        // the statement back.
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase.endTransaction();
                    }
                } finally {
                    statementSql.release(statementSql2);
                }
            // No break is needed between cases, because every branch returns or throws and control
            // cannot fall through.
            case 1:
                RoomDatabase appDatabase2 = this.dao.database;
                SharedSQLiteStatement statementSql3 = this.dao.achievementInsertAdapter;
                SupportSQLiteStatement statementSql4 = statementSql3.acquire();
                try {
                    appDatabase2.beginTransaction();
                    try {
                        statementSql4.execute();
                        appDatabase2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase2.endTransaction();
                    }
                } finally {
                    statementSql3.release(statementSql4);
                }
            case 2:
                SharedSQLiteStatement statementSql5 = this.dao.userLevelUpdateAdapter;
                RoomDatabase appDatabase3 = this.dao.database;
                SupportSQLiteStatement statementSql6 = statementSql5.acquire();
                try {
                    appDatabase3.beginTransaction();
                    try {
                        statementSql6.execute();
                        appDatabase3.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase3.endTransaction();
                    }
                } finally {
                    statementSql5.release(statementSql6);
                }
            // Every kind other than 0, 1 and 2, negatives included, takes this branch.
            default:
                RoomDatabase appDatabase4 = this.dao.database;
                SharedSQLiteStatement statementSql7 = this.dao.rewardUpdateAdapter;
                SupportSQLiteStatement statementSql8 = statementSql7.acquire();
                try {
                    appDatabase4.beginTransaction();
                    try {
                        statementSql8.execute();
                        appDatabase4.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase4.endTransaction();
                    }
                } finally {
                    statementSql7.release(statementSql8);
                }
        }
    }
}
