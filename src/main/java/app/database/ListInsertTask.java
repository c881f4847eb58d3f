/*
 * Inserts a whole list through a Room adapter inside one database transaction and returns Unit.
 * Kind 0 uses the dao's rewardDeleteAdapter, and every other kind uses rewardInsertAdapter, with
 * the same begin, mark-successful and end sequence.
 */
package app.database;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ListInsertTask implements Callable {
    public final int kind;
    public final RewardsDao dao;
    public final List list;

    public ListInsertTask(RewardsDao dao, List list, int i) {
        this.kind = i;
        this.dao = dao;
        this.list = list;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                RoomDatabase appDatabase = this.dao.database;
                appDatabase.beginTransaction();
                try {
                    // insert runs over each element of the list; an empty list commits a
                    // transaction that changes nothing.
                    this.dao.rewardDeleteAdapter.insert(this.list);
                    // This is reached only if insert did not throw. If insert fails, the mark is
                    // skipped and endTransaction rolls the batch back, so a partly inserted list
                    // is never committed.
                    appDatabase.setTransactionSuccessful();
                } finally {
                    appDatabase.endTransaction();
                }
                return Unit.INSTANCE;
            // Every kind other than 0 takes this branch.
            default:
                RoomDatabase appDatabase2 = this.dao.database;
                appDatabase2.beginTransaction();
                try {
                    this.dao.rewardInsertAdapter.insert(this.list);
                    appDatabase2.setTransactionSuccessful();
                } finally {
                    appDatabase2.endTransaction();
                }
                return Unit.INSTANCE;
        }
    }
}
