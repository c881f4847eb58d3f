/*
 * Runs one of the dao's shared statements with a single string bound to its first placeholder,
 * inside its own transaction, and returns Unit. Kind 0 uses levelDeleteAdapter, kind 1
 * levelUpdateAdapter, and every other kind achievementUpdateAdapter. Each branch follows the same
 * order: acquire, bind, begin, execute, mark successful, end transaction, and finally release.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class StringBindingTask implements Callable {
    public final int kind;
    public final RewardsDao dao;
    public final String arg;

    public StringBindingTask(RewardsDao dao, String arg, int i) {
        this.kind = i;
        this.dao = dao;
        this.arg = arg;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                SharedSQLiteStatement statementSql = this.dao.levelDeleteAdapter;
                RoomDatabase appDatabase = this.dao.database;
                // The acquired statement belongs to the shared adapter and must go back through
                // release. The outer finally returns it even if the transaction throws.
                SupportSQLiteStatement statementSql2 = statementSql.acquire();
                // Index 1 is the first ? in the statement text. Binding happens before the
                // transaction begins.
                statementSql2.bindString(1, this.arg);
                try {
                    appDatabase.beginTransaction();
                    try {
                        statementSql2.execute();
                        // If execute throws, this mark is skipped and endTransaction rolls the
                        // change back.
                        appDatabase.setTransactionSuccessful();
                    } finally {
                        appDatabase.endTransaction();
                    }
                } finally {
                    statementSql.release(statementSql2);
                }
                // Each branch breaks out to the single return of Unit after the switch.
                break;
            case 1:
                RoomDatabase appDatabase2 = this.dao.database;
                SharedSQLiteStatement statementSql3 = this.dao.levelUpdateAdapter;
                SupportSQLiteStatement statementSql4 = statementSql3.acquire();
                statementSql4.bindString(1, this.arg);
                try {
                    appDatabase2.beginTransaction();
                    try {
                        statementSql4.execute();
                        appDatabase2.setTransactionSuccessful();
                    } finally {
                        appDatabase2.endTransaction();
                    }
                } finally {
                    statementSql3.release(statementSql4);
                }
                break;
            // Every kind other than 0 and 1 takes this branch.
            default:
                RoomDatabase appDatabase3 = this.dao.database;
                SharedSQLiteStatement statementSql5 = this.dao.achievementUpdateAdapter;
                SupportSQLiteStatement statementSql6 = statementSql5.acquire();
                statementSql6.bindString(1, this.arg);
                try {
                    appDatabase3.beginTransaction();
                    try {
                        statementSql6.execute();
                        appDatabase3.setTransactionSuccessful();
                    } finally {
                        appDatabase3.endTransaction();
                    }
                } finally {
                    statementSql5.release(statementSql6);
                }
        }
        return Unit.INSTANCE;
    }
}
