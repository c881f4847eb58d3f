/*
 * Runs one batch of work from a ContentBuilder inside a database transaction, picking the work by
 * kind. Kind 0 inserts through replyUpserter and returns the RowIdList of new row ids. Kind 1
 * calls handleAll on reactionDeleter, and any other kind calls it on messageDeleter; both return
 * Unit.
 */
package app.chat.store;

import app.room.AppDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

import rows.RowIdList;

public final class EntityBatchCallable implements Callable {
    public final ContentBuilder repository;
    public final ArrayList entities;
    public final int kind;

    public EntityBatchCallable(ContentBuilder repository, ArrayList entities, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.entities = entities;
    }

    @Override
    public final Object call() {
        // Each branch marks the transaction successful only after its work returns. An exception
        // leaves it unmarked, while endTransaction in finally still closes it.
        switch (this.kind) {
            case 0:
                AppDatabase appDatabase = this.repository.database;
                appDatabase.beginTransaction();
                try {
                    // The row ids are returned from inside the try, after setTransactionSuccessful
                    // and before the finally block ends the transaction.
                    RowIdList rowIds = this.repository.replyUpserter.insertAll(this.entities);
                    appDatabase.setTransactionSuccessful();
                    return rowIds;
                } finally {
                    appDatabase.endTransaction();
                }
            case 1:
                AppDatabase appDatabase2 = this.repository.database;
                appDatabase2.beginTransaction();
                try {
                    this.repository.reactionDeleter.handleAll(this.entities);
                    appDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase2.endTransaction();
                }
            default:
                AppDatabase appDatabase3 = this.repository.database;
                appDatabase3.beginTransaction();
                try {
                    this.repository.messageDeleter.handleAll(this.entities);
                    appDatabase3.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase3.endTransaction();
                }
        }
    }
}
