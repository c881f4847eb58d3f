/*
 * Runs one batch of entity handling from a ContentProvider inside a database transaction and
 * returns Unit. The kind chosen at construction picks the handler: 0 uses primaryHandler, and any
 * other value uses secondaryHandler.
 */
package app.chat.store;

import app.room.AppDatabase;

import io.getstream.chat.android.offline.repository.database.internal.ChatDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteBatchCallable implements Callable {
    public final ContentProvider repository;
    public final ArrayList entities;
    public final int kind;

    public DeleteBatchCallable(ContentProvider repository, ArrayList entities, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.entities = entities;
    }

    @Override
    public final Object call() {
        // Both branches go begin, handle, mark successful, end. If handleAll throws,
        // setTransactionSuccessful is skipped while endTransaction in finally still runs, so the
        // transaction ends without being marked successful.
        switch (this.kind) {
            case 0:
                AppDatabase appDatabase = (ChatDatabase_Impl) this.repository.database;
                appDatabase.beginTransaction();
                try {
                    ((EntityHandler) this.repository.primaryHandler).handleAll(this.entities);
                    appDatabase.setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    appDatabase.endTransaction();
                }
            default:
                AppDatabase appDatabase2 = (ChatDatabase_Impl) this.repository.database;
                appDatabase2.beginTransaction();
                try {
                    ((EntityHandler) this.repository.secondaryHandler).handleAll(this.entities);
                    appDatabase2.setTransactionSuccessful();
                    Unit unit2 = Unit.INSTANCE;
                    return unit2;
                } finally {
                    appDatabase2.endTransaction();
                }
        }
    }
}
